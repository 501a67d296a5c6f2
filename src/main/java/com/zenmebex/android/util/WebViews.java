package com.zenmebex.android.util;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView set-ups.
 */
public final class WebViews {
    private WebViews() {}

    /** Loads a page that may run scripts, keep storage and play media by itself. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadUrlFullFeatured(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // The settings come before loadUrl so the first page already has them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Without a WebChromeClient, WebView drops the page's JavaScript dialogs and other browser
        // UI requests.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
