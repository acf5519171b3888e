package com.evmelio.spells;

import android.view.View;

/**
 * Implement a click listener for 'prepare spell' taps.
 * Pops up a list of spells from the currently viewed spell book to pick from.
 */
class ShowSpellListClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    ShowSpellListClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        // Delegates to the activity, which builds and shows the spell list.
        activity.showSpellList();
    }
}
