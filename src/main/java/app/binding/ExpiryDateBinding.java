package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * There is no getRootView here, so the private root cannot be read from outside.
 */
public final class ExpiryDateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintExpiryDate;

  @NonNull
  public final AppCompatImageView imageCalender;

  @NonNull
  public final AppCompatTextView labelExpiryDate;

  @NonNull
  public final AppCompatTextView txvExpiryDateValue;

  /**
   * Unlike most bindings here, the views come first and rootView is fourth, just before
   * constraintExpiryDate. Both are ConstraintLayout, so swapping them compiles.
   */
  public ExpiryDateBinding(@NonNull AppCompatImageView imageCalender,
      @NonNull AppCompatTextView labelExpiryDate, @NonNull AppCompatTextView txvExpiryDateValue,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintExpiryDate) {
    this.rootView = rootView;
    this.constraintExpiryDate = constraintExpiryDate;
    this.imageCalender = imageCalender;
    this.labelExpiryDate = labelExpiryDate;
    this.txvExpiryDateValue = txvExpiryDateValue;
  }
}
