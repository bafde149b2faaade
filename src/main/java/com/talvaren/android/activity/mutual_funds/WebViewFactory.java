/*
 * Creates one WebViewPlatformView for each platform-view creation request from Flutter. The
 * creation arguments are decoded with StandardMessageCodec and treated as a map of strings. The
 * views get the activity passed to this factory's constructor, not the context that create
 * receives.
 */
package com.talvaren.android.activity.mutual_funds;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class WebViewFactory extends PlatformViewFactory {
    private final Activity activity;
    public WebViewFactory(Activity activity) {
        // Dart must encode its creation params with the standard codec, because this codec decodes
        // them into the args that create receives.
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final PlatformView create(@NonNull Context context, int viewId, @NonNull Object args) {
        Map<String, String> params = (Map<String, String>) args;
        return new WebViewPlatformView(activity, params);
    }
}
