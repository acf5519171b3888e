package com.evmelio.spells;

import android.view.View;

/**
 * Implement a listener for button taps to remove the currently displayed
 * PerDayActivity view.
 */
class CloseActivityClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    CloseActivityClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * finish() returns the user to the previous activity on the back stack.
     */
    public void onClick(View view) {
        activity.finish();
    }
}
