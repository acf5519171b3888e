/*
 * Selects the spellbook tapped in the picker by looking it up from the row's caster name and
 * level, then reloads the per-day screen and closes the picker through the activity's dialog
 * field.
 */
package com.evmelio.spells;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SpellbookPickListener implements AdapterView.OnItemClickListener {
    final PerDayActivity activity;

    SpellbookPickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * The row's first child holds the caster name. R.id.level must hold integer text, or parseInt
     * throws NumberFormatException.
     */
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // view is a LinearLayout element
        // Find its caster/level children...
        LinearLayout container = (LinearLayout)view;
        // Relies on the spellbook_row layout putting the caster name as its first child.
        TextView casterView = (TextView)container.getChildAt(0);
        String caster = casterView.getText().toString();
        TextView levelView = (TextView)view.findViewById(R.id.level);
        Integer level = Integer.parseInt(levelView.getText().toString());

        // Get the spellbook corresponding to the selected level/caster
        Cursor cursor = activity.database.querySpellbooksByLevelAndCaster(caster, level);

        // If no spellbook matches, the previous selection is kept, but the book is still reloaded
        // and the dialog closed.
        if(cursor.moveToFirst()) {
            // With two books of the same caster and level, the first row returned wins.
            PerDayActivity.selectedSpellbookId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        activity.reloadSpellbook();
        // Assumes activity.dialog is still the picker that showSpellbookPicker opened.
        activity.dialog.dismiss();
    }
}
