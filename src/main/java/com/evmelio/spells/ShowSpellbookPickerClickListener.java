/*
 * Forwards a tap on PerDayActivity's spellbooks button to showSpellbookPicker, which puts the
 * picker in the activity's dialog field so the pick listener can dismiss it.
 */
package com.evmelio.spells;

import android.view.View;

/**
 * Implement a click listener for the 'open spellbook' button click on PerDayActivity
 * Shows the spellbook picker.
 */
class ShowSpellbookPickerClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    ShowSpellbookPickerClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * Delegates to the activity, which builds and shows the spellbook picker.
     */
    public void onClick(View v) {
        activity.showSpellbookPicker();
    }
}
