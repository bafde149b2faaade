package com.talvaren.android.activity.startup.yes_bank;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

/**
 * WebView client for the Dranenia page. It requests the statement status once the page URL ends in
 * /true or /false.
 */
public final class DraneniaWebViewClient extends WebViewClient {
    final DraneniaWebViewActivity activity;

    public DraneniaWebViewClient(DraneniaWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        try {
            DraneniaWebViewActivity draneniaWebViewActivity = this.activity;
            // This checks the WebView's current URL rather than the resource URL url, ignoring
            // case. It runs for every resource loaded on a matching page, so
            // requestStatementStatus can be called several times.
            if (DraneniaWebViewActivity.getWebView(draneniaWebViewActivity).getUrl().toLowerCase().endsWith("/true") || DraneniaWebViewActivity.getWebView(this.activity).getUrl().toLowerCase().endsWith("/false")) {
                this.activity.requestStatementStatus(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        DraneniaWebViewActivity.getWebView(this.activity).getUrl();
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        DraneniaWebViewActivity.getWebView(this.activity).getUrl();
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        Objects.toString(webResourceError);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load; super is not called, and no certificate error is ever
        // proceeded past.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        DraneniaWebViewActivity.getWebView(this.activity).getUrl();
        // Deferring to the default lets the WebView load every navigation itself.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
