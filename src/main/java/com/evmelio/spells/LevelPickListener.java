/*
 * Rewrites the selected spellbook's row with the picked caster level, copying caster, type and
 * ability from the current row, then reloads the per-day list.
 */
package com.evmelio.spells;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Saves the caster level picked in the level picker, keeping the book's other values.
 */
class LevelPickListener extends AbstractDialogClickListener {
    final PerDayActivity activity;

    LevelPickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * The picker lists the levels from 1, so item which is level which + 1.
     */
    public void onClick(DialogInterface dialog, int which) {
        Cursor book = activity.querySelectedSpellbook();
        activity.database.saveSpellbook(PerDayActivity.selectedSpellbookId,
                book.getString(book.getColumnIndex("caster")),
                book.getInt(book.getColumnIndex("casterType")),
                which + 1,
                book.getInt(book.getColumnIndex("ability")));
        // Closed before reloading, because reloadSpellbook opens its own cursor for the same book.
        book.close();
        activity.reloadSpellbook();
    }
}
