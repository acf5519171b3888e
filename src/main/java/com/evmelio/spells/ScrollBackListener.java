/*
 * Returns from the scroll display to the generator by rebuilding the generator layout in the same
 * activity.
 */
package com.evmelio.spells;

import android.view.View;

class ScrollBackListener implements android.view.View.OnClickListener {
    final ScrollActivity activity;
	ScrollBackListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onClick(View v) {
    	activity.showGenerator();
    }
}
