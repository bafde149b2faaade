/*
 * Routes links tapped in the terms web view: mailto to a send-to intent, tel to the dialer, ".pdf"
 * links to an outside viewer, and the rest back into the same view.
 */
package com.talvaren.android.activity.new_onboarding.terms_conditions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkHandlingWebViewClient extends WebViewClient {
    final TermsAndConditionsActivity activity;
    public LinkHandlingWebViewClient(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url
    ) {

        Context context = this.activity;
        Uri uri = Uri.parse(url);
        int launchMarker = TermsAndConditionsActivity.LAUNCH_INTENT_MARKER;
        try {
            // The ".pdf" test is case-sensitive, so a link ending ".PDF" loads in the view.
            if (uri.toString().startsWith("mailto:")) {
                context.startActivity(new Intent("android.intent.action.SENDTO", uri));
            } else if (uri.toString().startsWith("tel:")) {
                context.startActivity(new Intent("android.intent.action.DIAL", uri));
            } else if (uri.toString().endsWith(".pdf")) {
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
            } else {
                view.loadUrl(uri.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True cancels the WebView's own load, so in-view pages load only through the loadUrl call
        // above.
        return true;
    }
}
