/*
 * Thin static wrappers that each apply one platform setting or build one platform object. They
 * cover window inset builder fields, image reader and codec performance point creation, audio
 * capture policy, status bar contrast and forced web dark mode.
 */
package androidx.activity;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.ImageReader;
import android.media.MediaCodecInfo;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebSettings;

public final class z_2 {
    public static void setSystemGestureInsets(WindowInsets.Builder result, Insets consumedInsets) {
        result.setSystemGestureInsets(consumedInsets);
    }
    public static Insets bottomInsets(int bottomInset) {
        // Only the bottom edge is set: bottomInsets(48) gives insets (0, 0, 0, 48).
        return Insets.of(0, 0, 0, bottomInset);
    }
    public static ImageReader newImageReader(int minImageCountInt4, int imagesPerSegmentInt8) {
        // The two arguments are used as width and height. Format 1, at most 3 images and usage 768
        // are fixed.
        return ImageReader.newInstance(minImageCountInt4, imagesPerSegmentInt8, 1, 3, 768L);
    }
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width,int height,int frameRate) {
        // A plain pass-through to the constructor, so the caller supplies all three values.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width,height,frameRate);
    }
    public static void setAllowedCapturePolicy(AudioAttributes.Builder format,int capturePolicy) {
        format.setAllowedCapturePolicy(capturePolicy);
    }
    public static void disableStatusBarContrastEnforcement(Window window) {
        // false stops the system from adding a contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }
    public static void setTappableElementInsets(WindowInsets.Builder setTappableElementInsets, Insets tappableInsets) {
        // Unlike the other inset setters, the builder parameter here shares the method's name.
        setTappableElementInsets.setTappableElementInsets(tappableInsets);
    }
    public static void setForceDarkOn(WebSettings webSettings) {
        // FORCE_DARK_ON always renders web content in a dark theme.
        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
