/*
 * Converts exposure compensation between a real-valued offset and the integer step count placed on
 * a capture request. The camera properties give the step size through e() and the step range
 * through d(). The min and max offsets multiply the ends of that range by the step.
 * setCurrentSetting stores value divided by the step, and a() writes that stored value into
 * CONTROL_AE_EXPOSURE_COMPENSATION.
 */
package camera.exposure2;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.annotation.NonNull;

import io.flutter.plugins.camera.n_2;

/**
 * Controls the auto-exposure compensation configuration on a {@link
 * CaptureRequest.Builder}.
 */
public final class ExposureOffsetFeature extends io.flutter.plugins.camera.features.a_2<Double> {
  /**
   * Holds a step count rather than the offset passed in, and starts at zero.
   */
  private double currentSetting = 0;

  /**
   * Creates a new instance of the {@link ExposureOffsetFeature}.
   *
   * @param cameraProperties Collection of characteristics for the current camera device.
   */
  public ExposureOffsetFeature(@NonNull n_2 cameraProperties) {
    super(cameraProperties);
  }

  @Override
  public final void a(@NonNull CaptureRequest.Builder requestBuilder) {
    // The int cast truncates toward zero, so a stored 1.7 is sent as 1 and -1.7 as -1.
    requestBuilder.set(
        CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, (int) (double)currentSetting);
  }

  public final double getExposureStep() {
    return (double)((n_2)cameraProperties).e();
  }

  public final double getMaxOffset() {
    double abi = 0;
    Range<Integer> compensationRange = ((n_2)cameraProperties).d();
    if (compensationRange != null) {
      // With no range the bound stays 0, so the offset is 0; an upper bound of 12 with a step of
      // 1/6 gives 2.0.
      abi = compensationRange.getUpper();
    }
    return abi * getExposureStep();
  }

  public final double getMinOffset() {
    double abi = 0;
    Range<Integer> compensationRange = ((n_2)cameraProperties).d();
    if (compensationRange != null) {
      abi = compensationRange.getLower();
    }
    return abi * getExposureStep();
  }

 
  @SuppressLint("KotlinPropertyAccess")
  @NonNull
  public final Double getCurrentSetting() {
    // Returns the stored step count; after setting 1.0 with a step of 0.5, this returns 2.0.
    return currentSetting;
  }

  public final void setCurrentSetting(@NonNull Double value) {
    double exposureStep = getExposureStep();
    // For example, 1.0 / 0.5 gives 2.0 steps, while a step of zero gives infinity or NaN.
    currentSetting = value/exposureStep;
  }
}
