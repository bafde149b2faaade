/*
 * Bundles the root constraint layout of a container screen with its frame layout and label text,
 * all fixed at construction. The root is read through getRootView, and the other two are public
 * final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView txvLabel;

  public FragmentContainerBinding(@NonNull ConstraintLayout rootView,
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
