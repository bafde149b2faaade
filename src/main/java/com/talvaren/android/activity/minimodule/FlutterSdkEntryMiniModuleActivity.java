package com.talvaren.android.activity.minimodule;

import android.content.Intent;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Host of the Flutter mini module. Callers pick the Flutter screen with the "route" extra, for
 * example "home_dashboard" or "addFundsUpi"; without it Flutter opens at its default route.
 */
public class FlutterSdkEntryMiniModuleActivity extends FlutterActivity {

    /**
     * Set once a biometric outcome has been answered to Flutter, so the repeated callbacks of the
     * same prompt do not answer again.
     */
    private boolean biometricResultDelivered = false;

    public static boolean canDeliverBiometricResult(FlutterSdkEntryMiniModuleActivity activity) {
        return !activity.biometricResultDelivered;
    }

    public static void onBiometricResultDelivered(FlutterSdkEntryMiniModuleActivity activity) {
        activity.biometricResultDelivered = true;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("route") != null) {
            flutterEngine.getNavigationChannel().setInitialRoute(intent.getStringExtra("route"));
        }
    }
}
