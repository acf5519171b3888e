/*
 * Keeps every link tapped in a WebView inside that view by loading the URL itself and reporting
 * the navigation as handled.
 */
package com.evmelio.spells;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
    final SpellsActivity activity;

    LinkWebViewClient(SpellsActivity a) {
        activity = a;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
