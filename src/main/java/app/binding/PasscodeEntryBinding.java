/*
 * Holds the root and views of a passcode entry layout, including a nested progress overlay
 * binding, as final fields. The constructor only stores its arguments, and there is no inflate or
 * bind here, so the caller must locate every view first.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

public final class PasscodeEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final CustomPassCode edPasscode;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CustomNumericKeyBoard numbericSetPasscode;

  /**
   * A binding of an included layout rather than a view, so the overlay's own views are reached
   * through this object.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView txvLabel;

  /**
   * Positional arguments: the two TextViews at the end share a type, so swapping tvPassCode and
   * txvLabel compiles but exchanges their roles.
   */
  public PasscodeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardEditText, @NonNull CustomPassCode edPasscode,
      @NonNull ImageView imgBack, @NonNull CustomNumericKeyBoard numbericSetPasscode,
      @NonNull ProgressOverlayBinding progressBar, @NonNull TextView tvPassCode,
      @NonNull TextView txvLabel) {
    this.rootView = rootView;
    this.cardEditText = cardEditText;
    this.edPasscode = edPasscode;
    this.imgBack = imgBack;
    this.numbericSetPasscode = numbericSetPasscode;
    this.progressBar = progressBar;
    this.tvPassCode = tvPassCode;
    this.txvLabel = txvLabel;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
