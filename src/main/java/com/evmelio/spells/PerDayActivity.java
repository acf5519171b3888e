/*
 * Shows the selected spellbook's spells per day. buildEntries turns the slot tables, the caster
 * level and wisdom, and each prepared spell's prepared and cast counts into list rows; entries is
 * the vector SpellListAdapter draws from. reloadSpellbook redraws the header and starts
 * SpellListLoadTask, while refreshSpellbook only starts the task. Pickers, the Prepare list and
 * the rest progress are dialogs kept one at a time in the dialog field, so listeners can close the
 * one showing. slotLevel and slotCasterType carry a tapped slot from handleSlotClick into
 * showSpellList.
 */
package com.evmelio.spells;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.evmelio.webviewactivity.BaseAdActivity;

import java.util.Vector;

/**
 * Spells per day: the selected spellbook's slots for the caster's level, filled with prepared
 * spells whose casts are ticked off until the caster rests. The selection is static, so it
 * outlives the activity.
 */
public class PerDayActivity extends BaseAdActivity implements View.OnClickListener {
	/**
	 * Spells per day by caster type (first-edition Players Handbook tables): one word per caster
	 * level, starting at FIRST_LEVEL, with one digit per spell level. Above the last word the
	 * last word holds.
	 */
	static final String[] SLOTS = {
		"1 2 21 32 421 422 4321 4332 43321 44322 44433 444441 555442 5554421 5555521 55555321 55555332 555553321 555553331 555554332 555554442 555555443 555555553 555555554 555555555 666655555 666666655 666666666 777777777",
		"1 2 21 32 421 431 432 4321 5332 54321 54432 554321 554322 5543221 5554321 5555321 5555432 5555532 5555543 5555543 5555554 5555555 6666555 6666666 7777666 7777777",
		"2 21 321 422 432 4321 44311 44322 543221 5433211 5533221 5544321 6555432 6666543",
		"1 2 21 32 331 332 3321 3332 44321 44332 544321 655322 666422 666532 777542 7776531 8886531 8887641 9997642 9998752 9999862 9999963 9999973 9999983 9999984 9999994 9999995 9999996 9999997",
		"1 2 21 22 221 321 3211 3311 3321 3331 3332 3333",
		"1 1 2 2 21 21 22 22 221 222",
		"1 1 2 2 21 21 22 22 22"
	};
	/**
	 * Caster level of each table's first word, indexed by caster type like SLOTS; buildEntries
	 * subtracts it from the book's level to find the word, so a type starting at 9 has no word for
	 * level 8.
	 */
	static final int[] FIRST_LEVEL = {1, 1, 1, 1, 9, 8, 9};
	/**
	 * The spell level that gets one more slot for wisdom 13, 14, 15, 16, 17 and 18, for druids
	 * and clerics.
	 */
	static final String WISDOM_BONUS = "112234";

	/**
	 * Null until a book is picked or created; querySelectedSpellbook then returns null and the
	 * no-spellbook text shows.
	 */
	static Integer selectedSpellbookId;
	SpellbookDatabase database;
	SQLiteDatabase spellsDatabase;
	/**
	 * The one dialog the activity tracks: each show method replaces it, and listeners close it
	 * through this field.
	 */
	Dialog dialog;
	Vector<SpellEntry> entries;
	SpellListAdapter adapter;
	/**
	 * The spell level and caster type of the last free slot tapped; null until one is.
	 */
	Integer slotLevel;
	Integer slotCasterType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		adUnitId = "ca-app-pub-0000000000000000/0000000000";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.per_day);
		addAdView(R.id.MainLayout);

		// Opened read-only from the app's database directory and handed to SpellbookDatabase;
		// onDestroy closes it.
		spellsDatabase = SQLiteDatabase.openDatabase(getDatabasePath("spells").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		database = new SpellbookDatabase(this, spellsDatabase);
		// open must run before any query, including the one onResume makes through reloadSpellbook
		// right after onCreate.
		database.open();

		findViewById(R.id.spellbooks).setOnClickListener(new ShowSpellbookPickerClickListener(this));
		findViewById(R.id.levelButton).setOnClickListener(new ShowLevelPickerClickListener(this));
		findViewById(R.id.prepare).setOnClickListener(new ShowSpellListClickListener(this));
		findViewById(R.id.rest).setOnClickListener(this);
		findViewById(R.id.editSpellbook).setOnClickListener(new OpenSpellbookClickListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseActivityClickListener(this));

		entries = new Vector<SpellEntry>();
		adapter = new SpellListAdapter(this, this, entries);
		((ListView)findViewById(R.id.spellList)).setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The spellbook editor may have changed or deleted the book.
		reloadSpellbook();
	}

	@Override
	public void onDestroy() {
		spellsDatabase.close();
		database.close();
		super.onDestroy();
	}

	@Override
	protected void addListenerImpl(View view) {
	}

	/**
	 * Rest: every cast is taken back, and the prepared spells stay.
	 */
	@Override
	public void onClick(View v) {
		// The progress dialog goes into the shared dialog field, replacing whatever dialog was
		// tracked there.
		dialog = ProgressDialog.show(this, "", "Resting...", true);
		new ResetCastTask(this).execute(selectedSpellbookId);
	}

	/**
	 * Returns the selected book's row, or null when no book is selected or it was deleted.
	 */
	Cursor querySelectedSpellbook() {
		if(selectedSpellbookId == null) {
			return null;
		}
		Cursor book = database.querySpellbookById(selectedSpellbookId);
		// moveToFirst fails when the id no longer matches a row, as after the editor deletes the
		// book.
		if(book.moveToFirst()) {
			return book;
		}
		book.close();
		return null;
	}

	final void reloadSpellbook() {
		Cursor book = querySelectedSpellbook();
		// Another or a changed book starts Prepare over at its own first level.
		slotLevel = null;
		// No book selected or the book is gone: empty list, hidden header and the no-spellbook
		// text.
		if(book == null) {
			entries.clear();
			adapter.notifyDataSetChanged();
			findViewById(R.id.header).setVisibility(View.GONE);
			findViewById(R.id.nospellbookText).setVisibility(View.VISIBLE);
			return;
		}
		// casterType indexes the classes string array here and SLOTS later, so it must lie within
		// both.
		Integer casterType = book.getInt(book.getColumnIndex("casterType"));
		((TextView)findViewById(R.id.casterName)).setText(book.getString(book.getColumnIndex("caster")));
		((TextView)findViewById(R.id.casterClass)).setText(getResources().getStringArray(R.array.classes)[casterType]);
		((TextView)findViewById(R.id.level)).setText(getString(R.string.level) + " " + book.getInt(book.getColumnIndex("level")));
		findViewById(R.id.header).setVisibility(View.VISIBLE);
		findViewById(R.id.nospellbookText).setVisibility(View.GONE);
		// The cursor stays open and is passed to SpellListLoadTask.
		new SpellListLoadTask(this).execute(book);
	}

	final void refreshSpellbook() {
		// Unlike reloadSpellbook, keeps slotLevel and the header text; handleSpellClick uses it
		// after removing a copy.
		new SpellListLoadTask(this).execute(querySelectedSpellbook());
	}

	/**
	 * The day's rows for one caster type: per spell level with a slot or a prepared spell, a
	 * "---" separator, one row per prepared copy (the first cast copies checked), then one empty
	 * row per free slot.
	 */
	Vector<SpellEntry> buildEntries(Cursor book, Integer casterType) {
		Vector<SpellEntry> result = new Vector<SpellEntry>();
		String[] table = SLOTS[casterType].split(" ");
		// Example: casterType 3 at level 3 gives row 3 - 1 = 2, word "21": two level-1 slots and
		// one level-2 slot before wisdom.
		int row = book.getInt(book.getColumnIndex("level")) - FIRST_LEVEL[casterType];
		// Paladins and rangers get no spells below the first level of their table.
		if(row < 0) {
			return result;
		}
		// Levels past the table use its last word: type 0 at level 40 gives row 39, clamped to 28,
		// word "777777777".
		String slotsPerLevel = table[Math.min(row, table.length - 1)];
		int ability = book.getInt(book.getColumnIndex("ability"));
		int bookId = book.getInt(book.getColumnIndex("_id"));
		for(int level = 1; level <= SpellbookActivity.maxSpellLevel(casterType); level++) {
			// Spell levels beyond the word's length have no slots, so word "2" gives level 2 zero
			// slots.
			int slots = level <= slotsPerLevel.length() ? slotsPerLevel.charAt(level - 1) - '0' : 0;
			// The wisdom bonus counts only at spell levels the caster can already cast.
			if(slots > 0 && (casterType == 2 || casterType == 3)) {
				// The loop stops at the first wisdom step the ability misses. Example: wisdom 18
				// on a level-1 cleric adds the bonuses for 13 and 14 (both level 1) to its one
				// slot, giving 3; the level-2 bonus for 15 is skipped since level 2 has no slots
				// yet.
				for(int i = 0; i < WISDOM_BONUS.length() && ability >= 13 + i; i++) {
					if(WISDOM_BONUS.charAt(i) - '0' == level) {
						slots++;
					}
				}
			}
			Vector<SpellEntry> prepared = new Vector<SpellEntry>();
			// Each row is one spell of this level and type in the book, with its prepared and cast
			// counts.
			Cursor spells = database.querySpellsInSpellbookByLevelAndClass(bookId, level, casterType);
			while(spells.moveToNext()) {
				int cast = spells.getInt(spells.getColumnIndex("cast"));
				for(int copy = 0; copy < spells.getInt(spells.getColumnIndex("prepared")); copy++) {
					SpellEntry entry = newEntry(spells.getString(spells.getColumnIndex("title")), level, casterType);
					entry.file = spells.getString(spells.getColumnIndex("file"));
					// Casts tick the first copies: prepared 2 and cast 1 give one checked row,
					// then one unchecked.
					entry.checked = copy < cast;
					prepared.add(entry);
				}
			}
			spells.close();
			// A level shows when it has slots or still holds prepared spells, so copies beyond the
			// current slots stay listed.
			if(slots == 0 && prepared.isEmpty()) {
				continue;
			}
			// The separator row carries the level and type the header is drawn from.
			result.add(newEntry("---", level, casterType));
			result.addAll(prepared);
			// Free rows fill only what the prepared copies leave; with more copies than slots,
			// none are added.
			for(int free = prepared.size(); free < slots; free++) {
				result.add(newEntry("", level, casterType));
			}
		}
		return result;
	}

	private static SpellEntry newEntry(String title, Integer level, Integer casterType) {
		SpellEntry entry = new SpellEntry();
		entry.title = title;
		entry.level = level;
		entry.casterType = casterType;
		return entry;
	}

	void showSpellbookPicker() {
		dialog = new Dialog(this);
		dialog.setTitle("Spellbooks");
		dialog.setContentView(R.layout.spellbook_picker);
		ListView list = (ListView)dialog.findViewById(R.id.spellbookPickerListView);
		list.setAdapter(new SimpleCursorAdapter(this, R.layout.spellbook_row, database.queryAllSpellbooks(),
				new String[]{"caster", "level"}, new int[]{R.id.casterName, R.id.level}, 0));
		// SpellbookPickListener finds the book again from the row's caster and level text, not
		// from the cursor id.
		list.setOnItemClickListener(new SpellbookPickListener(this));
		dialog.findViewById(R.id.newSpellbook).setOnClickListener(new ShowCreateSpellbookDialogClickListener(this));
		dialog.findViewById(R.id.cancel).setOnClickListener(new PerDayDialogDismissClickListener(this));
		dialog.show();
	}

	/**
	 * Replaces the spellbook picker, which is the dialog open when its New button is tapped. The
	 * owner is set for CreateSpellbookClickListener, which shows its progress dialog on it.
	 */
	void showCreateSpellbookDialog() {
		// Assumes dialog still holds the picker, since its New button is the only caller.
		dialog.dismiss();
		dialog = new Dialog(this);
		dialog.setOwnerActivity(this);
		dialog.setTitle("New Spellbook");
		dialog.setContentView(R.layout.create_spellbook);
		dialog.findViewById(R.id.create).setOnClickListener(new CreateSpellbookClickListener(this));
		dialog.findViewById(R.id.cancel).setOnClickListener(new PerDayDialogCancelClickListener(this));
		dialog.show();
	}

	void showLevelPicker() {
		Integer casterType = database.getCasterType(selectedSpellbookId);
		// Items run from level 1 to where the table ends: 1 + 29 - 1 = 29 for type 3.
		String[] levels = new String[FIRST_LEVEL[casterType] + SLOTS[casterType].split(" ").length - 1];
		// Levels below FIRST_LEVEL are listed too; buildEntries gives them no rows.
		for(int i = 0; i < levels.length; i++) {
			levels[i] = Integer.toString(i + 1);
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.level);
		alert.setItems(levels, new LevelPickListener(this));
		alert.setNegativeButton(R.string.cancel, new PerDayDialogDismissListener(this));
		alert.show();
	}

	/**
	 * The "+" of a free slot: slot is its spell level.
	 */
	void handleSlotClick(TextView view, Integer slot, Integer casterType) {
		// Remembered so a later Prepare tap reopens the list at this slot's level and type.
		slotLevel = slot;
		slotCasterType = casterType;
		showSpellList();
	}

	/**
	 * Lists the book's spells for the last tapped slot, or for level 1 of the book's own type.
	 */
	void showSpellList() {
		// Before any slot tap, or after reloadSpellbook clears the choice, Prepare lists level 1
		// of the book's own type.
		if(slotLevel == null) {
			slotLevel = 1;
			slotCasterType = database.getCasterType(selectedSpellbookId);
		}
		dialog = new Dialog(this);
		dialog.setTitle("Prepare");
		dialog.setContentView(R.layout.spell_level_results);
		ListView list = (ListView)dialog.findViewById(R.id.spellLevelResultsListView);
		// Lists only titles from the selected book; PreparedSpellClickListener handles the pick.
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.search_list_item,
				database.getSpellTitlesInSpellbook(selectedSpellbookId, slotCasterType, slotLevel)));
		list.setOnItemClickListener(new PreparedSpellClickListener(this));
		dialog.findViewById(R.id.cancel).setOnClickListener(new PerDayDialogCloseClickListener(this));
		dialog.show();
	}

	/**
	 * The "-" of a filled slot: one prepared copy fewer.
	 */
	void handleSpellClick(String spellName, Integer casterType) {
		Integer spellId = database.findSpellId(casterType, spellName);
		// Only the prepared count is written, one lower than the stored one.
		database.setPrepared(database.getPrepared(spellId, selectedSpellbookId) - 1, spellId, selectedSpellbookId);
		// refresh rather than reload, so the remembered slot level survives.
		refreshSpellbook();
	}
}
