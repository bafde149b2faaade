/*
 * Shows a terms or declaration document, either as a web page in a WebView or as plain text, with
 * a title chosen from the type extra. onCreate works out which source to use from the url, data,
 * terms_content and type extras and chooses between two layouts. It then sets up the WebView:
 * JavaScript on, a spinner tied to load progress, forced dark rendering when needed, and link
 * handling that sends mail, phone and PDF links to other apps. The back key walks the web history
 * before closing, and screen open and exit are logged under one screen name.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.z_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.AppDateUtils;

import androidx.datastore.preferences.b_2;

public class TermConditionActivity extends BaseActivity {
    private ProgressBar progressBar;

    TextView textView8;
    TextView tvContent;
    ImageView backButton;
    WebView webviewTC;
    /**
     * This page loads when no extra changes it. A url extra replaces it, and a data or type extra
     * clears it to empty.
     */
    String url = "https://mobile-screens.example/platform-t&c?param=platform";
    String data = "";
    String type = "";
    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the exit is logged after it.
        super.onBackPressed();
        b_2.logScreenExit("TermsAndConditionsScreen");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A data extra selects the alternate layout. Both layouts are expected to hold the
            // view IDs looked up below, since those lookups are shared.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("data") != null) {
                setContentView(R.layout.activity_yes_term_condition);
                b_2.logScreenOpen("TermsAndConditionsScreen");
            } else {
                b_2.logScreenOpen("TermsAndConditionsScreen");
                setContentView(R.layout.activity_term_condition);
            }

            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);

            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("url") != null) {
                 url = getIntent().getStringExtra("url");
            }
            // Order matters: data clears url, terms_content then replaces data's text, and type
            // clears url again. Example: url plus type pep clears the url; pep has no page below,
            // so tvContent shows data (empty here) under the PEP title.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("data") != null) {
                 data = getIntent().getStringExtra("data");
                url = "";
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("terms_content") != null) {
                 data = getIntent().getStringExtra("terms_content");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("type") != null) {
                 type = getIntent().getStringExtra("type");
                url = "";
            }
            progressBar = findViewById(R.id.progressBar);
            textView8 = findViewById(R.id.textView8);
            tvContent = findViewById(R.id.tvContent);
            backButton = findViewById(R.id.backButton);
            webviewTC = findViewById(R.id.webview_tc);
            webviewTC.getSettings().setJavaScriptEnabled(true);

            webviewTC.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    consoleMessage.message();
                    consoleMessage.lineNumber();
                    consoleMessage.sourceId();

                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        // The spinner shows at any progress below 100 and hides at 100.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            // Forced dark applies only on API 29 and up, and only when the app's dark mode is on.
            if(DarkModeUtils.isDarkModeEnabled(this) && Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
                z_2.setForceDarkOn(webviewTC.getSettings());

            // An empty url means type decides. Six types load a fixed page in the WebView; any
            // other type, or none, hides the WebView and shows data as text.
            if (url.equals("")) {
                if (type.equals("yes_terms")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    webviewTC.loadUrl("https://www.yesbank.in/pdf?name=regulatorypolicies_termsandconditions.pdf");
                } else if (type.equals("yes_declaration")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    // This page comes from the app's raw resources rather than the network.
                    webviewTC.loadUrl("file:///android_res/raw/yesbank_docs.html");
                } else if (type.equals("dw_terms")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    webviewTC.loadUrl("https://apps.drivewealth.com/disclosures/?sweepType=bank&ria=ExampleFirm&tradingType=lpma");
                } else if (type.equals("dw_privacy_policy")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    webviewTC.loadUrl("https://legal.drivewealth.com/privacy-policy");
                } else if (type.equals("dw_market_agreement")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    webviewTC.loadUrl("https://apps.drivewealth.com/disclosures/?showOnlyTaxDoc=true&citizenship=IND");
                } else if (type.equals("broker_terms")) {
                    webviewTC.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    webviewTC.loadUrl("https://mobile-screens.example/broking-t&c?param=broking");
                } else {
                    webviewTC.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(data);
                }
            } else {
                // A non-empty url skips the type checks, and the views keep the visibility set by
                // the layout.
                webviewTC.loadUrl(url);
            }
            // The title depends only on type, apart from the content choice. pep, citizen,
            // aadhar_data_declarations and vkyc get their own titles, while their content always
            // comes from the data text because type clears url.
            if (type.equals("yes_terms")) {
                textView8.setText(getApplicationContext().getString(R.string.yes_bank_terms_declaration));
            } else if (type.equals("yes_declaration")) {
                textView8.setText(getApplicationContext().getString(R.string.yes_bank_onboarding_declaration));
            } else if (type.equals("pep")) {
                textView8.setText(getApplicationContext().getString(R.string.pep_declaration));
            } else if (type.equals("citizen")) {
                textView8.setText(getApplicationContext().getString(R.string.indian_taxable_declaration));
            } else if (type.equals("dw_privacy_policy")) {
                textView8.setText(getApplicationContext().getString(R.string.privacy_policy));
            } else if (type.equals("dw_market_agreement")) {
                textView8.setText(getApplicationContext().getString(R.string.terms_and_conditions_emp));
            } else if (type.equals("broker_terms")) {
                textView8.setText(getApplicationContext().getString(R.string.appreciate_broking_terms));
            } else if (type.equals("aadhar_data_declarations")) {
                textView8.setText(getApplicationContext().getString(R.string.aadhaar_data_declaration2));
            } else if (type.equals("vkyc")) {
                textView8.setText(getApplicationContext().getString(R.string.vkyc_tnc));
            } else {
                // Any other type, or none, gets the generic title.
                textView8.setText(getString(R.string.t_c));
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The on-screen back button closes right away without walking the web history,
                    // unlike the hardware back key.
                    b_2.logScreenExit("TermsAndConditionsScreen");
                    finish();
                }
            });
            webviewTC.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView invView, String urlString) {
                    Context context = TermConditionActivity.this;
                    Uri uri = Uri.parse(urlString);
                    // mail, phone and PDF links go to other apps; everything else stays in this WebView
                    try {
                        // Checks run in order: mailto first, then tel, then a .pdf ending. A start
                        // failure, such as no app for the intent, is caught and that link is not
                        // opened.
                        if (uri.toString().startsWith("mailto:")) {
                            context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                        } else if (uri.toString().startsWith("tel:")) {
                            context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                        } else if (uri.toString().endsWith(".pdf")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } else {
                            invView.loadUrl(uri.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Always returns true, so the WebView never loads a link by itself. Ordinary
                    // links are loaded here by hand and stay in this view.
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: the web history steps back first, and the screen closes only when
        // there is no history left.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webviewTC.canGoBack()) {
                webviewTC.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit is logged on every destroy, whatever closed the screen.
        b_2.logScreenExit("TermsAndConditionsScreen");
    }
}
