/*
 * Holds a ConstraintLayout root together with a card, an inner ConstraintLayout named orderType,
 * and a text view named txvOrderType. The constructor stores the references as given, and getRoot
 * returns the root for callers to attach.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class OrderTypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvOrderType;

  @NonNull
  public final ConstraintLayout orderType;

  @NonNull
  public final AppCompatTextView txvOrderType;

  public OrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvOrderType, @NonNull ConstraintLayout orderType,
      @NonNull AppCompatTextView txvOrderType) {
    this.rootView = rootView;
    this.cvOrderType = cvOrderType;
    this.orderType = orderType;
    this.txvOrderType = txvOrderType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
