package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class SignUpBinding5 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Same type as the progressBar fields in other bindings, but named progressLayout here.
   */
  @NonNull
  public final ProgressOverlayBinding progressLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  /**
   * rootView comes first, then the rest in alphabetical order. rootView and topLayout are both
   * ConstraintLayout, and the two trailing TextViews match too, so swapping either pair compiles.
   */
  public SignUpBinding5(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ProgressOverlayBinding progressLayout,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvSignUpDesc,
      @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressLayout = progressLayout;
    this.topLayout = topLayout;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
