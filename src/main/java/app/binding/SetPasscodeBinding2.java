/*
 * Holds the root and six views of a passcode entry layout, including the app's own passcode field
 * and numeric keyboard classes. It only stores what the constructor receives and returns the root
 * through getRootView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

public final class SetPasscodeBinding2 {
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

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView txvLabel;

  /**
   * Arguments are positional; the two TextViews tvPassCode and txvLabel come last in that order,
   * and swapping them still compiles.
   */
  public SetPasscodeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardEditText, @NonNull CustomPassCode edPasscode,
      @NonNull ImageView imgBack, @NonNull CustomNumericKeyBoard numbericSetPasscode,
      @NonNull TextView tvPassCode, @NonNull TextView txvLabel) {
    this.rootView = rootView;
    this.cardEditText = cardEditText;
    this.edPasscode = edPasscode;
    this.imgBack = imgBack;
    this.numbericSetPasscode = numbericSetPasscode;
    this.tvPassCode = tvPassCode;
    this.txvLabel = txvLabel;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
