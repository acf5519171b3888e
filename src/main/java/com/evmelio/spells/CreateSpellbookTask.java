package com.evmelio.spells;

import android.database.Cursor;
import android.os.AsyncTask;

/**
 * Use an AsyncTask to create the new spell book and populate it in the background,
 * only changing the UI on the way into and out of the task.
 */
class CreateSpellbookTask extends AsyncTask<Void, Void, Integer> {
    final PerDayActivity activity;
    String casterName;
    Integer classIndex;

    public CreateSpellbookTask(PerDayActivity a, String n, Integer i) {
        activity = a;
        casterName = n;
        classIndex = i;
    }

    /**
     * A new book always starts at level 1 with ability 16.
     */
    protected Integer doInBackground(Void... args) {
        // Create the new spellbook at level 1 with ability 16
        activity.database.createSpellbook(casterName, classIndex, 1, 16);
        // Find the first level 1 spell book with the caster name and return its ID,
        // or -1 if none is found
        Cursor cursor = activity.database.querySpellbooksByLevelAndCaster(casterName, 1);
        // Stays -1 when no level-1 book with this caster name is found.
        Integer newId = -1;
        if(cursor.moveToFirst()) {
            newId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return newId;
    }

    protected void onPostExecute(Integer result) {
        // Runs on the UI thread. It sets the selection (possibly -1) and reloads the book before
        // closing the progress dialog.
        PerDayActivity.selectedSpellbookId = result;
        activity.reloadSpellbook();
        activity.dialog.dismiss();
    }
}
