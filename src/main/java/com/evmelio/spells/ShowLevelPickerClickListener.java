package com.evmelio.spells;

import android.view.View;

/**
 * Implement a listener for the 'choose current level' button, shows the level picker
 */
class ShowLevelPickerClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    ShowLevelPickerClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        // Delegates to the activity, which builds and shows the level picker.
        activity.showLevelPicker();
    }
}
