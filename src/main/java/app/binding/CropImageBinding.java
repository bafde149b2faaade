/*
 * Holds the views of an image-cropping screen: a CropImageView from the canhub cropper library, a
 * save button, delete and rotate cards, a back image, a pattern image and three info texts. The
 * constructor only stores them, and the root is read back through getRootView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.canhub.cropper.CropImageView;

public final class CropImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonSave;

  /**
   * Typed as the library's CropImageView rather than a generic ImageView, so crop-specific calls
   * can be made on it directly.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvRotate;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPattern;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txvCropImgInfo;

  @NonNull
  public final TextView txvOnboardingCropImgInfo;

  @NonNull
  public final TextView txvOnboardingCropImgInfoDesc;

  /**
   * Takes ten children plus the root and stores each one without null checks.
   */
  public CropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSave, @NonNull CropImageView cropImageView,
      @NonNull CardView cvDelete, @NonNull CardView cvRotate, @NonNull ImageView imgBack,
      @NonNull ImageView imgPattern, @NonNull LinearLayout linearLayout,
      @NonNull TextView txvCropImgInfo, @NonNull TextView txvOnboardingCropImgInfo,
      @NonNull TextView txvOnboardingCropImgInfoDesc) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.cropImageView = cropImageView;
    this.cvDelete = cvDelete;
    this.cvRotate = cvRotate;
    this.imgBack = imgBack;
    this.imgPattern = imgPattern;
    this.linearLayout = linearLayout;
    this.txvCropImgInfo = txvCropImgInfo;
    this.txvOnboardingCropImgInfo = txvOnboardingCropImgInfo;
    this.txvOnboardingCropImgInfoDesc = txvOnboardingCropImgInfoDesc;
  }

  /**
   * Returns the root given to the constructor.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
