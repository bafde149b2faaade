/*
 * Holds the root, a button, an image and two text views of a layout with a title and subtitle;
 * only the constructor fills the fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class SuccessScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonSignIn;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  /**
   * txvSubTitle comes before txvTitle in the arguments; both are TextViews, so the compiler will
   * not catch them swapped.
   */
  public SuccessScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSignIn, @NonNull ImageView imgSuccess,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.imgSuccess = imgSuccess;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
