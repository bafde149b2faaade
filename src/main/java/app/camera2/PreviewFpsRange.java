package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.annotation.NonNull;

import io.flutter.plugins.camera.features.a_2;
import io.flutter.plugins.camera.m_2;
import io.flutter.plugins.camera.n_2;
import io.flutter.plugins.camera.u_2;

/**
 * The Preview FPS range feature implementation.
 */


public final class PreviewFpsRange extends a_2<Range<Integer>> {

    private Range<Integer> currentSetting;

    /**
     * @param cameraProperties properties of the current camera device.
     */
    public PreviewFpsRange(@NonNull m_2 cameraProperties) {
        super(cameraProperties);
        // [PIXEL 4a] Set the min and max fps to 30fps
        boolean isGooglePixel4a =
                BRAND_GOOGLE.equals(u_2.BRAND) && MODEL_PIXEL_4A.equals(u_2.MODEL);
        // On a Pixel 4a the reported ranges are ignored and a fixed 30–30 range is used.
        if (isGooglePixel4a) {
            this.currentSetting = MAX_PIXEL4A_RANGE;
        } else {
            // This may be null when no reported range has an upper bound of at least 10.
            this.currentSetting = computeBestPreviewFpsRange(cameraProperties, 10);
        }
    }


    // Picks the range with the highest upper bound that is at least minFps.
    private Range<Integer> computeBestPreviewFpsRange(
            @NonNull m_2 cameraProperties, int minFps) {
        Range<Integer> bestPreviewFpsRange = null;
        Range<Integer>[] ranges = ((n_2) cameraProperties).c();
        if (ranges != null) {
            for (Range<Integer> range : ranges) {
                int upperValue = range.getUpper();
                // Ties keep the earlier range. For [15,15], [7,30], [30,30] with minFps 10, the
                // result is [7,30].
                if (upperValue >= minFps
                        && (bestPreviewFpsRange == null
                        || upperValue > bestPreviewFpsRange.getUpper())) {
                    bestPreviewFpsRange = range;
                }
            }
        }
        return bestPreviewFpsRange;
    }

    private static final String BRAND_GOOGLE = "google";
    private static final String MODEL_PIXEL_4A = "Pixel 4a";

    // [PIXEL 4a] Fixed 30fps range used on Pixel 4a devices
    private static final Range<Integer> MAX_PIXEL4A_RANGE = new Range<Integer>(30, 30);

    @Override
    public void a(@NonNull CaptureRequest.Builder requestBuilder) {
        // Whatever b last stored is written as-is, including null.
        requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, currentSetting);
    }

    public void b(@NonNull Range<Integer> currentSetting) {
        this.currentSetting = currentSetting;
    }
}
