/*
 * Keeps references to a NestedScrollView root, an image and two texts. The constructor only
 * assigns them, so every lookup and null check falls to the caller, and getRootView returns the
 * stored scroll view.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

public final class HoldOnBinding {

  @NonNull

  private final NestedScrollView rootView;

  @NonNull

  public final AppCompatImageView ivHoldOn;

  @NonNull

  public final TextView tvHoldOnHeader;

  @NonNull

  public final TextView tvPremierExperienceDesc;

  public HoldOnBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView ivHoldOn,
      @NonNull TextView tvHoldOnHeader, @NonNull TextView tvPremierExperienceDesc) {
    this.rootView = rootView;
    this.ivHoldOn = ivHoldOn;
    this.tvHoldOnHeader = tvHoldOnHeader;
    this.tvPremierExperienceDesc = tvPremierExperienceDesc;
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

}
