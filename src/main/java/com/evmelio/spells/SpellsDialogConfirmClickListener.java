package com.evmelio.spells;

import android.view.View;

class SpellsDialogConfirmClickListener implements View.OnClickListener {
    final SpellsActivity activity;
    final String query;

    SpellsDialogConfirmClickListener(SpellsActivity a, String n) {
        activity = a;
        query = n;
    }

    /**
     * The View-button counterpart of SpellsDialogConfirmListener. This one closes activity.dialog
     * rather than a passed-in dialog, then asks again with the query filled in.
     */
    public void onClick(View v) {
        activity.dialog.dismiss(); // Close dialog prior to asking for a new search
        activity.showSearchDialog(query);
    }
}
