package com.evmelio.spells;

import android.content.DialogInterface;

class SpellsDialogConfirmListener implements DialogInterface.OnClickListener {
    final SpellsActivity activity;
    final String query;

    SpellsDialogConfirmListener(SpellsActivity a, String n) {
        activity = a;
        query = n;
    }

    /**
     * Dismisses the dialog that was clicked, not activity.dialog, and then asks again with the
     * query filled in.
     */
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog prior to asking for a new search
        dialog.dismiss();
        activity.showSearchDialog(query);
    }
}
