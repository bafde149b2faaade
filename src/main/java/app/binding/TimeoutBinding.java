package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the timeout screen views. buttonRetry is the only button it exposes.
 */
public final class TimeoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonRetry;

  @NonNull
  public final ImageView imgTimeOut;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  /**
   * txvSubTitle comes before txvTitle here, and both are TextViews, so a swapped argument
   * compiles.
   */
  public TimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonRetry, @NonNull ImageView imgTimeOut,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imgTimeOut = imgTimeOut;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
