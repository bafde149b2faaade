/*
 * Shows the support FAQ web page in a WebView, with a progress overlay, a back button and
 * dark-mode styling. The WebChromeClient hides the overlay once loading passes half way. The
 * WebViewClient intercepts two kinds of link: mailto links open an email app through sendEmail,
 * and store-details links open the store web page outside the app. The two clients share
 * webview_url. Each intercepted URL is recorded there, and when a load completes while it holds
 * the store address, the FAQ page is loaded again.
 */
package com.talvaren.android.activity.minimodule.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.binding.WebViewBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;

public class FAQSupportActivity extends BaseActivity{
    WebViewBinding binding;
    /**
     * Last URL seen by shouldOverrideUrlLoading, or the FAQ address after setup or a reset; the
     * progress callback reads it at 100%.
     */
    private String webview_url;

    public FAQSupportActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppDateUtils.applyStatusBarColor(this, R.color.risk_profile_top_background);

        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });

        try{
            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            binding.webview.getSettings().setBuiltInZoomControls(true);

            // Set before the first load so the 100% check calls contains on a non-null value.
            webview_url="https://finapp.example/faqs";

            binding.webview.loadUrl("https://finapp.example/faqs");

            binding.webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The overlay is hidden once progress passes 50 rather than at 100; later
                    // calls only set GONE again.
                    if (newProgress > 50){
                        binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    }

                    // When the store branch has stored the store address, the next completed load
                    // returns to the FAQ page and resets the field, so the reload happens once per
                    // store link.
                    if(newProgress==100){
                        if(webview_url.contains("https://play.google.com/store/apps/details?id=com.talvaren.android")){
                            webview_url="https://finapp.example/faqs";
                            binding.webview.loadUrl(webview_url);
                        }
                    }

                }
            });

            binding.webview.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Every intercepted URL is recorded, including those the WebView goes on to
                    // load itself.
                    webview_url=url;

                    if (url.startsWith("mailto:")) {
                        try {
                            // Removes the seven characters of the "mailto:" prefix; sendEmail adds
                            // it back when building its intent.
                            sendEmail(url.substring(7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }else if (url.contains("market://details?id=com.talvaren.android")) {
                        binding.webview.stopLoading();
                        binding.webview.goBack();

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.talvaren.android&pcampaignid=web_share"));
                        startActivity(browserIntent);

                        webview_url="https://play.google.com/store/apps/details?id=com.talvaren.android&pcampaignid=web_share";

                        // Returning true stops the WebView loading the market URL itself.
                        return true; // then it is not handled by default action
                    }else{
                        // Any other URL is loaded by the WebView as usual.
                        return false;
                    }
                }

                public void onPageFinished(WebView view, String url) {
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

        // Kept in its own try so dark mode is still applied if the setup above failed.
        try{
            DarkModeUtils.applyDarkModeToWebView(this,binding.webview);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens an email client addressed to the given recipient.
     */
    private void sendEmail(String email){
        // Builds a mailto URI with empty subject and body extras.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try{
            startActivity(emailIntent);
        }catch(Exception e){
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
