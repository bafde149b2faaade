/*
 * Binds the passcode screen. inflate builds the layout with no parent and looks up fourteen
 * required views in a fixed order, wrapping the view found under progressBar in a
 * ProgressOverlayBinding before it moves on. Only when all of them are present does it build the
 * instance through the constructor; otherwise the id of the first absent view goes into a
 * NullPointerException. The constructor just stores the references, and getRoot returns the
 * ConstraintLayout root for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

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
   * Typed as ProgressOverlayBinding rather than as a View: during inflate the view with id
   * progressBar is wrapped by ProgressOverlayBinding.bind, and the overlay's own views are reached
   * through this object.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  /**
   * Has the same type as rootView but is a separate child found by id; swapping the two in the
   * constructor call would compile.
   */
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

  /**
   * Kept as a plain View, so inflate applies no cast when it finds it.
   */
  @NonNull
  public final View viewMask;

  /**
   * Takes fifteen parameters in field order, and several of them share a type: two ImageView, two
   * ConstraintLayout and five TextView. A mistake in the order therefore compiles, and nothing is
   * validated.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_passcode_code with no parent and binds its views.
   */
  @NonNull
  public static PasscodeBinding3 inflate(@NonNull LayoutInflater inflater) {
    // parent is null and attachToRoot is false, so the root gets no LayoutParams from a parent and
    // is not attached here.
    View rootView = inflater.inflate(R.layout.activity_passcode_code, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.cardPascode;
      MaterialCardView cardPascode = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardPascode == null) {
        break missingId;
      }

      id = R.id.edPasscode;
      CustomPassCode edPasscode = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edPasscode == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPattern;
      ImageView imgPattern = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPattern == null) {
        break missingId;
      }

      id = R.id.numbericSetPasscode;
      CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (numbericSetPasscode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View with no cast, because it goes to ProgressOverlayBinding.bind next
      // instead of being stored directly.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // bind runs before the remaining lookups, so if it throws, the later ids are never checked.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.shimmerLayout;
      ConstraintLayout shimmerLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerTextView;
      ShimmerFrameLayout shimmerTextView = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerTextView == null) {
        break missingId;
      }

      id = R.id.tvPassCode;
      TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassCode == null) {
        break missingId;
      }

      id = R.id.txvAttempts;
      TextView txvAttempts = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvAttempts == null) {
        break missingId;
      }

      id = R.id.txvForgotPasscode;
      TextView txvForgotPasscode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvForgotPasscode == null) {
        break missingId;
      }

      id = R.id.txvSignOut;
      TextView txvSignOut = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSignOut == null) {
        break missingId;
      }

      id = R.id.txvUseBiometric;
      TextView txvUseBiometric = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvUseBiometric == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Expects the layout root to be a ConstraintLayout, and the arguments must follow the
      // constructor's parameter order.
      return new PasscodeBinding3((ConstraintLayout) rootView, cardPascode, edPasscode, imgLogo, imgPattern, numbericSetPasscode, binding_progressBar, shimmerLayout, shimmerTextView, tvPassCode, txvAttempts, txvForgotPasscode, txvSignOut, txvUseBiometric, viewMask);
    }
    // This local String has the same name as the label missingId, which compiles because Java
    // keeps labels and variables in separate namespaces. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
