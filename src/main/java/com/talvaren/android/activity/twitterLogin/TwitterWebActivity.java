/*
 * Activity that lets the base activity finish its own creation step first, then sets its content
 * to the Twitter web layout.
 */
package com.talvaren.android.activity.twitterLogin;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

public class TwitterWebActivity extends BaseActivity {

    WebView webViewLoad;
    ProgressBar progressBar;
    String url="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_web);
    }
}
