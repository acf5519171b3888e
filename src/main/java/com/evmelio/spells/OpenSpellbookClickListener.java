/*
 * Opens SpellbookActivity for the spell book selected in PerDayActivity, passing that id as an
 * intent extra read at the moment of the tap.
 */
package com.evmelio.spells;

import android.content.Intent;
import android.view.View;

class OpenSpellbookClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    OpenSpellbookClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        Intent spellbookIntent = new Intent(activity.getBaseContext(), SpellbookActivity.class);
        spellbookIntent.putExtra("com.evmelio.selectedSpellbook", PerDayActivity.selectedSpellbookId);
        activity.startActivity(spellbookIntent);
    }
}
