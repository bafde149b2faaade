/*
 * Groups typed references to one row's views: its root layout, a divider, a status icon and four
 * text views. It offers no inflate or bind, so the caller must find the views and pass them to the
 * constructor, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OrderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * The four AppCompatTextView parameters share a type, so their order (date, order id, status,
   * value) is checked only by position.
   */
  public OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvValue = tvValue;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
