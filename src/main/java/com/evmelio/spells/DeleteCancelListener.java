/*
 * Handles the No button of the spellbook-deletion prompt by only dismissing the dialog, leaving
 * the spellbook untouched.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
    final SpellbookActivity activity;
	DeleteCancelListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
