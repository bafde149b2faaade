/*
 * Watches page loads in the account-linking WebView and turns the final redirect URL into a result
 * for the activity given to the constructor. When a finished page's URL holds "code=", the
 * extracted value is stored in activity.authCode and then passed, with the activity and
 * activity.step, to the repository's getOauthAccessToken. A URL with "error=" instead closes the
 * activity with RESULT_CANCELED.
 */
package com.talvaren.android.activity.profile.accounts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class YesBankWebViewClient extends WebViewClient {
    final YesBankWebViewActivityAccount activity;
    public YesBankWebViewClient(YesBankWebViewActivityAccount activity) {
        this.activity = activity;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        int i = YesBankWebViewActivityAccount.RESULT_CODE;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        int i = YesBankWebViewActivityAccount.RESULT_CODE;

        // On success the redirect URL carries the auth code
        if (url.contains("code=")) {
            // The code runs from the first "code=" up to the next "&", so "?code=abc&state=x" yields
            // "abc".
            String[] urlArray = url.split("code=");
            activity.authCode = urlArray[1].split("&")[0];
          YesBankWebViewActivityAccount.getRepository(activity).getOauthAccessToken(activity,activity.authCode,activity.step);

        } else if (url.contains("error=")) {
            String[] urlArray = url.split("error=");
            String errString = urlArray[1];
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();

        }
    }

}
