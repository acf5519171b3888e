/*
 * Builds the spellbook's row list off the UI thread from a cursor of book entries, then swaps it
 * into the activity's list on the UI thread. doInBackground asks the activity to turn the cursor
 * into entries for its caster type, adding header rows for the two-section types. onPostExecute
 * replaces the activity's entries and tells the adapter to redraw. The caller passes one cursor as
 * the first parameter, and this task closes it.
 */
package com.evmelio.spells;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Vector;

class SpellbookEntriesLoader extends AsyncTask<Cursor, Void, List<SpellEntry>>
{
	final SpellbookActivity activity;
	SpellbookEntriesLoader(final SpellbookActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected List<SpellEntry> doInBackground(Cursor... params)
	{
		Cursor spellbookEntries = params[0];
		List<SpellEntry> entries = new Vector<SpellEntry>();

		// Caster types 5 and 6 get two sections. Header rows with level -1 and -2 come before the
		// entries loaded with 0 and with 2, and the adapter draws them as section titles.
		if(activity.getCasterType() != 5 && activity.getCasterType() != 6)
		{
			entries.addAll(activity.loadEntries(activity.getCasterType(), spellbookEntries));
		}
		else
		{
			final SpellEntry wizardHeader = new SpellEntry();
			wizardHeader.title = "---";
			wizardHeader.level = -1;
			entries.add(wizardHeader);
			entries.addAll(activity.loadEntries(0, spellbookEntries));
			final SpellEntry druidHeader = new SpellEntry();
			druidHeader.title = "---";
			druidHeader.level = -2;
			entries.add(druidHeader);
			entries.addAll(activity.loadEntries(2, spellbookEntries));
		}
		// The cursor is closed only after all loadEntries calls, since the two-section branch
		// reads it twice.
		spellbookEntries.close();
		return entries;
	}

	@Override
	protected void onPostExecute(List<SpellEntry> entries)
	{
		Log.d("Spellbook", "Draw entries loaded in bg thread, starting gui thread work");
		// Runs on the UI thread, so the shared entries list and adapter are changed only here,
		// never from the background work.
		activity.entries.clear();
		activity.entries.addAll(entries);
		activity.adapter.notifyDataSetChanged();
		Log.d("Spellbook", "Draw entries finished on gui thread");
	}
}
