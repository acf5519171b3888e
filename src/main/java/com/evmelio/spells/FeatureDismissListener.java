/*
 * Handles the only button of the export notice by dismissing the dialog, which returns the user to
 * the spellbook.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

class FeatureDismissListener implements android.content.DialogInterface.OnClickListener {
    final SpellbookActivity activity;
	FeatureDismissListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
