/*
 * Connects a WebView's chrome events to DraneniaWebViewActivity. Page progress toggles the
 * activity's progress bar and console messages are consumed. A file input's callback is stored in
 * the activity's uploadMessage, to be answered later by its onActivityResult.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Drives the Dranenia page's progress bar and sends file inputs to a system chooser.
 */
public final class DraneniaChromeClient extends WebChromeClient {
    final DraneniaWebViewActivity activity;

    public DraneniaChromeClient(DraneniaWebViewActivity activity) { this.activity = activity; }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.message(); consoleMessage.lineNumber(); consoleMessage.sourceId();
        // Returning true marks each message as handled, so WebView does not log it itself.
        return true;
    }
    @Override public void onProgressChanged(WebView view, int newProgress) {
        // The bar hides only at exactly 100 and shows for every other value, including 0.
        if (newProgress == 100) DraneniaWebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
        else DraneniaWebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onProgressChanged(view, newProgress);
    }
    @Override public boolean onShowFileChooser(WebView wv, ValueCallback<Uri[]> cb,
                                               FileChooserParams params) {
        // Only one chooser callback can be pending; an older one is answered with null to end its
        // request before it is replaced.
        if (activity.uploadMessage != null) {
            activity.uploadMessage.onReceiveValue(null);
            activity.uploadMessage = null;
        }
        activity.uploadMessage = cb;
        Intent i = params.createIntent();
        // The result reaches the activity's onActivityResult under REQUEST_SELECT_FILE.
        try { activity.startActivityForResult(i, DraneniaWebViewActivity.REQUEST_SELECT_FILE); }
        catch (ActivityNotFoundException e) {
            // Returning false means this client will not answer cb, so the stored reference is
            // dropped as well.
            activity.uploadMessage = null;
            Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
