/*
 * Static wrappers that set fixed platform modes; s() does nothing.
 */
package androidx.activity;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public final class x_2 {

    public static void s() {
    }

    public static void t(ImageDecoder imageDecoder) {
        // Policy 0 is MEMORY_POLICY_LOW_RAM, which allows lower-quality decoding to save memory.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void u(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
