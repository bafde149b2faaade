/*
 * Holds direct references to the seven views of one bank row: the root constraint layout, an inner
 * constraint layout, a material card, two images, a title text and a divider view. Callers reach
 * them without lookups. Every reference is final, so it is set once in the constructor and stays
 * fixed for the life of the instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class BankItemBinding {
  /**
   * Kept private and handed out only through getRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardMain;

  @NonNull
  public final MaterialCardView cvBank;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  public BankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardMain, @NonNull MaterialCardView cvBank,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBank, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.cvBank = cvBank;
    this.ivArrowRight = ivArrowRight;
    this.ivBank = ivBank;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
