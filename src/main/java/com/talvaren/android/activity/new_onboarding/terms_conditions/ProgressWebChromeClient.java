/*
 * Drives the terms screen's progress overlay from WebView load progress and swallows page console
 * output. It reaches the overlay through TermsAndConditionsActivity.getBinding, so it relies on
 * the binding being set before loading starts.
 */
package com.talvaren.android.activity.new_onboarding.terms_conditions;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    final TermsAndConditionsActivity activity;
    public ProgressWebChromeClient(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // console output is read but not logged
        consoleMessage.message();
        consoleMessage.lineNumber();
        consoleMessage.sourceId();
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {

        try{
            // Progress runs from 0 to 100; for example 40 shows the overlay and 100 hides it.
            if (newProgress == 100) {
                // load complete
                TermsAndConditionsActivity.getBinding(activity).layoutProgress.progressOverlay.setVisibility(View.GONE);
            } else {
                TermsAndConditionsActivity.getBinding(activity).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
           e.printStackTrace();
        }

        super.onProgressChanged(view, newProgress);
    }
}
