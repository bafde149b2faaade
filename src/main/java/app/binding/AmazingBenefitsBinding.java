/*
 * Holds direct references to the views of one screen section: a ConstraintLayout root, a card, an
 * OK button, a close image, an animation image, two headers and six numbered benefit rows, each an
 * image paired with a text. There is no bind or inflate here, so whatever creates the object must
 * find every view itself and pass it to the constructor, which only stores them. All fields are
 * final and marked @NonNull, so they stay fixed for the binding's life and callers read them
 * directly instead of searching the hierarchy again.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AmazingBenefitsBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView animationView;

  @NonNull

  public final CustomMaterialButton btnOkey;

  @NonNull

  public final CardView cvAmazingBenefits;

  @NonNull

  public final AppCompatImageView ivFifthBenefits;

  @NonNull

  public final AppCompatImageView ivFirstBenefits;

  @NonNull

  public final AppCompatImageView ivFourthBenefits;

  @NonNull

  public final AppCompatImageView ivSecondBenefits;

  @NonNull

  public final AppCompatImageView ivSixthBenefits;

  @NonNull

  public final AppCompatImageView ivThirdBenefits;

  @NonNull

  public final AppCompatTextView tvAmazingBenefitsHeader;

  /**
   * Typed as ImageView, not as a text view, so only image APIs are available through this field.
   */
  @NonNull

  public final ImageView tvClose;

  @NonNull

  public final AppCompatTextView tvFifthBenefits;

  @NonNull

  public final AppCompatTextView tvFirstBenefits;

  @NonNull

  public final AppCompatTextView tvFourthBenefits;

  @NonNull

  public final AppCompatTextView tvHeader;

  @NonNull

  public final AppCompatTextView tvSecondBenefits;

  @NonNull

  public final AppCompatTextView tvSixthBenefits;

  @NonNull

  public final AppCompatTextView tvThirdBenefits;

  /**
   * Parameters follow the fields' alphabetical order with rootView first. Several neighbours share
   * a type (six AppCompatImageView, eight AppCompatTextView), so swapping two of them still
   * compiles and silently wires the wrong view; callers must keep this order.
   */
  public AmazingBenefitsBinding(@NonNull ConstraintLayout rootView,

      @NonNull ImageView animationView, @NonNull CustomMaterialButton btnOkey,

      @NonNull CardView cvAmazingBenefits, @NonNull AppCompatImageView ivFifthBenefits,

      @NonNull AppCompatImageView ivFirstBenefits, @NonNull AppCompatImageView ivFourthBenefits,

      @NonNull AppCompatImageView ivSecondBenefits, @NonNull AppCompatImageView ivSixthBenefits,

      @NonNull AppCompatImageView ivThirdBenefits,
      @NonNull AppCompatTextView tvAmazingBenefitsHeader, @NonNull ImageView tvClose,
      @NonNull AppCompatTextView tvFifthBenefits, @NonNull AppCompatTextView tvFirstBenefits,
      @NonNull AppCompatTextView tvFourthBenefits, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvSecondBenefits, @NonNull AppCompatTextView tvSixthBenefits,
      @NonNull AppCompatTextView tvThirdBenefits) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnOkey = btnOkey;
    this.cvAmazingBenefits = cvAmazingBenefits;
    this.ivFifthBenefits = ivFifthBenefits;
    this.ivFirstBenefits = ivFirstBenefits;
    this.ivFourthBenefits = ivFourthBenefits;
    this.ivSecondBenefits = ivSecondBenefits;
    this.ivSixthBenefits = ivSixthBenefits;
    this.ivThirdBenefits = ivThirdBenefits;
    this.tvAmazingBenefitsHeader = tvAmazingBenefitsHeader;
    this.tvClose = tvClose;
    this.tvFifthBenefits = tvFifthBenefits;
    this.tvFirstBenefits = tvFirstBenefits;
    this.tvFourthBenefits = tvFourthBenefits;
    this.tvHeader = tvHeader;
    this.tvSecondBenefits = tvSecondBenefits;
    this.tvSixthBenefits = tvSixthBenefits;
    this.tvThirdBenefits = tvThirdBenefits;
  }

  /**
   * Returns the root passed to the constructor; no lookup happens here, so the call is cheap and
   * can be repeated.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
