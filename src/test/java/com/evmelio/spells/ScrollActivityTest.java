/*
 * Checks ScrollActivity, which builds a scroll of spells for the chosen classes, count and level
 * range, under Robolectric. generate sets the form's bars and class box and taps Go;
 * assertClericScroll reads each line back against the cleric spells in SpellsActivity's database.
 * The other tests cover the form's limits: no possible spells, and the sliders pushing each other.
 */
package com.evmelio.spells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ScrollActivityTest {
	ScrollActivity scroll;

	@Before
	public void start() {
		// The scroll generator reads the spell database that the home screen opens.
		Robolectric.buildActivity(SpellsActivity.class).setup();
		scroll = Robolectric.buildActivity(ScrollActivity.class).setup().get();
	}

	/**
	 * The count bar starts at one, so progress is spells - 1; high is set before low because
	 * moving either bar can push the other.
	 */
	void generate(int spells, int classCheckBox, int low, int high) {
		((SeekBar)scroll.findViewById(R.id.numSpellsSeekBar)).setProgress(spells - 1);
		((CheckBox)scroll.findViewById(classCheckBox)).setChecked(true);
		((SeekBar)scroll.findViewById(R.id.highSlider)).setProgress(high);
		((SeekBar)scroll.findViewById(R.id.lowSlider)).setProgress(low);
		scroll.findViewById(R.id.goScroll).performClick();
	}

	/** Checks that the scroll has the given number of lines, each a cleric spell within the levels. */
	void assertClericScroll(int spells, int low, int high) {
		HashMap<String, Integer> clericLevels = new HashMap<String, Integer>();
		Cursor c = SpellsActivity.database.rawQuery("select title, level from spells where class = 'cleric'", null);
		while(c.moveToNext()) {
			// Titles are cut at " - Reversible" so they match the scroll's lines.
			clericLevels.put(c.getString(0).split(" - Reversible")[0], c.getInt(1));
		}
		c.close();
		// The header names the class and the count, ending in a newline.
		assertEquals("Cleric Scroll, " + spells + " spells:\n", ((TextView)scroll.findViewById(R.id.scrollInfo)).getText().toString());
		LinearLayout lines = scroll.findViewById(R.id.infoLayout);
		assertEquals(spells, lines.getChildCount());
		for(int i = 0; i < spells; i++) {
			// Each line reads "Title: Level N"; the level must match the database and lie in
			// range.
			String[] line = ((TextView)lines.getChildAt(i)).getText().toString().split(": Level ");
			Integer level = clericLevels.get(line[0]);
			assertEquals(line[0], level, Integer.valueOf(line[1]));
			assertTrue(line[0], level >= low && level <= high);
		}
	}

	@Test
	public void generatesScrollForClassAndLevelsThenRegeneratesAndGoesBack() {
		generate(5, R.id.cl, 2, 4);
		assertClericScroll(5, 2, 4);
		// Regenerate keeps the same settings, so the same checks hold.
		scroll.findViewById(R.id.regen).performClick();
		assertClericScroll(5, 2, 4);
		// Back returns to the form, so the scroll views are gone.
		scroll.findViewById(R.id.back).performClick();
		assertNotNull(scroll.findViewById(R.id.goScroll));
		assertNull(scroll.findViewById(R.id.scrollInfo));
	}

	@Test
	public void clericScrollUpToLevelNineStopsAtSeven() {
		generate(10, R.id.cl, 5, 9);
		// Cleric spells stop at level 7, so a 5-9 range gives levels 5 to 7.
		assertClericScroll(10, 5, 7);
	}

	@Test
	public void impossibleCombinationShowsToastAndStaysOnForm() {
		// No cleric spell has level 8 or 9, so a toast shows and the form stays.
		generate(1, R.id.cl, 8, 9);
		assertEquals("Please select a possible combination of levels and classes", ShadowToast.getTextOfLatestToast());
		assertNotNull(scroll.findViewById(R.id.goScroll));
	}

	@Test
	public void slidersKeepLowNotAboveHighAndCancelCloses() {
		((SeekBar)scroll.findViewById(R.id.highSlider)).setProgress(3);
		((SeekBar)scroll.findViewById(R.id.lowSlider)).setProgress(6);
		// Low above high drags high up to match, and its label follows.
		assertEquals(6, ((SeekBar)scroll.findViewById(R.id.highSlider)).getProgress());
		assertEquals("6", ((TextView)scroll.findViewById(R.id.highText)).getText().toString());
		((SeekBar)scroll.findViewById(R.id.highSlider)).setProgress(2);
		// High below low drags low down to match.
		assertEquals(2, ((SeekBar)scroll.findViewById(R.id.lowSlider)).getProgress());
		((SeekBar)scroll.findViewById(R.id.numSpellsSeekBar)).setProgress(4);
		assertEquals("5", ((TextView)scroll.findViewById(R.id.numSpellsText)).getText().toString());
		scroll.findViewById(R.id.cancel).performClick();
		assertTrue(scroll.isFinishing());
	}
}
