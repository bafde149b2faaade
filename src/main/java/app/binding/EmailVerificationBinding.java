/*
 * Holds the views of an email-verification screen as final fields, so a screen controller can set
 * text, counters and button actions on them directly. Only the constructor fills these fields, and
 * it does no lookup of its own. getRoot hands back the top ConstraintLayout for the caller to
 * attach or show.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class EmailVerificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the shared module's CustomMaterialButton, so callers can use whatever that class adds
   * beyond a standard button.
   */
  @NonNull
  public final CustomMaterialButton buttonSignUp;

  @NonNull
  public final ConstraintLayout constraintResendCounter;

  @NonNull
  public final ImageView ivEmailVerification;

  /**
   * An included layout held through its own binding object rather than as a raw View.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final TextView tvBeSure;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterLabel;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  @NonNull
  public final TextView tvUpdateEmail;

  @NonNull
  public final TextView tvUpdateEmailLabel;

  /**
   * Arguments are stored in the order given. Because many of them are TextViews, swapping two
   * compiles without error but wires text to the wrong view.
   */
  public EmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSignUp,
      @NonNull ConstraintLayout constraintResendCounter, @NonNull ImageView ivEmailVerification,
      @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvBeSure,
      @NonNull TextView tvCounter, @NonNull TextView tvCounterLabel, @NonNull TextView tvSignUpDesc,
      @NonNull TextView tvSignUpHeader, @NonNull TextView tvUpdateEmail,
      @NonNull TextView tvUpdateEmailLabel) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.constraintResendCounter = constraintResendCounter;
    this.ivEmailVerification = ivEmailVerification;
    this.layoutProgress = layoutProgress;
    this.tvBeSure = tvBeSure;
    this.tvCounter = tvCounter;
    this.tvCounterLabel = tvCounterLabel;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
    this.tvUpdateEmail = tvUpdateEmail;
    this.tvUpdateEmailLabel = tvUpdateEmailLabel;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
