/*
 * Handles the only button of the scroll generator help dialog by dismissing it, leaving the
 * generator screen as it was.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class ScrollHelpDismissListener implements
		android.content.DialogInterface.OnClickListener {
    final ScrollActivity activity;
	ScrollHelpDismissListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
