/*
 * Holds the chosen exposure mode, starting at auto, and turns it into the auto-exposure lock flag
 * of a capture request; setting a mode only stores it, so it reaches the camera when updateBuilder
 * next runs on a builder.
 */
package camera.exposure;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import io.flutter.plugins.camera.CameraProperties;
import io.flutter.plugins.camera.features.CameraFeature;

/**
 * Exposure lock feature.
 *
 * <p>Locks or unlocks the exposure.
 */
public final class ExposureLockFeature extends CameraFeature<ExposureMode> {
  @NonNull
  private ExposureMode currentSetting = ExposureMode.auto;

  public ExposureLockFeature(@NonNull CameraProperties cameraProperties) {
    super(cameraProperties);
  }

  @Override
  public void updateBuilder(@NonNull CaptureRequest.Builder requestBuilder) {
    // The lock is true only for locked, so auto clears any earlier lock.
    requestBuilder.set(
        CaptureRequest.CONTROL_AE_LOCK, currentSetting == ExposureMode.locked);
  }

  @SuppressLint("KotlinPropertyAccess")
  @NonNull
  public ExposureMode getCurrentSetting() {
    return currentSetting;
  }

  public void setCurrentSetting(@NonNull ExposureMode value) {
    this.currentSetting = value;
  }
}
