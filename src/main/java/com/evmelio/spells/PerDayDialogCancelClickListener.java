/*
 * On tap, dismisses whatever dialog PerDayActivity's dialog field holds at that moment.
 */
package com.evmelio.spells;

import android.view.View;

class PerDayDialogCancelClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    PerDayDialogCancelClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
