/*
 * Tests SpellbookActivity, the editor opened from the per-day screen, through its spell list, name
 * and level fields, menu and buttons, and checks what it saved by reading the book back through
 * the per-day screen's database. The per-day controller is stopped while the editor runs and
 * resumed afterwards, so its onResume reload shows the editor's changes.
 */
package com.evmelio.spells;

import static com.evmelio.spells.PerDayActivityTest.createBook;
import static com.evmelio.spells.PerDayActivityTest.idle;
import static com.evmelio.spells.PerDayActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpellbookActivityTest {
	ActivityController<PerDayActivity> perDay;
	SpellbookActivity editor;

	/** Opens the editor with Edit Spellbook for a new magic-user book, which starts empty. */
	@Before
	public void openEditor() {
		perDay = PerDayActivityTest.startPerDay();
		createBook(perDay.get(), "Mira", 0);
		perDay.get().findViewById(R.id.editSpellbook).performClick();
		Intent intent = shadowOf(perDay.get()).getNextStartedActivity();
		// Stopping it as a real launch would means start().resume() later runs onResume's reload.
		perDay.pause().stop();
		editor = Robolectric.buildActivity(SpellbookActivity.class, intent).setup().get();
		// Lets the editor's list load before any test reads it.
		idle();
	}

	View row(int position) {
		ListView list = editor.findViewById(R.id.spellbookList);
		return list.getAdapter().getView(position, null, list);
	}

	Cursor savedBook() {
		// Queries again on each call, so saves made since the last read are seen.
		Cursor book = perDay.get().database.querySpellbookById(PerDayActivity.selectedSpellbookId);
		book.moveToFirst();
		return book;
	}

	@Test
	public void editsNameLevelAndSpells() {
		assertEquals("Mira", ((TextView)editor.findViewById(R.id.casterName)).getText().toString());
		assertEquals("Magic User", ((TextView)editor.findViewById(R.id.casterClass)).getText().toString());
		assertEquals("1", ((TextView)editor.findViewById(R.id.levelText)).getText().toString());
		// Nine empty sections, one per magic-user spell level.
		assertEquals("1: 2: 3: 4: 5: 6: 7: 8: 9:", rows(editor.entries));

		// addSpell on a level header opens that level's spell choices.
		row(0).findViewById(R.id.addSpell).performClick();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.spellLevelResultsListView);
		assertEquals("Detect Magic", choices.getAdapter().getItem(0));
		assertEquals("Magic Missile", choices.getAdapter().getItem(2));
		// Item 2 is Magic Missile, which lands under level 1.
		choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
		idle();
		assertEquals("1: Magic Missile 2: 3: 4: 5: 6: 7: 8: 9:", rows(editor.entries));

		// Tapping a spell's name opens its page, passed as a file URL extra.
		row(1).findViewById(R.id.spellName).performClick();
		assertEquals("file:///android_asset/www/magicuser/1_magicmissile.htm",
				shadowOf(editor).getNextStartedActivity().getStringExtra("com.evmelio.spells.spell_filename_extra"));
		// removeSpell on the spell row takes it back out of the book.
		row(1).findViewById(R.id.removeSpell).performClick();
		idle();
		assertEquals("1: 2: 3: 4: 5: 6: 7: 8: 9:", rows(editor.entries));

		// Plus raises the level to 2 and the name edit goes through the field watcher; both save
		// at once.
		editor.findViewById(R.id.levelPlus).performClick();
		((EditText)editor.findViewById(R.id.casterName)).setText("Mirabel");
		// Both reads come from the stored row, not the screen.
		assertEquals(2, savedBook().getInt(savedBook().getColumnIndex("level")));
		assertEquals("Mirabel", savedBook().getString(savedBook().getColumnIndex("caster")));

		editor.findViewById(R.id.help).performClick();
		assertEquals("Spellbook Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Export only shows a not-implemented notice.
		editor.onOptionsItemSelected(new RoboMenuItem(R.id.export));
		assertEquals("Feature Not Yet Implemented", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The per-day button finishes the editor.
		editor.findViewById(R.id.perDay).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void menuDeleteAsksThenRemovesTheBook() {
		RoboMenu menu = new RoboMenu(editor);
		editor.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		// Delete asks first; only the positive button deletes.
		editor.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Really Delete this Spellbook?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(editor.isFinishing());
		// Resuming the per-day screen reloads; the deleted book no longer matches, so the
		// no-spellbook text shows.
		perDay.start().resume();
		assertEquals(View.VISIBLE, perDay.get().findViewById(R.id.nospellbookText).getVisibility());
		assertEquals(View.GONE, perDay.get().findViewById(R.id.header).getVisibility());
	}
}
