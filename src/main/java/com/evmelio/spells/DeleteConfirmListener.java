/*
 * Handles the Yes button of the spellbook-deletion prompt: deletes the selected spellbook through
 * the shared static helper, then closes the spellbook screen.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SpellbookActivity activity;
	DeleteConfirmListener(SpellbookActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        SpellbookActivity.spellbookDb.deleteSpellbook(SpellbookActivity.selectedBookId);
        // Reset to -1 before redrawing so drawSpellbook takes its finish branch instead of
        // querying the deleted row.
        SpellbookActivity.selectedBookId = -1;
        activity.drawSpellbook();
        dialog.dismiss();
        activity.finish();
    }
}
