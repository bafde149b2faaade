/*
 * Static helpers that return package-manager query flags, an image reader builder and a typed
 * intent extra, and that register a back callback at overlay priority.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ImageReader;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

public final class r_2 {

    public static PackageManager.ApplicationInfoFlags b() {
        return PackageManager.ApplicationInfoFlags.of((long) PackageManager.GET_META_DATA);
    }

    public static PackageManager.ComponentInfoFlags c() {
        // The bitwise OR makes queries match disabled components and include their metadata.
        return PackageManager.ComponentInfoFlags.of(PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_META_DATA);
    }

    public static PackageManager.ResolveInfoFlags d() {
        // Flag value 0 requests no extra query options.
        return PackageManager.ResolveInfoFlags.of(0);
    }

    public static ImageReader.Builder e(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static Serializable j(Intent intent) {
        // The typed overload returns null when the extra is missing or is not of the given class.
        return intent.getSerializableExtra("com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter", com.dexterous.flutterlocalnotifications.c_2.class);
    }

    public static void l(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.x_2 onBackInvokedCallback) {
        // PRIORITY_OVERLAY puts this callback ahead of default-priority ones while it stays
        // registered.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackInvokedCallback);
    }
}
