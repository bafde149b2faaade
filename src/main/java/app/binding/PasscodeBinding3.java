package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds final, non-null references to the views of one passcode screen layout. Because each field
 * is marked non-null, every view must exist by the time the binding is built.
 */
public final class PasscodeBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardPascode;

  @NonNull
  public final CustomPassCode edPasscode;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPattern;

  @NonNull
  public final CustomNumericKeyBoard numbericSetPasscode;

  /**
   * This is a nested binding object, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final ConstraintLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerTextView;

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView txvAttempts;

  @NonNull
  public final TextView txvForgotPasscode;

  @NonNull
  public final TextView txvSignOut;

  @NonNull
  public final TextView txvUseBiometric;

  @NonNull
  public final View viewMask;

  /**
   * The constructor does no argument checks. Several neighbouring parameters share a type, so
   * swapped arguments still compile and bind the wrong views.
   */
  public PasscodeBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardPascode, @NonNull CustomPassCode edPasscode,
      @NonNull ImageView imgLogo, @NonNull ImageView imgPattern,
      @NonNull CustomNumericKeyBoard numbericSetPasscode, @NonNull ProgressOverlayBinding progressBar,
      @NonNull ConstraintLayout shimmerLayout, @NonNull ShimmerFrameLayout shimmerTextView,
      @NonNull TextView tvPassCode, @NonNull TextView txvAttempts,
      @NonNull TextView txvForgotPasscode, @NonNull TextView txvSignOut,
      @NonNull TextView txvUseBiometric, @NonNull View viewMask) {
    this.rootView = rootView;
    this.cardPascode = cardPascode;
    this.edPasscode = edPasscode;
    this.imgLogo = imgLogo;
    this.imgPattern = imgPattern;
    this.numbericSetPasscode = numbericSetPasscode;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.shimmerTextView = shimmerTextView;
    this.tvPassCode = tvPassCode;
    this.txvAttempts = txvAttempts;
    this.txvForgotPasscode = txvForgotPasscode;
    this.txvSignOut = txvSignOut;
    this.txvUseBiometric = txvUseBiometric;
    this.viewMask = viewMask;
  }

  /**
   * Returns the private root given to the constructor. This is the only way to read it.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

}
