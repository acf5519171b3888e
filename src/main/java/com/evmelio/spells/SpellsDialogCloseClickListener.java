/*
 * On tap, dismisses whatever dialog SpellsActivity's dialog field holds at that moment.
 */
package com.evmelio.spells;

import android.view.View;

class SpellsDialogCloseClickListener implements View.OnClickListener {
    final SpellsActivity activity;

    SpellsDialogCloseClickListener(SpellsActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
