package com.evmelio.spells;

import android.view.View;

/**
 * Starts an AddSpellsTask for one spell when its cast button is tapped.
 */
public class SpellCastClickListener implements View.OnClickListener {
    final PerDayActivity activity;
    final String spellFile;

    SpellCastClickListener(PerDayActivity pActivity, String pSpellFile) {
        activity = pActivity;
        spellFile = pSpellFile;
    }

    @Override
    public void onClick(View v) {
        // A null name starts no task.
        if (spellFile != null) {
            new AddSpellsTask(activity).execute(new String[]{spellFile});
        }
    }
}
