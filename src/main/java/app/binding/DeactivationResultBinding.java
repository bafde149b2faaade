/*
 * Holds typed references to the views of the activity_deactivation_result layout. inflate builds
 * the view tree, looks up each required child by ID, hands the progressBar child to
 * ProgressOverlayBinding.bind, and passes everything to the constructor, which only stores it. A
 * missing child stops construction with a NullPointerException naming that ID, so a binding
 * returned by inflate has every field set. getRoot hands back the top ConstraintLayout for the
 * caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.datastore.preferences.b_2;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class DeactivationResultBinding {
  /**
   * The top of the inflated tree, cast from the inflater's result in inflate; kept private and
   * reached through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final CustomMaterialButton buttonStartAgain;

  @NonNull public final ImageView ivSuccessView;

  /**
   * Not a view itself but a nested binding, produced by ProgressOverlayBinding.bind from the view
   * found under R.id.progressBar.
   */
  @NonNull public final ProgressOverlayBinding progressBar;

  @NonNull public final TextView txvSubTitle;

  @NonNull public final TextView txvSubmitTicket;

  @NonNull public final TextView txvTitle;

  public DeactivationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CustomMaterialButton buttonStartAgain, @NonNull ImageView ivSuccessView,
      @NonNull ProgressOverlayBinding progressBar, @NonNull TextView txvSubTitle,
      @NonNull TextView txvSubmitTicket, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonStartAgain = buttonStartAgain;
    this.ivSuccessView = ivSuccessView;
    this.progressBar = progressBar;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeactivationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater returns the layout's own root
    // unattached, so the caller must add getRoot() to a window or container itself.
    View rootView = inflater.inflate(R.layout.activity_deactivation_result, null, false);
    int id;
    // Each step stores the ID before its lookup, so breaking out leaves id holding the first
    // missing view's ID and skips every later lookup; for example, if buttonStartAgain is absent,
    // id is R.id.buttonStartAgain when control reaches the throw.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buttonStartAgain;
      CustomMaterialButton buttonStartAgain = (CustomMaterialButton) b_2.findChildViewById(rootView, id);
      if (buttonStartAgain == null) {
        break missingId;
      }

      id = R.id.iv_success_view;
      ImageView ivSuccessView = (ImageView) b_2.findChildViewById(rootView, id);
      if (ivSuccessView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because only the nested binding is stored, not this view.
      View progressBar = b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvSubmitTicket;
      TextView txvSubmitTicket = (TextView) b_2.findChildViewById(rootView, id);
      if (txvSubmitTicket == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The root cast raises ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after every lookup has passed.
      return new DeactivationResultBinding((ConstraintLayout) rootView, animationView,
          buttonStartAgain, ivSuccessView, binding_progressBar, txvSubTitle, txvSubmitTicket,
          txvTitle);
    }
    // Reached only by a break; getResourceName turns the int ID into a readable name of the form
    // package:id/entry, so a missing txvTitle yields a message ending in id/txvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
