package com.evmelio.spells;

import android.view.View;

/**
 * Implement a click listener for the 'open spellbook' button click on PerDayActivity
 * Shows a class list picker.
 */
class ShowClassPickerClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    ShowClassPickerClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * Delegates to the activity, which builds and shows the class picker.
     */
    public void onClick(View v) {
        activity.showClassPicker();
    }
}
