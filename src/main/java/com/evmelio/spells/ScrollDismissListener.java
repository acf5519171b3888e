/*
 * Finishes the scroll activity when the display screen's dismiss button is clicked.
 */
package com.evmelio.spells;

import android.view.View;

class ScrollDismissListener implements android.view.View.OnClickListener {
    final ScrollActivity activity;
	ScrollDismissListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onClick(View v) {
    	activity.finish();
    }
}
