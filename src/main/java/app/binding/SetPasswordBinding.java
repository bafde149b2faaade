package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds the password screen views. The five ivPassword and five tvPassword fields are numbered 1
 * to 5.
 */
public final class SetPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonSetPassword;

  @NonNull
  public final CustomEditText edPassword;

  @NonNull
  public final Group groupPasswordConditions;

  @NonNull
  public final ImageView ivPassword1;

  @NonNull
  public final ImageView ivPassword2;

  @NonNull
  public final ImageView ivPassword3;

  @NonNull
  public final ImageView ivPassword4;

  @NonNull
  public final ImageView ivPassword5;

  @NonNull
  public final TextView tvPassword1;

  @NonNull
  public final TextView tvPassword2;

  @NonNull
  public final TextView tvPassword3;

  @NonNull
  public final TextView tvPassword4;

  @NonNull
  public final TextView tvPassword5;

  @NonNull
  public final TextView txvResetPasswordDesc;

  /**
   * All five images come before all five texts, each set in order 1 to 5. Swapping two arguments
   * of the same type still compiles but binds the wrong view. Nothing checks for null.
   */
  public SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSetPassword, @NonNull CustomEditText edPassword,
      @NonNull Group groupPasswordConditions, @NonNull ImageView ivPassword1,
      @NonNull ImageView ivPassword2, @NonNull ImageView ivPassword3,
      @NonNull ImageView ivPassword4, @NonNull ImageView ivPassword5,
      @NonNull TextView tvPassword1, @NonNull TextView tvPassword2, @NonNull TextView tvPassword3,
      @NonNull TextView tvPassword4, @NonNull TextView tvPassword5,
      @NonNull TextView txvResetPasswordDesc) {
    this.rootView = rootView;
    this.buttonSetPassword = buttonSetPassword;
    this.edPassword = edPassword;
    this.groupPasswordConditions = groupPasswordConditions;
    this.ivPassword1 = ivPassword1;
    this.ivPassword2 = ivPassword2;
    this.ivPassword3 = ivPassword3;
    this.ivPassword4 = ivPassword4;
    this.ivPassword5 = ivPassword5;
    this.tvPassword1 = tvPassword1;
    this.tvPassword2 = tvPassword2;
    this.tvPassword3 = tvPassword3;
    this.tvPassword4 = tvPassword4;
    this.tvPassword5 = tvPassword5;
    this.txvResetPasswordDesc = txvResetPasswordDesc;
  }

  /**
   * Always returns the root passed to the constructor.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
