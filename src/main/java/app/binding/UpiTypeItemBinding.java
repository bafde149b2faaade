/*
 * Holds the views of one UPI option entry as final fields: a card with an icon and a name, plus an
 * error text. The constructor stores the views a caller passes from one inflated item, and getRoot
 * returns the item's top ConstraintLayout.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class UpiTypeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final AppCompatImageView ivUpiType;

  /**
   * An error text kept for each item beside its card, rather than one for the whole list.
   */
  @NonNull
  public final TextView tvEditTextError;

  @NonNull
  public final AppCompatTextView tvUpiType;

  public UpiTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMain, @NonNull AppCompatImageView ivUpiType,
      @NonNull TextView tvEditTextError, @NonNull AppCompatTextView tvUpiType) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.ivUpiType = ivUpiType;
    this.tvEditTextError = tvEditTextError;
    this.tvUpiType = tvUpiType;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
