/*
 * Handles the only button of the spellbook help dialog by dismissing it, which returns the user to
 * the spellbook as it was.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class SpellbookHelpDismissListener implements android.content.DialogInterface.OnClickListener {
    final SpellbookActivity activity;
	SpellbookHelpDismissListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
