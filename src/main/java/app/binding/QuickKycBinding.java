/*
 * Holds the root of the QuickKyc layout and its button, two images and five text views as final
 * fields. The constructor only copies its arguments, and getRootView returns the root it was
 * given, so the caller must find all views before building an instance.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class QuickKycBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonStartKyc;

  @NonNull
  public final ConstraintLayout clSecurity;

  @NonNull
  public final ImageView imgAadhaarCard;

  @NonNull
  public final ImageView imgPanCard;

  @NonNull
  public final TextView txvQuickKyc;

  @NonNull
  public final TextView txvQuickKycDesc;

  @NonNull
  public final TextView txvSecure;

  @NonNull
  public final TextView txvSkipForNow;

  @NonNull
  public final TextView txvWhyKyc;

  /**
   * The five TextView parameters come in a row, so their order must match the fields they feed; a
   * swap compiles but shows text in the wrong place.
   */
  public QuickKycBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonStartKyc, @NonNull ConstraintLayout clSecurity,
      @NonNull ImageView imgAadhaarCard, @NonNull ImageView imgPanCard,
      @NonNull TextView txvQuickKyc, @NonNull TextView txvQuickKycDesc,
      @NonNull TextView txvSecure, @NonNull TextView txvSkipForNow,
      @NonNull TextView txvWhyKyc) {
    this.rootView = rootView;
    this.buttonStartKyc = buttonStartKyc;
    this.clSecurity = clSecurity;
    this.imgAadhaarCard = imgAadhaarCard;
    this.imgPanCard = imgPanCard;
    this.txvQuickKyc = txvQuickKyc;
    this.txvQuickKycDesc = txvQuickKycDesc;
    this.txvSecure = txvSecure;
    this.txvSkipForNow = txvSkipForNow;
    this.txvWhyKyc = txvWhyKyc;
  }

  /**
   * Returns exactly the root passed to the constructor; no lookup or cast happens here.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
