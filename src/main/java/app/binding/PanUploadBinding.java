/*
 * Inflates fragment_pan_verification and gathers its views into one holder: CustomEditText fields
 * edPan, edFullName and edFatherName, a CustomDateController edDob, a MaterialCheckBox, camera and
 * gallery layouts, upload and delete cards, image previews, several texts, a next button and a
 * nested ProgressOverlayBinding. inflate runs every lookup in a fixed order inside one labelled
 * block and returns only if each one is found. The first missing ID stops the run and becomes a
 * NullPointerException message. The constructor just stores its arguments, so the object carries
 * no state beyond these final references.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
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
import com.talvaren.android.R;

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

  @NonNull

  public final CustomDateController edDob;

  @NonNull

  public final CustomEditText edFatherName;

  @NonNull

  public final CustomEditText edFullName;

  @NonNull

  public final CustomEditText edPan;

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
   * Nested binding built from the included progress view; only this wrapper is kept, not the raw
   * view.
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
   * Parameter order is the field order with rootView first. Many neighbours share a type, with
   * five ConstraintLayouts, three CustomEditTexts and five trailing TextViews, so a swap compiles
   * and binds the wrong view.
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
   * Returns the root passed to the constructor, which inflate sets to the inflated layout's top
   * view.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_pan_verification against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static PanUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // attachToRoot is false even when attaching: parent only supplies layout params, and the
    // manual addView below keeps the returned view as the layout's own root. parent must be
    // non-null when attachToParent is true, and the root is added before any lookup, so a
    // missing-view exception leaves it already inside parent.
    View rootView = inflater.inflate(R.layout.fragment_pan_verification, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonNext;
      // Each cast assumes the view's class; a view that exists with this ID but has another class
      // throws ClassCastException rather than the missing-ID message.
      CustomMaterialButton buttonNext = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.clCameraLayout;
      ConstraintLayout clCameraLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clCameraLayout == null) {
        break missingId;
      }

      id = R.id.clGalleryLayout;
      ConstraintLayout clGalleryLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clGalleryLayout == null) {
        break missingId;
      }

      id = R.id.clMinorInfo;
      ConstraintLayout clMinorInfo = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMinorInfo == null) {
        break missingId;
      }

      id = R.id.clPan;
      ConstraintLayout clPan = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clPan == null) {
        break missingId;
      }

      id = R.id.clPanDetails;
      ConstraintLayout clPanDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clPanDetails == null) {
        break missingId;
      }

      id = R.id.cvDelete;
      CardView cvDelete = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cvUpload;
      CardView cvUpload = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvUpload == null) {
        break missingId;
      }

      id = R.id.edDob;
      // Cast to CustomDateController, a different type from the CustomEditText fields around it,
      // so the view under this ID must be of that class.
      CustomDateController edDob = (CustomDateController) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edDob == null) {
        break missingId;
      }

      id = R.id.edFatherName;
      CustomEditText edFatherName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edFatherName == null) {
        break missingId;
      }

      id = R.id.edFullName;
      CustomEditText edFullName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edFullName == null) {
        break missingId;
      }

      id = R.id.edPan;
      CustomEditText edPan = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edPan == null) {
        break missingId;
      }

      id = R.id.imgPan;
      ImageView imgPan = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPan == null) {
        break missingId;
      }

      id = R.id.imgSelectedPan;
      ImageView imgSelectedPan = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgSelectedPan == null) {
        break missingId;
      }

      id = R.id.ivFirstBenefits;
      AppCompatImageView ivFirstBenefits = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivFirstBenefits == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDotRectangle;
      LinearLayout llDotRectangle = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llDotRectangle == null) {
        break missingId;
      }

      // The XML ID uses underscores while the field is camel case; renaming the ID in the layout
      // means changing this reference, not the field name.
      id = R.id.pan_check_box;
      MaterialCheckBox panCheckBox = (MaterialCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (panCheckBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Kept as a plain View because it is only wrapped; the binding built from it, not this View,
      // goes to the constructor.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // bind runs in the middle of the sequence, so anything it throws stops inflate before
      // tvFirstBenefits and the later IDs are checked.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.tvFirstBenefits;
      AppCompatTextView tvFirstBenefits = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvFirstBenefits == null) {
        break missingId;
      }

      id = R.id.txvErrorUpload;
      TextView txvErrorUpload = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvErrorUpload == null) {
        break missingId;
      }

      id = R.id.txvFrontPan;
      TextView txvFrontPan = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvFrontPan == null) {
        break missingId;
      }

      id = R.id.txvPanVerify;
      TextView txvPanVerify = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPanVerify == null) {
        break missingId;
      }

      id = R.id.txvPanVerifyDesc;
      TextView txvPanVerifyDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPanVerifyDesc == null) {
        break missingId;
      }

      id = R.id.txvSubmitTicket;
      TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubmitTicket == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a top view that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new PanUploadBinding((ConstraintLayout) rootView, buttonNext, clCameraLayout, clGalleryLayout, clMinorInfo, clPan, clPanDetails, cvDelete, cvUpload, edDob, edFatherName, edFullName, edPan, imgPan, imgSelectedPan, ivFirstBenefits, llBottom, llDotRectangle, panCheckBox, binding_progressBar, tvFirstBenefits, txvErrorUpload, txvFrontPan, txvPanVerify, txvPanVerifyDesc, txvSubmitTicket);
    }
    // For example, if cvUpload is absent, id still holds R.id.cvUpload, the message ends with
    // id/cvUpload, and later views such as edDob are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
