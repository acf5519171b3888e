/*
 * Dismisses the dialog that delivered the click rather than PerDayActivity's dialog field; which
 * button was pressed is ignored.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class PerDayDialogDismissListener implements DialogInterface.OnClickListener {
    final PerDayActivity activity;

    PerDayDialogDismissListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
