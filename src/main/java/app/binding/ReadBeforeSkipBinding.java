/*
 * Holds the views of a ConstraintLayout screen: a take-me-back button, an inner ConstraintLayout,
 * two images named imClose and img, and three text views. The constructor only stores the
 * references it is given. getRoot returns the outer root, which is a separate field from the inner
 * constraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class ReadBeforeSkipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonTakeMeBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txvReadBeforeSkip;

  @NonNull
  public final TextView txvReadBeforeSkipDesc;

  @NonNull
  public final TextView txvSkip;

  /**
   * Both constraint layouts share a type, so callers must pass the root first and the inner layout
   * third; swapped arguments would still compile.
   */
  public ReadBeforeSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonTakeMeBack,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imClose,
      @NonNull ImageView img, @NonNull TextView txvReadBeforeSkip,
      @NonNull TextView txvReadBeforeSkipDesc, @NonNull TextView txvSkip) {
    this.rootView = rootView;
    this.buttonTakeMeBack = buttonTakeMeBack;
    this.constraintLayout = constraintLayout;
    this.imClose = imClose;
    this.img = img;
    this.txvReadBeforeSkip = txvReadBeforeSkip;
    this.txvReadBeforeSkipDesc = txvReadBeforeSkipDesc;
    this.txvSkip = txvSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
