package com.evmelio.spells;

import android.os.AsyncTask;

/**
 * Use an AsyncTask to record casts of spells in the current spell book in the background,
 * which avoids blocking the UI thread.
 */
class AddSpellsTask extends AsyncTask<String, Void, Void> {
    final PerDayActivity activity;

    AddSpellsTask(PerDayActivity a) {
        activity = a;
    }

    // Record a cast for each given spell title in the background
    protected Void doInBackground(String... args) {
        // Each title is incremented separately, so a repeated title records two casts. Each cast
        // is still capped by the prepared count.
        for(String spellTitle : args) {
            activity.database.incrementCast(PerDayActivity.selectedSpellbookId, spellTitle);
        }
        return null;
    }

    /**
     * Runs on the UI thread once every increment has finished.
     */
    protected void onPostExecute(Void result) {
        activity.refreshSpellbook();
    }
}
