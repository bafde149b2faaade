/*
 * Shows a web-based customer support page in a WebView, with a full-screen progress overlay that
 * follows page loading, and closes itself once the page reaches a URL ending in "id=support". File
 * inputs on the page are served by the system picker. onShowFileChooser stores the page's callback
 * in uploadMessage and starts the picker, and onActivityResult hands the picked URIs back through
 * that same field. The back key steps through the WebView's history before it leaves the screen.
 */
package com.talvaren.android.activity.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.R;

public class CustomerSupportBeforeLoginActivity extends AppCompatActivity {

    private FrameLayout progressBar;
    private WebView webView;
    private ValueCallback<Uri> mUploadMessage;

    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code shared by onShowFileChooser and onActivityResult; only results that carry it
     * are passed on to the page.
     */
    public static final int REQUEST_SELECT_FILE = 100;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            try {
                // A result can arrive with no pending callback, for example after a failed picker
                // launch cleared the field; then there is nothing to answer.
                if (null == uploadMessage)
                    return;
                // parseResult turns the picker's result code and data into the URI array that the
                // page's callback takes.
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessage.onReceiveValue(result);
                // Clearing the field means one callback gets at most one answer, and tells
                // onShowFileChooser that no pick is pending.
                uploadMessage = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the page's file-chooser callback from onShowFileChooser until onActivityResult answers
     * it; it is null while no pick is pending.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support_before_login);
        try {


            webView = (WebView) findViewById(R.id.webView);
            progressBar = findViewById(R.id.progress_overlay);
            webView.loadUrl("https://mobile-screens.example/customer-support");
            // The overlay covers the screen from the start until onPageFinished or
            // onProgressChanged at 100 hides it.
            progressBar.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    androidx.media3.exoplayer.c_2.enableSafeBrowsing(webSettings);
                }
                // JavaScript and script-opened windows are enabled for the support page, file and
                // content URIs may be read by the WebView, and zoom is turned off.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setSupportZoom(false);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    // This runs for every resource the page loads, so the URL check below is
                    // repeated many times during a load; any exception is only printed and the
                    // screen stays open.
                    try {
                        // The support page signals it is done by navigating to a URL ending in "id=support".
                        if(getWebView()!=null && getWebView().getUrl().endsWith("id=support")){
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // The overlay is hidden here and also at 100% progress, so either signal
                        // removes it.
                        getProgressBar().setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Any value below 100 shows the overlay again: a new navigation reporting 30
                    // brings it back, and 100 hides it.
                    if (newProgress == 100) {
                        getProgressBar().setVisibility(View.GONE);
                    } else {
                        getProgressBar().setVisibility(View.VISIBLE);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage cmsg) {
                    // Console messages are read but not logged.
                    cmsg.message();
                    cmsg.lineNumber();
                    cmsg.sourceId();

                    // Returning true tells the WebView the message was handled by this client.
                    return true;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {

                    // If an older request is still waiting, its callback is answered with null,
                    // which cancels that pick, so only one callback is held at a time.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    uploadMessage = filePathCallback;

                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // The field is cleared and false is returned, which tells the WebView no
                        // chooser was shown, so no result will be sent for this callback.
                        uploadMessage = null;
                        Toast.makeText(CustomerSupportBeforeLoginActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }
            });


        } catch (Exception e) {
            // A failure anywhere in the setup is only printed, and the activity stays on the
            // layout that was already set.
            e.printStackTrace();
        }
    }

    private WebView getWebView() {
        return webView;
    }

    private FrameLayout getProgressBar() {
        return progressBar;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A back key-down goes back one page when the WebView has history, and otherwise falls
            // to normal back handling, which closes the screen. Returning true consumes the key;
            // other keys go to the superclass.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            onBackPressed();
                        }
                        return true;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }
}
