package com.evmelio.spells;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.List;
import java.util.Vector;

/**
 * Uses an AsyncTask to perform database work in the background and leave the UI thread free.
 * This task builds the SpellEntry instances to display in the list, and when that work is done
 * it replaces the activity's entries and notifies the adapter.
 */
class SpellListLoadTask extends AsyncTask<Cursor,Void, List<SpellEntry>> {
    final PerDayActivity activity;

    SpellListLoadTask(PerDayActivity a) {
        activity = a;
    }

    // Do the query work in the background, return a list of the entries to the UI thread
    protected List<SpellEntry> doInBackground(Cursor... cursors) {
        // Only the first cursor is read. It must already be positioned on a spellbook row that has
        // a casterType column.
        Cursor cursor = cursors[0];
        List<SpellEntry> workingEntries = new Vector<SpellEntry>();

        Integer casterType = cursor.getInt(cursor.getColumnIndex("casterType"));
        // The type 6 list comes first and the type 5 list second. The separators carry levels -1
        // and -2 so the two can be told apart.
        if(casterType == 5 || casterType == 6) {
            // For caster types 5 and 6, concatenate the type 6 and type 5 spell lists,
            // with a separator entry before each list
            SpellEntry head = new SpellEntry();
            head.casterType = casterType;
            head.title = "---";
            head.file = "---";
            head.level = -1;
            workingEntries.add(head);
            workingEntries.addAll(activity.buildEntries(cursor, 6));

            SpellEntry middle = new SpellEntry();
            middle.casterType = casterType;
            middle.title = "---";
            middle.file = "---";
            middle.level = -2;
            workingEntries.add(middle);
            workingEntries.addAll(activity.buildEntries(cursor, 5));
        }
        else {
            workingEntries.addAll(activity.buildEntries(cursor, casterType));
        }
        cursor.close();

        return workingEntries;
    }

    // Update the UI on the UI thread:
    // First remove all current entries, then add the entries we got from the db
    // Then notify the adapter of the change
    protected void onPostExecute(List<SpellEntry> result) {
        // The adapter's backing list is only changed here, on the UI thread where the adapter
        // reads it.
        activity.entries.clear();
        activity.entries.addAll(result);
        activity.adapter.notifyDataSetChanged();
    }
}
