package com.evmelio.spells;

import android.content.DialogInterface;

class SpellsDialogConfirmListener implements DialogInterface.OnClickListener {
    final SpellsActivity activity;
    final String name;

    SpellsDialogConfirmListener(SpellsActivity a, String n) {
        activity = a;
        name = n;
    }

    /**
     * Dismisses the dialog that was clicked, not activity.dialog, and then loads the named asset.
     */
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog prior to loading and rendering asset in main view
        dialog.dismiss();
        activity.loadAsset(name);
    }
}
