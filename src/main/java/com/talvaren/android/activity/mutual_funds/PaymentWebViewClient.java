/*
 * Watches every page start and finish in the payment WebView and passes its URL to
 * WebViewPlatformView.handlePaymentRedirect, so a matching redirect URL can send the pop request
 * twice, once per callback. Links with http or https stay inside the WebView, and links with any
 * other scheme go to the system.
 */
package com.talvaren.android.activity.mutual_funds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class PaymentWebViewClient extends WebViewClient {
    final Activity activity;
    final WebViewPlatformView platformView;
    public PaymentWebViewClient(WebViewPlatformView webViewPlatformView, Activity activity) {
        this.platformView=webViewPlatformView;
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebViewPlatformView.handlePaymentRedirect(url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewPlatformView.handlePaymentRedirect(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load the page itself. Any other scheme is handed to
        // whichever app handles ACTION_VIEW for it. If that fails, a toast is shown and true is
        // still returned, so the WebView never tries to load a scheme it cannot handle.
        if(url.startsWith("https://") || url.startsWith("http://")) {
            return false;
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(activity, "Cannot open URL", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
    }
}
