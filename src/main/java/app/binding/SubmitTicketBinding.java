/*
 * Binds a result screen that has an okay button, an image and three TextViews. inflate builds the
 * layout using parent only for LayoutParams, optionally adds the root to parent, then looks up
 * each required view. On success it builds the holder through the constructor; on failure it
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class SubmitTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Three of the parameters in a row are TextView, so their order must stay in step with the call
   * in inflate.
   */
  public SubmitTicketBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_error against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static SubmitTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately gives the root LayoutParams
    // from parent, while the returned view stays the layout's own root rather than parent.
    View rootView = inflater.inflate(R.layout.fragment_error, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. The view is added before its children are checked, so if an id is missing it stays
    // attached to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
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

      // Assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new SubmitTicketBinding((ConstraintLayout) rootView, buttonOkay, imgSuccess, txvSubTitle, txvSubmitTicket, txvTitle);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
