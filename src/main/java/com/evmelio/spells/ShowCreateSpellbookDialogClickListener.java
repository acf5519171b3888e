package com.evmelio.spells;

import android.view.View;

/**
 * Listen for 'create spellbook' taps and handle them by showing the creation dialog
 */
class ShowCreateSpellbookDialogClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    ShowCreateSpellbookDialogClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * Only shows the dialog. The actual creation happens in CreateSpellbookClickListener.
     */
    public void onClick(View v) {
        activity.showCreateSpellbookDialog();
    }
}
