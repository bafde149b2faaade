package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the form, upload and progress views of one screen; every reference is final and set once.
 */
public final class PanUploadBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final CustomMaterialButton buttonNext;

  @NonNull

  public final ConstraintLayout clCameraLayout;

  @NonNull

  public final ConstraintLayout clGalleryLayout;

  @NonNull

  public final ConstraintLayout clMinorInfo;

  @NonNull

  public final ConstraintLayout clPan;

  @NonNull

  public final ConstraintLayout clPanDetails;

  @NonNull

  public final CardView cvDelete;

  @NonNull

  public final CardView cvUpload;

  /**
   * The date field is a CustomDateController, unlike the other ed fields, which are
   * CustomEditText.
   */
  @NonNull

  public final CustomDateController edDob;

  @NonNull

  public final CustomEditText edFatherName;

  @NonNull

  public final CustomEditText edFullName;

  @NonNull

  public final CustomEditText edPan;

  /**
   * imgPan and imgSelectedPan share the ImageView type, as do cvDelete and cvUpload, so the
   * compiler cannot tell them apart.
   */
  @NonNull

  public final ImageView imgPan;

  @NonNull

  public final ImageView imgSelectedPan;

  @NonNull

  public final AppCompatImageView ivFirstBenefits;

  @NonNull

  public final LinearLayout llBottom;

  @NonNull

  public final LinearLayout llDotRectangle;

  @NonNull

  public final MaterialCheckBox panCheckBox;

  /**
   * A nested binding rather than a view; reach its views through its own fields.
   */
  @NonNull

  public final ProgressOverlayBinding progressBar;

  @NonNull

  public final AppCompatTextView tvFirstBenefits;

  @NonNull

  public final TextView txvErrorUpload;

  @NonNull

  public final TextView txvFrontPan;

  @NonNull

  public final TextView txvPanVerify;

  @NonNull

  public final TextView txvPanVerifyDesc;

  @NonNull

  public final TextView txvSubmitTicket;

  /**
   * Twenty-six arguments. The six ConstraintLayout, three CustomEditText and five TextView
   * parameters are interchangeable to the compiler, so reordering any of them silently swaps
   * views.
   */
  public PanUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonNext, @NonNull ConstraintLayout clCameraLayout,
      @NonNull ConstraintLayout clGalleryLayout, @NonNull ConstraintLayout clMinorInfo,
      @NonNull ConstraintLayout clPan, @NonNull ConstraintLayout clPanDetails,
      @NonNull CardView cvDelete, @NonNull CardView cvUpload,
      @NonNull CustomDateController edDob, @NonNull CustomEditText edFatherName,
      @NonNull CustomEditText edFullName, @NonNull CustomEditText edPan, @NonNull ImageView imgPan,
      @NonNull ImageView imgSelectedPan, @NonNull AppCompatImageView ivFirstBenefits,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDotRectangle,
      @NonNull MaterialCheckBox panCheckBox, @NonNull ProgressOverlayBinding progressBar,
      @NonNull AppCompatTextView tvFirstBenefits, @NonNull TextView txvErrorUpload,
      @NonNull TextView txvFrontPan, @NonNull TextView txvPanVerify,
      @NonNull TextView txvPanVerifyDesc, @NonNull TextView txvSubmitTicket) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.clCameraLayout = clCameraLayout;
    this.clGalleryLayout = clGalleryLayout;
    this.clMinorInfo = clMinorInfo;
    this.clPan = clPan;
    this.clPanDetails = clPanDetails;
    this.cvDelete = cvDelete;
    this.cvUpload = cvUpload;
    this.edDob = edDob;
    this.edFatherName = edFatherName;
    this.edFullName = edFullName;
    this.edPan = edPan;
    this.imgPan = imgPan;
    this.imgSelectedPan = imgSelectedPan;
    this.ivFirstBenefits = ivFirstBenefits;
    this.llBottom = llBottom;
    this.llDotRectangle = llDotRectangle;
    this.panCheckBox = panCheckBox;
    this.progressBar = progressBar;
    this.tvFirstBenefits = tvFirstBenefits;
    this.txvErrorUpload = txvErrorUpload;
    this.txvFrontPan = txvFrontPan;
    this.txvPanVerify = txvPanVerify;
    this.txvPanVerifyDesc = txvPanVerifyDesc;
    this.txvSubmitTicket = txvSubmitTicket;
  }

  /**
   * Returns the constructor's root unchanged.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
