/*
 * Dialog click handler whose onClick does nothing; neither the dialog nor the button is used.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class SpellsDialogNoopListener implements DialogInterface.OnClickListener {
    final SpellsActivity activity;

    SpellsDialogNoopListener(SpellsActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Do nothing!
    }
}
