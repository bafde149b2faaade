/*
 * Holds the root, an inner ConstraintLayout and one text view of a small layout, and only stores
 * the references given to its constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FatherNameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final AppCompatTextView tvFatherName;

  /**
   * tvFatherName comes first here and rootView second; the two ConstraintLayout arguments share a
   * type, so swapping them compiles but mixes up root and constraintMain.
   */
  public FatherNameBinding(@NonNull AppCompatTextView tvFatherName,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintMain) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.tvFatherName = tvFatherName;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
