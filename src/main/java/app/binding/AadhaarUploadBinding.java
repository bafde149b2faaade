/*
 * Holds direct references to the views of one upload screen so callers can reach each widget
 * without searching the view tree. The constructor only copies each argument into a final field.
 * Nothing in this class inflates a layout or looks up an id, so whatever builds an instance must
 * already have found every view. The references never change for the life of the object.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AadhaarUploadBinding {
  /**
   * Kept private and exposed only through getRootView, which returns this same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonVerifyAadhaarOtp;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clFront;

  /**
   * Most widgets here come in matching Front and Back pairs: the container, upload card, delete
   * card, selected image, dotted rectangle and error text. A change to one side usually needs the
   * mirrored change on the other.
   */
  @NonNull
  public final ConstraintLayout clFrontBack;

  @NonNull
  public final CardView cvDeleteBack;

  @NonNull
  public final CardView cvDeleteFront;

  @NonNull
  public final CardView cvUploadBack;

  @NonNull
  public final CardView cvUploadFront;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFront;

  @NonNull
  public final ImageView imgSelectedAadhaarBack;

  @NonNull
  public final ImageView imgSelectedAadhaarFront;

  @NonNull
  public final LinearLayout llDotRectangleBack;

  @NonNull
  public final LinearLayout llDotRectangleFront;

  /**
   * progressBar is not a View but the binding of another layout, so its widgets are reached
   * through that object's own fields rather than by casting.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvAadhaarNote;

  @NonNull
  public final TextView txvAadhaarVerify;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final TextView txvErrorUploadBack;

  @NonNull
  public final TextView txvErrorUploadFront;

  @NonNull
  public final TextView txvFront;

  @NonNull
  public final TextView txvSubmitTicket;

  public AadhaarUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonVerifyAadhaarOtp, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clFront, @NonNull ConstraintLayout clFrontBack,
      @NonNull CardView cvDeleteBack, @NonNull CardView cvDeleteFront,
      @NonNull CardView cvUploadBack, @NonNull CardView cvUploadFront, @NonNull ImageView imgBack,
      @NonNull ImageView imgFront, @NonNull ImageView imgSelectedAadhaarBack,
      @NonNull ImageView imgSelectedAadhaarFront, @NonNull LinearLayout llDotRectangleBack,
      @NonNull LinearLayout llDotRectangleFront, @NonNull ProgressOverlayBinding progressBar,
      @NonNull TextView txvAadhaarNote, @NonNull TextView txvAadhaarVerify,
      @NonNull TextView txvBack, @NonNull TextView txvErrorUploadBack,
      @NonNull TextView txvErrorUploadFront, @NonNull TextView txvFront,
      @NonNull TextView txvSubmitTicket) {
    this.rootView = rootView;
    this.buttonVerifyAadhaarOtp = buttonVerifyAadhaarOtp;
    this.clBack = clBack;
    this.clFront = clFront;
    this.clFrontBack = clFrontBack;
    this.cvDeleteBack = cvDeleteBack;
    this.cvDeleteFront = cvDeleteFront;
    this.cvUploadBack = cvUploadBack;
    this.cvUploadFront = cvUploadFront;
    this.imgBack = imgBack;
    this.imgFront = imgFront;
    this.imgSelectedAadhaarBack = imgSelectedAadhaarBack;
    this.imgSelectedAadhaarFront = imgSelectedAadhaarFront;
    this.llDotRectangleBack = llDotRectangleBack;
    this.llDotRectangleFront = llDotRectangleFront;
    this.progressBar = progressBar;
    this.txvAadhaarNote = txvAadhaarNote;
    this.txvAadhaarVerify = txvAadhaarVerify;
    this.txvBack = txvBack;
    this.txvErrorUploadBack = txvErrorUploadBack;
    this.txvErrorUploadFront = txvErrorUploadFront;
    this.txvFront = txvFront;
    this.txvSubmitTicket = txvSubmitTicket;
  }

  /**
   * Returns the root given to the constructor. Some other holders in this package call the same
   * accessor getRoot, so callers must use the name each class declares.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
