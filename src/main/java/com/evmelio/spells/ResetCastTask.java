package com.evmelio.spells;

import android.os.AsyncTask;

/**
 * Use an AsyncTask to perform database work to reset spell casts in the background.
 */
class ResetCastTask extends AsyncTask<Integer, Void, Void> {
    final PerDayActivity activity;

    ResetCastTask(PerDayActivity a) {
        activity = a;
    }

    /**
     * args[0] is the spellbook id. At least one argument must be passed, or indexing throws.
     */
    protected Void doInBackground(Integer... args) {
        activity.database.resetCasts(args[0]);
        return null;
    }

    protected void onPostExecute(Void result) {
        activity.dialog.dismiss(); // Close dialog prior to updating UI
        activity.refreshSpellbook();
    }
}
