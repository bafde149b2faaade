/*
 * Holds typed references to a root layout, an inner layout, an image and two text views; it has no
 * inflate or bind, so instances come only from callers passing existing views to the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EstimatedCreditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPrice;

  @NonNull
  public final AppCompatImageView imagePrice;

  @NonNull
  public final AppCompatTextView txvEstimatedCreditLabel;

  @NonNull
  public final AppCompatTextView txvEstimatedCreditValue;

  /**
   * Parameter order differs from field order: the image and both text views come first and the two
   * ConstraintLayouts last, rootView before constraintPrice, so swapping those two would still
   * compile.
   */
  public EstimatedCreditBinding(@NonNull AppCompatImageView imagePrice,
      @NonNull AppCompatTextView txvEstimatedCreditLabel,
      @NonNull AppCompatTextView txvEstimatedCreditValue, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPrice) {
    this.rootView = rootView;
    this.constraintPrice = constraintPrice;
    this.imagePrice = imagePrice;
    this.txvEstimatedCreditLabel = txvEstimatedCreditLabel;
    this.txvEstimatedCreditValue = txvEstimatedCreditValue;
  }

}
