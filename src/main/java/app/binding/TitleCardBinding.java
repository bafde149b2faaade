/*
 * Holds the root, a Material card and its title text of a single-card layout; all are passed in
 * through the constructor and fixed afterwards.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class TitleCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final TextView tvTitle;

  public TitleCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardMain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root reference stored at construction.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
