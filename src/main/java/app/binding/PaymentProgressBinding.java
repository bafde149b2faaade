package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one layout. The final fields are set once, and the root is reached through
 * getRoot.
 */
public final class PaymentProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStepOne;

  @NonNull
  public final CardView cvStepTwo;

  @NonNull
  public final LinearLayout llStepOneImg;

  @NonNull
  public final LinearLayout llStepTwoImg;

  @NonNull
  public final TextView txvPaymentTimer;

  @NonNull
  public final TextView txvPleaseDontPressBack;

  @NonNull
  public final TextView txvStepOneTitle;

  @NonNull
  public final TextView txvStepTwoTitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvUpiId;

  /**
   * Step one and step two views come in same-typed pairs, so a swapped pair still compiles but
   * binds the wrong step. The five trailing TextViews carry the same risk.
   */
  public PaymentProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvStepOne,
      @NonNull CardView cvStepTwo, @NonNull LinearLayout llStepOneImg,
      @NonNull LinearLayout llStepTwoImg, @NonNull TextView txvPaymentTimer,
      @NonNull TextView txvPleaseDontPressBack, @NonNull TextView txvStepOneTitle,
      @NonNull TextView txvStepTwoTitle, @NonNull TextView txvTitle, @NonNull TextView txvUpiId) {
    this.rootView = rootView;
    this.cvStepOne = cvStepOne;
    this.cvStepTwo = cvStepTwo;
    this.llStepOneImg = llStepOneImg;
    this.llStepTwoImg = llStepTwoImg;
    this.txvPaymentTimer = txvPaymentTimer;
    this.txvPleaseDontPressBack = txvPleaseDontPressBack;
    this.txvStepOneTitle = txvStepOneTitle;
    this.txvStepTwoTitle = txvStepTwoTitle;
    this.txvTitle = txvTitle;
    this.txvUpiId = txvUpiId;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
