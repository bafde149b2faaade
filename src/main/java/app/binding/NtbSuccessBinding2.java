/*
 * Holds a NestedScrollView root, an animation view, a button and three TextViews for a success
 * screen, all set once through the constructor. The class does not check that the views belong to
 * the root. getRootView returns the stored root unchanged.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class NtbSuccessBinding2 {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomMaterialButton btnCompleteRisk;

  @NonNull
  public final TextView tvCompleteLater;

  @NonNull
  public final TextView tvNTBSuccessDesc;

  @NonNull
  public final TextView tvNTBSuccessHeader;

  /**
   * The parameter order is root, animation, button, then the three TextViews; those three share a
   * type, so a swapped pair compiles silently.
   */
  public NtbSuccessBinding2(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CustomMaterialButton btnCompleteRisk, @NonNull TextView tvCompleteLater,
      @NonNull TextView tvNTBSuccessDesc, @NonNull TextView tvNTBSuccessHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCompleteRisk = btnCompleteRisk;
    this.tvCompleteLater = tvCompleteLater;
    this.tvNTBSuccessDesc = tvNTBSuccessDesc;
    this.tvNTBSuccessHeader = tvNTBSuccessHeader;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

}
