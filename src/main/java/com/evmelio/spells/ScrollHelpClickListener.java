/*
 * Opens the scroll generator's help dialog when the generator screen's help button is clicked.
 */
package com.evmelio.spells;

import android.view.View;

class ScrollHelpClickListener implements
		android.view.View.OnClickListener {
    final ScrollActivity activity;
	ScrollHelpClickListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onClick(View v) {
    	this.activity.showHelp();
    }
}
