package com.evmelio.spells;

import android.view.View;

/**
* Click listener to close whatever dialog view we're working with on a PerDayActivity
*/
class PerDayDialogCloseClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    PerDayDialogCloseClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * Closes only the dialog currently stored in activity.dialog.
     */
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
