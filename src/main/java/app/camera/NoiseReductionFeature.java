/*
 * Camera feature that holds a noise reduction setting and writes the matching Camera2 mode into
 * capture requests. The constructor fills a setting-to-mode table and adds two modes only on SDK
 * 23 or later. a() writes the current setting's mode from that table, but only if the camera
 * reports at least one available mode.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import io.flutter.plugins.camera.features.a_2;
import io.flutter.plugins.camera.n_2;
import io.flutter.plugins.camera.o0_2;

import java.util.HashMap;

public final class NoiseReductionFeature extends a_2<NoiseReductionSetting> {
    @NonNull
    private NoiseReductionSetting currentSetting = NoiseReductionSetting.fast;
    private final HashMap<NoiseReductionSetting, Integer> NOISE_REDUCTION_MODES = new HashMap<>();

    public NoiseReductionFeature(@NonNull n_2 cameraProperties) {
        super(cameraProperties);

        NOISE_REDUCTION_MODES.put(NoiseReductionSetting.off, CaptureRequest.NOISE_REDUCTION_MODE_OFF);
        NOISE_REDUCTION_MODES.put(NoiseReductionSetting.fast, CaptureRequest.NOISE_REDUCTION_MODE_FAST);
        NOISE_REDUCTION_MODES.put(NoiseReductionSetting.highQuality, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);

        if (o0_2.SDK_VERSION >= 23) {
            // These two mode constants exist only from API 23, so on older devices minimal and
            // zeroShutterLag have no entry.
            NOISE_REDUCTION_MODES.put(NoiseReductionSetting.minimal, CaptureRequest.NOISE_REDUCTION_MODE_MINIMAL);
            NOISE_REDUCTION_MODES.put(NoiseReductionSetting.zeroShutterLag, CaptureRequest.NOISE_REDUCTION_MODE_ZERO_SHUTTER_LAG);
        }
    }

    @Override
    public final void a(@NonNull CaptureRequest.Builder requestBuilder) {
    // 지원 여부 확인
        int[] availableModes = ((n_2) cameraProperties).a();
        // A null or empty mode list leaves the request as it was.
        if (availableModes == null || availableModes.length <= 0) {
            return;
        }

        // Only emptiness is tested above; the chosen mode is set whatever entries availableModes
        // holds.
        requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, NOISE_REDUCTION_MODES.get(currentSetting));
    }
}
