/*
 * Counts one more preparation of the tapped spell in the selected spell book, then refreshes the
 * book and closes the dialog.
 */
package com.evmelio.spells;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PreparedSpellClickListener implements AdapterView.OnItemClickListener {
    final PerDayActivity activity;

    PreparedSpellClickListener(PerDayActivity a) {
        activity = a;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The row view is a TextView, and its text is taken as the spell title to look up in the
        // book.
        TextView label = (TextView) view;
        Integer spellId = activity.database.findSpellbookSpellId(PerDayActivity.selectedSpellbookId, label.getText().toString());
        Integer prepValue = activity.database.getPrepared(spellId, PerDayActivity.selectedSpellbookId);
        // For example, a spell prepared 2 times is written back as prepared 3 times.
        prepValue++;
        activity.database.setPrepared(prepValue, spellId, PerDayActivity.selectedSpellbookId);
        activity.refreshSpellbook();
        activity.dialog.dismiss();
    }
}
