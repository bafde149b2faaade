/*
 * Binds a result screen with an image, a title, a subtitle, a ticket-submission text and an okay
 * button. inflate builds the layout with no parent and looks up the five children in turn. It
 * returns them in a new binding or throws naming the first id it cannot find, and getRoot then
 * gives the detached ConstraintLayout for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class TicketSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only button in this binding; the caller sets its click handling, not this class.
   */
  @NonNull
  public final CustomMaterialButton buttonOkay;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  public TicketSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonOkay, @NonNull ImageView imgSuccess,
      @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.buttonOkay = buttonOkay;
    this.imgSuccess = imgSuccess;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_withdrawal_error with no parent and binds its views.
   */
  @NonNull
  public static TicketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have nothing to resolve against, so the
    // caller supplies the container later.
    View rootView = inflater.inflate(R.layout.activity_withdrawal_error, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // The five lookups share one id variable, so the code after the block knows which lookup
      // broke out.
      id = R.id.buttonOkay;
      CustomMaterialButton buttonOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvSubmitTicket;
      TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubmitTicket == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Reached only once buttonOkay, imgSuccess and the three texts all exist. The root cast
      // fails with ClassCastException if the layout's top element is not a ConstraintLayout.
      return new TicketSuccessBinding((ConstraintLayout) rootView, buttonOkay, imgSuccess, txvSubTitle, txvSubmitTicket, txvTitle);
    }
    // Skipped whenever every required view is present. Otherwise it names the first missing id,
    // for example the buttonOkay resource when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
