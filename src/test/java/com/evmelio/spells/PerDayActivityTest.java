/*
 * Drives PerDayActivity under Robolectric as a user would: it opens from the home screen, creates
 * books through the picker's New dialog, and taps slots, cast buttons and Rest, reading the
 * entries vector through rows. Async tasks run inline and the main looper is idled after taps, so
 * results are in place before each assert. buildEntries is also called directly on MatrixCursor
 * books to check the table edges.
 */
package com.evmelio.spells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PerDayActivityTest {
	ActivityController<PerDayActivity> controller;
	PerDayActivity perDay;

	@Before
	public void start() {
		controller = startPerDay();
		perDay = controller.get();
	}

	/** Starts the per-day screen with the home screen's Spellbook button. */
	static ActivityController<PerDayActivity> startPerDay() {
		// Runs every AsyncTask on the calling thread, so load, create and rest tasks finish inside
		// the tap.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The selection is static and would otherwise carry over from an earlier test.
		PerDayActivity.selectedSpellbookId = null;
		// The home screen comes first; the third child of its ButtonLayout must start the per-day
		// screen.
		SpellsActivity home = Robolectric.buildActivity(SpellsActivity.class).setup().get();
		((ViewGroup)home.findViewById(R.id.ButtonLayout)).getChildAt(2).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(PerDayActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PerDayActivity.class, intent).setup();
	}

	static void idle() {
		// Runs whatever is queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void createBook(String name, int classPosition) {
		createBook(perDay, name, classPosition);
	}

	/** Creates a book through the spellbook picker's New dialog, as a user does. */
	static void createBook(PerDayActivity perDay, String name, int classPosition) {
		perDay.findViewById(R.id.spellbooks).performClick();
		// The picker is the latest dialog, and New replaces it with the create dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.newSpellbook).performClick();
		Dialog create = ShadowDialog.getLatestDialog();
		((EditText)create.findViewById(R.id.casterNameEdit)).setText(name);
		((Spinner)create.findViewById(R.id.clSpinner)).setSelection(classPosition);
		// Create followed by idle leaves the new book selected and loaded.
		create.findViewById(R.id.create).performClick();
		idle();
	}

	/** Rows as text: "L:" a level's separator, "+" a free slot, a title (with * once cast) a spell. */
	static String rows(List<SpellEntry> entries) {
		StringBuilder text = new StringBuilder();
		for(SpellEntry e : entries) {
			// Example: a level-1 separator, a cast Bless and two free slots read "1: Bless* + +".
			text.append(e.title.equals("---") ? e.level + ":" : e.title.isEmpty() ? "+" : e.title + (e.checked ? "*" : "")).append(' ');
		}
		return text.toString().trim();
	}

	View row(int position) {
		ListView list = perDay.findViewById(R.id.spellList);
		// Builds a fresh row view from the adapter, so taps reach the listeners bound for that
		// position.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a free slot's "+" and picks the spell from the list of the book's spells. */
	void prepare(int slotRow, String title) {
		// removeSpell is the "+" on a free row and the "-" on a filled one.
		row(slotRow).findViewById(R.id.removeSpell).performClick();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.spellLevelResultsListView);
		for(int i = 0; i < choices.getAdapter().getCount(); i++) {
			if(choices.getAdapter().getItem(i).equals(title)) {
				// Clicks each choice whose text equals title; nothing is clicked when none
				// matches.
				choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
			}
		}
		idle();
	}

	@Test
	public void newClericBookPreparesCastsRestsAndFreesSlots() {
		createBook("Aldo", 3);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The new cleric book holds every cleric spell of levels 1 to 7.
		Cursor clericSpells = perDay.spellsDatabase.rawQuery("select _id from spells where class = 'cleric' and level between 1 and 7", null);
		assertEquals(clericSpells.getCount(), perDay.database.querySpellsInSpellbookByClass(PerDayActivity.selectedSpellbookId, 3).getCount());
		assertEquals("Aldo", ((TextView)perDay.findViewById(R.id.casterName)).getText().toString());
		assertEquals("1: + + +", rows(perDay.entries));
		// Prepare, before any slot is tapped, lists the book's first-level spells.
		perDay.findViewById(R.id.prepare).performClick();
		Dialog choices = ShadowDialog.getLatestDialog();
		assertEquals(6, ((ListView)choices.findViewById(R.id.spellLevelResultsListView)).getAdapter().getCount());
		choices.findViewById(R.id.cancel).performClick();
		assertFalse(choices.isShowing());

		// Row 1 is the first free slot, right after the level-1 separator at row 0.
		prepare(1, "Bless");
		assertEquals("1: Bless + +", rows(perDay.entries));
		// On a phone's screen the banner leaves the list its room.
		View screen = perDay.getWindow().getDecorView();
		// Lays the window out at 480 by 800 so the list's height and children can be checked.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		ListView list = perDay.findViewById(R.id.spellList);
		assertTrue(list.getHeight() > 0);
		assertTrue(list.getChildCount() > 0);
		row(1).findViewById(R.id.castRadioButton).performClick();
		idle();
		assertEquals("1: Bless* + +", rows(perDay.entries));
		// A second tick can't cast more than was prepared: the next copy stays unticked.
		row(1).findViewById(R.id.castRadioButton).performClick();
		idle();
		// Row 3 is the last free slot; the new copy lands unticked after the cast one.
		prepare(3, "Bless");
		assertEquals("1: Bless* Bless +", rows(perDay.entries));

		perDay.findViewById(R.id.rest).performClick();
		idle();
		// Resting closes its progress dialog and clears every cast while keeping both copies.
		assertFalse(perDay.dialog.isShowing());
		assertEquals("1: Bless Bless +", rows(perDay.entries));
		// On a filled row removeSpell drops one prepared copy, freeing a slot.
		row(1).findViewById(R.id.removeSpell).performClick();
		idle();
		assertEquals("1: Bless + +", rows(perDay.entries));
	}

	@Test
	public void levelPickerSetsCasterLevel() {
		createBook("Aldo", 3);
		perDay.findViewById(R.id.levelButton).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Cleric table: first level 1 plus 29 words minus 1 gives 29 items.
		assertEquals(29, picker.getListView().getAdapter().getCount());
		// Item 2 is level 3.
		shadowOf(picker).clickOnItem(2);
		idle();
		assertEquals("Level: 3", ((TextView)perDay.findViewById(R.id.level)).getText().toString());
		assertEquals("1: + + + + 2: + + +", rows(perDay.entries));
	}

	@Test
	public void rangerBookListsMagicUserThenDruidSlots() {
		createBook("Rook", 5);
		// Below level 8 the ranger book shows only the headers for its two spell types, read as
		// "-1:" and "-2:".
		assertEquals("-1: -2:", rows(perDay.entries));
		perDay.findViewById(R.id.levelButton).performClick();
		// Item 8 is level 9: the first with magic-user slots (type 6) and the second with druid
		// slots (type 5), one level-1 slot each.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
		idle();
		assertEquals("-1: 1: + -2: 1: +", rows(perDay.entries));
		// The magic-user free slot comes first, at index 2, then the druid one at index 5.
		assertEquals(6, perDay.entries.get(2).casterType.intValue());
		assertEquals(5, perDay.entries.get(5).casterType.intValue());
	}

	@Test
	public void spellbookPickerSelectsAnExistingBook() {
		createBook("Aldo", 3);
		Integer cleric = PerDayActivity.selectedSpellbookId;
		// Class position 0 is magic-user, so a second, different book becomes selected.
		createBook("Bo", 0);
		assertNotEquals(cleric, PerDayActivity.selectedSpellbookId);
		perDay.findViewById(R.id.spellbooks).performClick();
		ListView books = ShadowDialog.getLatestDialog().findViewById(R.id.spellbookPickerListView);
		// Row 0 is the cleric book, created first.
		books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
		idle();
		assertEquals(cleric, PerDayActivity.selectedSpellbookId);
		assertEquals("Cleric", ((TextView)perDay.findViewById(R.id.casterClass)).getText().toString());
	}

	static Cursor book(int level, int ability) {
		// Only the columns buildEntries reads from the book; with _id -1 the expected rows hold
		// only free slots.
		MatrixCursor book = new MatrixCursor(new String[]{"_id", "level", "ability"});
		book.addRow(new Object[]{-1, level, ability});
		book.moveToFirst();
		return book;
	}

	@Test
	public void buildEntriesFollowsTheTablesEdges() {
		// Above the last row the last row holds, and wisdom gives magic users nothing.
		StringBuilder lastRow = new StringBuilder();
		for(int level = 1; level <= 9; level++) {
			lastRow.append(level).append(": + + + + + + + ");
		}
		// Level 40 with type 0 clamps to the table's last word, nine 7s; wisdom 18 adds nothing
		// for this type.
		assertEquals(lastRow.toString().trim(), rows(perDay.buildEntries(book(40, 18), 0)));
		// Rangers cast no druid spells below level 8.
		assertEquals("", rows(perDay.buildEntries(book(7, 16), 5)));
		assertEquals("1: +", rows(perDay.buildEntries(book(8, 16), 5)));
		// Wisdom below 13 gives no bonus, and a bonus waits for its spell level.
		assertEquals("1: + + 2: +", rows(perDay.buildEntries(book(3, 12), 3)));
		// Wisdom 18 at level 1: one slot plus the bonuses for 13 and 14 gives three, and the
		// level-2 bonus waits.
		assertEquals("1: + + +", rows(perDay.buildEntries(book(1, 18), 3)));
	}
}
