package com.evmelio.spells;

import android.view.View;

class SpellsDialogConfirmClickListener implements View.OnClickListener {
    final SpellsActivity activity;
    final String name;

    SpellsDialogConfirmClickListener(SpellsActivity a, String n) {
        activity = a;
        name = n;
    }

    /**
     * The View-button counterpart of SpellsDialogConfirmListener. This one closes activity.dialog
     * rather than a passed-in dialog.
     */
    public void onClick(View v) {
        activity.dialog.dismiss(); // Close dialog prior to loading and rendering asset in main view
        activity.loadAsset(name);
    }
}
