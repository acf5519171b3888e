/*
 * Holds the parameters of the last generated scroll. On click it calls showScroll again with them,
 * giving a fresh random scroll without going back to the generator.
 */
package com.evmelio.spells;

import android.view.View;

class ScrollRegenerateListener implements View.OnClickListener {
    final ScrollActivity activity;
	final Integer numSpells;
    final boolean[] desiredClasses;
    final int minLevel;
    final int maxLevel;
    ScrollRegenerateListener(ScrollActivity activity, Integer numSpells, boolean[] desiredClasses, int minLevel, int maxLevel) {
        this.activity=activity;
        this.numSpells = numSpells;
        // The array is stored by reference. showScroll only reads it.
        this.desiredClasses = desiredClasses;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    public void onClick(View v) {
    	activity.showScroll(numSpells, desiredClasses, minLevel, maxLevel);
    }
}
