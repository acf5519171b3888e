/*
 * On tap, dismisses the dialog currently stored in PerDayActivity's dialog field.
 */
package com.evmelio.spells;

import android.view.View;

class PerDayDialogDismissClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    PerDayDialogDismissClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
