package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of one layout, each final and set once. rootView and shimmerMain share a type
 * and are passed separately, so their argument order matters.
 */
public final class ShimmerLoadingBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final CardView viewShim1;

  @NonNull
  public final CardView viewShim2;

  @NonNull
  public final CardView viewShim3;

  @NonNull
  public final CardView viewShim4;

  public ShimmerLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ShimmerFrameLayout shimmerMain,
      @NonNull CardView viewShim1, @NonNull CardView viewShim2, @NonNull CardView viewShim3,
      @NonNull CardView viewShim4) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
    this.viewShim2 = viewShim2;
    this.viewShim3 = viewShim3;
    this.viewShim4 = viewShim4;
  }
}
