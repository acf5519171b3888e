/*
 * Shows the app's asset HTML pages in a WebView. onCreate runs the ad base setup, then
 * setupWebView sets the layout, installs SoundWebViewClient, loads index.htm or restores the saved
 * history, wires each Button under ButtonLayout to onClick, and adds the ad view. A button click
 * loads the page named after its text and requests a new ad. Back steps through the WebView
 * history before closing the activity, and onSaveInstanceState stores that history for the
 * restore.
 */
package com.evmelio.webviewactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Locale;

/**
 * Prepare WebView for offline use
 */
public class WebViewActivity extends BaseAdActivity implements View.OnClickListener {
	protected WebView webView;

	public void setupWebView(Bundle savedInstanceState) {
		setContentView(LayoutIds.main);

		webView = (WebView) findViewById(ViewIds.mainWeb);
		// Prevent opening web links inside the app
		webView.setWebViewClient(new SoundWebViewClient(this));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// JavaScript runs, but pages loaded from file URLs may not read other file URLs.
		settings.setAllowFileAccessFromFileURLs(false);

		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl("file:///android_asset/www/index.htm");
		}

		View buttonView = findViewById(ViewIds.ButtonLayout);
		attachListeners(buttonView);

		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		addAdView(ViewIds.MainLayout);
	}

	@Override
	public void addListenerImpl(View buttonView) {
		if (buttonView instanceof Button) {
			((Button) buttonView).setOnClickListener(this);
			return;
		}
	}

	@Override
	public void onClick(View view) {
		Button button;
		if (view instanceof Button) {
			button = (Button) view;
		} else {
			return;
		}
		WebView web = (WebView) findViewById(ViewIds.mainWeb);
		// A button reading "Spell Lists." loads www/spelllists.htm: the text is lower-cased and
		// its spaces and dots are removed.
		web.loadUrl("file:///android_asset/www/" + button.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "").replaceAll("\\.", "") + ".htm");
		this.loadAd();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWebView(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}

		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
}
