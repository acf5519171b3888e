/*
 * Opens the spellbook help dialog when the spellbook screen's help button is clicked.
 */
package com.evmelio.spells;

import android.view.View;

class SpellbookHelpClickListener implements android.view.View.OnClickListener {
    final SpellbookActivity activity;
	SpellbookHelpClickListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSpellbookHelp();
    }
}
