/*
 * Embeds a native WebView in Flutter as a platform view. It loads the "url" creation parameter
 * with JavaScript enabled and handles navigation through PaymentWebViewClient. The static
 * handlePaymentRedirect is what that client calls on every page start and finish. When a URL
 * matches, it asks Dart, on the engine cached as "web_view_engine", to pop the payment screen.
 * dispose destroys the WebView, so the view must not be used afterwards.
 */
package com.talvaren.android.activity.mutual_funds;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public final class WebViewPlatformView implements PlatformView {
    private final WebView webView;
    private final Activity activity;
    public WebViewPlatformView(@NonNull Activity activity, @NonNull Map<String, String> params) {
        this.activity = activity;
        webView = new WebView(activity);
        webView.setBackgroundColor(Color.WHITE);
        // Reads the page to open from the Flutter creation params by its "url" key.
        String url = params.get("url");
        webView.setScrollContainer(true);
        webView.setScrollbarFadingEnabled(true);
        new DialogShowListener(webView, activity).setUp();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this,activity));
        webView.loadUrl(url);
    }

    public static void handlePaymentRedirect(String url) {
        if(url.contains("/fp_redirect/")) {
            // The engine comes from FlutterEngineCache by id, not from PortfolioFragment's static
            // field. With nothing cached under that id, the redirect is ignored.
            FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get("web_view_engine");
            if (flutterEngine != null) {
                // Send a method call to Flutter to pop the current screen
                MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), "getAccess");
                // Sends an empty string argument with a null callback, so no reply is awaited.
                channel.invokeMethod("popPaymentScreen", "", null);
            }
        }
    }

    @Override public View getView() {
        return webView;
    }
    @Override
    public void dispose() {
        webView.destroy();
    }
}
