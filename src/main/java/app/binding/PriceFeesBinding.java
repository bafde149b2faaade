/*
 * Stores a root layout, a nested constraint layout, an image and two text views in final fields.
 * The constructor copies them without checks.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PriceFeesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPrice;

  @NonNull
  public final AppCompatImageView imagePrice;

  @NonNull
  public final AppCompatTextView txvFeesLabel;

  @NonNull
  public final AppCompatTextView txvFeesValueLabel;

  /**
   * The arguments come in a different order from the fields: the image and the two texts first,
   * then rootView, then constraintPrice. The two ConstraintLayout arguments share a type, so a
   * swap between them compiles unnoticed.
   */
  public PriceFeesBinding(@NonNull AppCompatImageView imagePrice,
      @NonNull AppCompatTextView txvFeesLabel, @NonNull AppCompatTextView txvFeesValueLabel,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintPrice) {
    this.rootView = rootView;
    this.constraintPrice = constraintPrice;
    this.imagePrice = imagePrice;
    this.txvFeesLabel = txvFeesLabel;
    this.txvFeesValueLabel = txvFeesValueLabel;
  }

}
