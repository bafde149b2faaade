package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

public final class SetPasscodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final CustomNumericKeyBoard numbericSetPasscode;

  @NonNull
  public final CustomPassCode passcodeSet;

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  /**
   * Arguments map to fields by position. tvPassCode, tvSignUpDesc and tvSignUpHeader share one
   * type, so swapping them compiles and shows text in the wrong place.
   */
  public SetPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardEditText,
      @NonNull CustomNumericKeyBoard numbericSetPasscode,
      @NonNull CustomPassCode passcodeSet, @NonNull TextView tvPassCode,
      @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.cardEditText = cardEditText;
    this.numbericSetPasscode = numbericSetPasscode;
    this.passcodeSet = passcodeSet;
    this.tvPassCode = tvPassCode;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  /**
   * Returns the outer ConstraintLayout, not cardEditText.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
