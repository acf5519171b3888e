/*
 * Tests WebViewActivity: its start page, button row and Back key, how SoundWebViewClient handles
 * mail, web and sound links, and how the banner follows requests and the activity lifecycle.
 * Before each test, start builds the activity, takes the WebView and its client, and reads the
 * links of index.htm into a map from link text to URL. Tests look links up by their text, so they
 * use the links the page actually has rather than URLs written into the test. Started intents are
 * read from the activity's shadow queue, one per getNextStartedActivity call.
 */
package com.evmelio.webviewactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	WebViewActivity library;
	WebView web;
	SoundWebViewClient client;
	/** The links of index.htm by their text, as the WebView resolves them. */
	HashMap<String, String> links = new HashMap<String, String>();

	@Before
	public void start() throws Exception {
		library = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		web = library.findViewById(ViewIds.mainWeb);
		// The cast holds only while the activity installs a SoundWebViewClient on this WebView.
		client = (SoundWebViewClient)shadowOf(web).getWebViewClient();
		InputStream index = library.getAssets().open("www/index.htm");
		// The "\A" delimiter makes Scanner return the whole file as one token; the pattern catches
		// only anchors whose sole attribute is href and whose text contains no tags, so any other
		// link gives null from links.get.
		Matcher link = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>").matcher(new Scanner(index).useDelimiter("\\A").next());
		while(link.find()) {
			String href = link.group(1);
			// An href that contains ":" (mailto, http) is kept as it is; any other href is
			// resolved against the www asset folder, so "start.htm" becomes that folder's
			// start.htm URL.
			links.put(link.group(2), href.contains(":") ? href : "file:///android_asset/www/" + href);
		}
	}

	@Test
	public void loadsIndexAndButtonsOpenPagesAndBackCloses() {
		assertEquals("file:///android_asset/www/index.htm", shadowOf(web).getLastLoadedUrl());
		((ViewGroup)library.findViewById(ViewIds.ButtonLayout)).getChildAt(0).performClick();
		assertEquals("file:///android_asset/www/start.htm", shadowOf(web).getLastLoadedUrl());
		// With no history to walk, Back finishes the activity.
		library.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(library.isFinishing());
	}

	@Test
	public void mailLinkBecomesSendIntent() {
		assertTrue(client.shouldOverrideUrlLoading(web, links.get("Send mail")));
		// Each address field arrives as a one-element array, while subject and body arrive as
		// plain strings.
		Intent mail = shadowOf(library).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[]{"caster@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[]{"cc@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertArrayEquals(new String[]{"bcc@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));
		assertEquals("Spells question", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello,\na question.", mail.getStringExtra(Intent.EXTRA_TEXT));
		// A standard link starts its parameters with "?", and they may come in any order.
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@localhost?body=Hi&bcc=b@localhost&subject=Q&cc=c@localhost"));
		mail = shadowOf(library).getNextStartedActivity();
		assertArrayEquals(new String[]{"a@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[]{"c@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertArrayEquals(new String[]{"b@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));
		assertEquals("Q", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void webLinkGoesToAnOutsideViewer() {
		assertTrue(client.shouldOverrideUrlLoading(web, links.get("Web page")));
		Intent view = shadowOf(library).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(links.get("Web page"), view.getDataString());
		// A link to a local asset returns false, so the WebView loads it itself rather than
		// handing it to another app.
		assertTrue(!client.shouldOverrideUrlLoading(web, links.get("Spells")));
	}

	@Test
	public void soundLinkPlaysTheAssetAndStopLinkStopsIt() {
		// Every data source is given a 1000 ms clip with no preparation delay, so the shadow
		// player can prepare and start it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		assertTrue(client.shouldOverrideUrlLoading(web, links.get("Play sound")));
		// The first player is kept so the test can see that the second clip released it; END is
		// the state release() leaves.
		MediaPlayer first = client.mediaPlayer;
		// A second clip releases the first, so no clip plays on out of reach of "stop".
		assertTrue(client.shouldOverrideUrlLoading(web, links.get("Play sound")));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(client.mediaPlayer).getState());
		assertTrue(client.shouldOverrideUrlLoading(web, links.get("Stop sound")));
		// Stop leaves the current player STOPPED but does not release it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(client.mediaPlayer).getState());
	}

	@Test
	public void bannerSitsInMainLayoutAndGetsRequestsAndLifecycle() {
		// A separate controller is used so that the test itself can drive pause, resume and
		// destroy.
		ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).setup();
		ViewGroup main = controller.get().findViewById(ViewIds.MainLayout);
		// The banner is expected as the last child of MainLayout.
		AdView banner = (AdView)main.getChildAt(main.getChildCount() - 1);
		assertEquals(12, banner.request.testDevices.size());
		AdRequest first = banner.request;
		((ViewGroup)controller.get().findViewById(ViewIds.ButtonLayout)).getChildAt(0).performClick();
		// The check compares identity: clicking a button must load a new request object, not reuse
		// the old one.
		assertTrue(banner.request != first);
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertTrue(!banner.paused);
		// Only destroy, reached through the full pause and stop sequence, sets destroyed.
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}
}
