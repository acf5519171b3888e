/*
 * Accepts a dialog button click and does nothing with it or with its arguments.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class SpellsDialogEmptyListener implements DialogInterface.OnClickListener {
    final SpellsActivity activity;

    SpellsDialogEmptyListener(SpellsActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
