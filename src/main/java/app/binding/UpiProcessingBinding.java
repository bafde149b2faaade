package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class UpiProcessingBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final AppCompatImageView ivProcessingUPIPayment;

  @NonNull

  public final ConstraintLayout layoutProcessingUpiPayment;

  @NonNull

  public final AppCompatTextView tvDescription;

  @NonNull

  public final AppCompatTextView tvTitle;

  /**
   * Parameter order differs from field order: rootView comes fourth, after the image and both
   * texts. rootView and layoutProcessingUpiPayment are both ConstraintLayout.
   */
  public UpiProcessingBinding(@NonNull AppCompatImageView ivProcessingUPIPayment,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutProcessingUpiPayment) {
    this.rootView = rootView;
    this.ivProcessingUPIPayment = ivProcessingUPIPayment;
    this.layoutProcessingUpiPayment = layoutProcessingUpiPayment;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
