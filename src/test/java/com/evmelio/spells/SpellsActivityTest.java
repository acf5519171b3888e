/*
 * Robolectric tests drive SpellsActivity the way a user does and judge each result by the last URL
 * the activity asked its WebView to load. startHome builds a fresh activity before every test, so
 * page history and dialogs never carry over from one test to the next. The tap and search helpers
 * click views and then idle the main looper, so that work posted by a click has run before any
 * assertion. A search goes through the Search dialog and ends in one of three ways: the page opens
 * directly, a ranked list dialog appears, or a "No Results" dialog appears.
 */
package com.evmelio.spells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SpellsActivityTest {
	SpellsActivity home;

	@Before
	public void startHome() {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// first page load has been issued.
		home = Robolectric.buildActivity(SpellsActivity.class).setup().get();
	}

	String page() {
		// The shadow records the URLs passed to the WebView rather than rendering them, so "page"
		// means the URL most recently requested.
		return shadowOf((WebView)home.findViewById(R.id.mainWeb)).getLastLoadedUrl();
	}

	/**
	 * Each child of ButtonLayout is cast to Button, so a child of another type would throw here;
	 * every button whose text matches is clicked, and a label that matches nothing changes
	 * nothing.
	 */
	void tap(String label) {
		ViewGroup buttons = home.findViewById(R.id.ButtonLayout);
		for(int i = 0; i < buttons.getChildCount(); i++) {
			if(((android.widget.Button)buttons.getChildAt(i)).getText().toString().equals(label)) {
				buttons.getChildAt(i).performClick();
			}
		}
		// Idling runs whatever the click posted to the main looper, such as a page load or a
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps Search, types the query and confirms, as a user does. */
	void search(String query) {
		tap("Search");
		// This is the latest AlertDialog shown in this test, which is expected to be the one that
		// tapping Search opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(dialog).getView()).setText(query);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idle again so the outcome of the search (page, list or no-results dialog) is in place
		// before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsOnStartPageAndButtonsOpenTheirPages() {
		assertEquals("file:///android_asset/www/start.htm", page());
		tap("Magic User");
		assertEquals("file:///android_asset/www/magicuser.htm", page());
		// A link on the page loads in this same WebView.
		WebView web = home.findViewById(R.id.mainWeb);
		// A true result means the client loaded the link itself, and the next line checks that it
		// went into the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/www/magicuser/1_sleep.htm"));
		assertEquals("file:///android_asset/www/magicuser/1_sleep.htm", page());
	}

	@Test
	public void menuTogglesButtonRowAndBackWalksHistoryThenCloses() {
		// Each MENU press flips scrollButtons between GONE and VISIBLE: the first press hides the
		// row and the second shows it again.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, home.findViewById(R.id.scrollButtons).getVisibility());
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, home.findViewById(R.id.scrollButtons).getVisibility());

		ShadowWebView web = shadowOf((WebView)home.findViewById(R.id.mainWeb));
		// When the shadow reports history, Back calls goBack once and the activity stays open;
		// when it reports none, the same key finishes the activity.
		web.setCanGoBack(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(!home.isFinishing());
		web.setCanGoBack(false);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void oneHitOpensItsPage() {
		// A query with a single hit skips the list and opens that spell's page.
		search("fireball");
		assertEquals("file:///android_asset/www/magicuser/3_fireball.htm", page());
	}

	@Test
	public void sharedWordShowsRankedListAndTappedEntryOpens() {
		search("detect magic");
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.searchResultsListView);
		// Detect Magic of every class matches both words, so those four rank first.
		java.util.Set<String> first = new java.util.HashSet<String>();
		// A set is used because the test fixes which four entries come first but not their order
		// among themselves.
		for(int i = 0; i < 4; i++) {
			first.add(list.getAdapter().getItem(i).toString());
		}
		assertTrue(first.contains("Detect Magic (cleric, 1)"));
		assertTrue(first.contains("Detect Magic (illusionist, 2)"));
		assertTrue(first.contains("Detect Magic (druid, 1)") && first.contains("Detect Magic (magicuser, 1)"));
		// Spells that match only one of the words rank after the four full matches.
		assertTrue(list.getAdapter().getCount() > 4);
		// The key is read before the click; the loaded URL is the asset root followed by this key,
		// so keys are paths relative to that root.
		String key = ((SpellCountEntry)list.getAdapter().getItem(4)).getSpellKey();
		// The fifth row is clicked with no view and with position 4 and id 4; the dialog must then
		// close.
		list.performItemClick(null, 4, 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file:///android_asset/" + key, page());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void rankedListNewSearchAsksAgain() {
		search("detect magic");
		// The list dialog's newsearch button reopens the Search dialog with the previous query
		// already filled in.
		ShadowDialog.getLatestDialog().findViewById(R.id.newsearch).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Search", shadowOf(again).getTitle().toString());
		assertEquals("detect magic", ((EditText)shadowOf(again).getView()).getText().toString());
	}

	@Test
	public void searchOpensInThisScreenAfterAnotherHomeClosed() {
		// A spell opened from the spellbook starts a second home screen; back here, a search
		// still shows its page in this one.
		Intent intent = new Intent(home, SpellsActivity.class);
		intent.putExtra("com.evmelio.spells.spell_filename_extra", "file:///android_asset/www/cleric/1_bless.htm");
		// The second instance gets a spell page through the extra and is then taken through its
		// whole lifecycle to destroy before home searches.
		Robolectric.buildActivity(SpellsActivity.class, intent).setup().pause().stop().destroy();
		search("fireball");
		assertEquals("file:///android_asset/www/magicuser/3_fireball.htm", page());
	}

	@Test
	public void fullTitleRankedFirstOpensDirectly() {
		// Magic Missile matches both words; other spells with "magic" match one.
		search("magic missile");
		// Unlike "detect magic", where four spells match both words and a list is shown, here only
		// one spell matches both words and it opens without a list.
		assertEquals("file:///android_asset/www/magicuser/1_magicmissile.htm", page());
	}

	@Test
	public void noHitShowsNoResultsAndNewSearchAsksAgain() {
		search("xyzzy");
		AlertDialog noResults = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Results", shadowOf(noResults).getTitle().toString());
		// The positive button of "No Results" reopens Search with the failed query kept, while the
		// page stays on the start page.
		noResults.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Search", shadowOf(again).getTitle().toString());
		assertEquals("xyzzy", ((EditText)shadowOf(again).getView()).getText().toString());
		assertEquals("file:///android_asset/www/start.htm", page());
	}
}
