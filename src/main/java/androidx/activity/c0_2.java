/*
 * Static wrappers that build or configure platform objects with fixed constant values for window
 * cutouts, tasks, camera sessions, text spans, web tracing and image decoding.
 */
package androidx.activity;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.hardware.camera2.params.SessionConfiguration;
import android.text.style.TypefaceSpan;
import android.view.WindowManager;
import android.webkit.TracingConfig;

import android.hardware.camera2.CameraCaptureSession;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class c0_2 {

    public static void setLayoutInDisplayCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, so the window extends into the cutout on
        // every edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static ActivityManager.TaskDescription newTaskDescription(String label, int primaryDarkColor) {
        // Icon resource 0 means no icon, and the color becomes the task's primary color.
        return new ActivityManager.TaskDescription(label, 0, primaryDarkColor);
    }

    public static SessionConfiguration newSessionConfiguration(ArrayList allOutputs, ExecutorService executor, CameraCaptureSession.StateCallback callback) {
        // Session type 0 is SESSION_REGULAR.
        return new SessionConfiguration(0, allOutputs, executor, callback);
    }

    public static TypefaceSpan newTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 is ALLOCATOR_SOFTWARE, so decoded bitmaps use ordinary memory rather than hardware
        // buffers.
        imageDecoder.setAllocator(1);
    }
}
