/*
 * Holds the views of one screen layout: a ConstraintLayout root with an animation view, a proceed
 * button and three text views. The constructor only stores the references it is given, so whoever
 * builds it must supply non-null views that already sit inside the root. getRoot hands back that
 * root so a caller can attach the whole layout.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AccountSetupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomMaterialButton buttonProceedSetupAc;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  public AccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CustomMaterialButton buttonProceedSetupAc, @NonNull TextView tvBottom,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonProceedSetupAc = buttonProceedSetupAc;
    this.tvBottom = tvBottom;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
