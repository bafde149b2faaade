/*
 * Shows a header, a back icon and a WebView that displays either a URL or an HTML string from the
 * "data" extra, with an optional "title" extra for the header. onCreate binds the layout by hand
 * and reads the extras. It attaches ProgressWebChromeClient, loads the content, then attaches
 * LinkHandlingWebViewClient for tapped links. The hardware back key steps back through web history
 * before closing.
 */
package com.talvaren.android.activity.new_onboarding.terms_conditions;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DarkModeUtils;

import app.binding.ProgressOverlayBinding;
import app.binding.TermsBinding;

public class TermsAndConditionsActivity extends BaseActivity {
    public static final int LAUNCH_INTENT_MARKER = 0;
    /**
     * Set once in onCreate; stays null if a required view is missing, since onCreate then throws
     * before assigning it.
     */
    private TermsBinding binding;
    private String data,title;

    /**
     * Static access lets ProgressWebChromeClient, which only holds the activity, reach the private
     * binding.
     */
    public static TermsBinding getBinding(TermsAndConditionsActivity activity) {
        return activity.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_terms_and_conditions, null, false);
        // bind the layout's views, reporting the id of the first one that is missing
        int missingId = R.id.ivBack;
        ImageView ivBack = (ImageView) b_2.findChildViewById(rootView, R.id.ivBack);
        if (ivBack != null) {
            missingId = R.id.layoutProgress;
            View layoutProgress = b_2.findChildViewById(rootView, R.id.layoutProgress);
            if (layoutProgress != null) {
                ProgressOverlayBinding progressBinding = ProgressOverlayBinding.bind(layoutProgress);
                missingId = R.id.tvHeader;
                TextView tvHeader = (TextView) b_2.findChildViewById(rootView, R.id.tvHeader);
                if (tvHeader != null) {
                    missingId = R.id.webViewTerms;
                    WebView webViewTerms = (WebView) b_2.findChildViewById(rootView, R.id.webViewTerms);
                    if (webViewTerms != null) {
                        binding = new TermsBinding((ConstraintLayout) rootView, ivBack, progressBinding, tvHeader, webViewTerms);
                        setContentView(binding.getRootView());

                        try{
                            // Each extra is read only when the intent has extras and that key
                            // exists; otherwise data or title stays null and the matching step
                            // below is skipped.
                            if(getIntent() != null && getIntent().getExtras()!=null && getIntent().hasExtra("data")){
                                data = getIntent().getStringExtra("data");
                            }
                            if(getIntent() != null && getIntent().getExtras()!=null && getIntent().hasExtra("title")){
                                title = getIntent().getStringExtra("title");
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            // A null or empty title keeps whatever header text the layout defines.
                            if(title!=null && !title.isEmpty()){
                                binding.tvHeader.setText(title);
                            }

                            binding.webViewTerms.getSettings().setJavaScriptEnabled(true);
                            // The chrome client is attached before any load so the overlay reacts
                            // to the first page's progress.
                            binding.webViewTerms.setWebChromeClient(new ProgressWebChromeClient(this));
                            DarkModeUtils.applyDarkModeToWebView(this, binding.webViewTerms);

                            if(data != null && !data.isEmpty()){
                                // A string that URLUtil accepts as a URL is fetched; anything
                                // else, such as "<p>Terms</p>", is rendered as HTML with no base
                                // URL.
                                if (URLUtil.isValidUrl(data)){
                                    // Load the URL
                                    binding.webViewTerms.loadUrl(data);
                                } else {
                                    // Load the string content as HTML
                                    binding.webViewTerms.loadDataWithBaseURL(null, data.toString(), "text/html", "UTF-8", null);
                                }
                            }

                            // Force-dark is applied only on API 29 (Q) and above, and only while
                            // DarkModeUtils reports dark mode enabled.
                            if (DarkModeUtils.isDarkModeEnabled(this) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                                z_2.setForceDarkOn(binding.webViewTerms.getSettings());
                            }

                            binding.ivBack.setOnClickListener(new BackClickListener(this));
                            binding.webViewTerms.setWebViewClient(new LinkHandlingWebViewClient(this));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        // Returning here skips the throw below, which is reached only when a
                        // required view is missing.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so a missing tvHeader yields a message
        // ending in the entry name of R.id.tvHeader.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Only back key-down events are taken over; other keys and actions, or an exception,
            // fall through to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.webViewTerms.canGoBack()) {
                    binding.webViewTerms.goBack();
                } else {
                    finish();
                }
                return true; // stop default back button behaviour
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }
}
