/*
 * Handles a click on a spell's cast radio button: when a spell title was given, it starts an
 * AddSpellsTask on the PerDayActivity with that single title.
 */
package com.evmelio.spells;

import android.view.View;

public class SpellCastClickListener implements View.OnClickListener {
    final PerDayActivity activity;
    final String spellTitle;

    SpellCastClickListener(PerDayActivity pActivity, String pSpellTitle) {
        activity = pActivity;
        spellTitle = pSpellTitle;
    }

    @Override
    public void onClick(View v) {
        if (spellTitle != null) {
            new AddSpellsTask(activity).execute(new String[]{spellTitle});
        }
    }
}
