/*
 * Stores a FrameLayout container and a label under a ConstraintLayout root. There is no bind or
 * inflate, so callers find the views and pass them to the constructor, and getRootView returns the
 * root unchanged.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentContainerBinding2 {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final FrameLayout fragmentContainer;

  @NonNull

  public final TextView txvLabel;

  public FragmentContainerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView txvLabel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.txvLabel = txvLabel;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
