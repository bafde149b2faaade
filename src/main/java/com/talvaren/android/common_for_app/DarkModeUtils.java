/*
 * Reads the night bits of the current configuration's uiMode to report whether dark mode is on,
 * and adjusts a WebView in a way chosen by API level.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class DarkModeUtils {

    /*
     * @param : pass the context
     * @return : Returns Boolean value true if the dark mode is enabled.
     * Usecase: boolean flag = DarkModeUtils.isDarkModeEnabled(context);
     * */

    public static boolean isDarkModeEnabled(Context context){
        // The mask keeps only the night bits, so YES, NO and UNDEFINED can be told apart, and
        // UNDEFINED counts as not dark.
        int nightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyDarkModeToWebView(Context context, WebView webView){

        int uiMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // From API 31 (S), the WebView darkens its own content, but only in night mode and when
        // the support library reports ALGORITHMIC_DARKENING; otherwise nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (uiMode == Configuration.UI_MODE_NIGHT_YES && WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
            }
        }else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            webView.setBackgroundColor(ColorUtils.getColor(context, R.color.color_FFFFFFFF));
        }else if (uiMode == Configuration.UI_MODE_NIGHT_YES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.activity.z_2.setForceDarkOn(webView.getSettings());
        }
    }
}
