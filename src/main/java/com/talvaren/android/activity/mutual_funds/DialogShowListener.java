package com.talvaren.android.activity.mutual_funds;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets the page in the platform WebView show its dialogs (alert, confirm, prompt): a WebView
 * without a WebChromeClient drops them. The dialogs are shown over the host activity.
 */
public final class DialogShowListener extends WebChromeClient {
    private final WebView webView;
    private final Activity activity;

    public DialogShowListener(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setUp() {
        webView.setWebChromeClient(this);
    }
}
