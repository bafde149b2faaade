/*
 * Holds typed references to the root and six required child views of one inflated layout, so
 * callers reach them as fields instead of looking each one up by id. inflate builds the whole view
 * tree and finds every child in a fixed order. It either returns a fully populated instance or
 * throws, naming the first id it could not find, so there is never a partly filled result. The
 * constructor only stores what it is given, and getRoot returns that same root object on every
 * call.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class AccountFaqBinding {
  /**
   * Kept private and exposed through getRoot; it is the inflated tree itself, not a child found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  @NonNull
  public final CardView cvFaq1;

  @NonNull
  public final CardView cvFaq2;

  @NonNull
  public final CardView cvFaq3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txvTitle;

  public AccountFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountDetails, @NonNull CardView cvFaq1,
      @NonNull CardView cvFaq2, @NonNull CardView cvFaq3, @NonNull ImageView imgBack,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.clAccountDetails = clAccountDetails;
    this.cvFaq1 = cvFaq1;
    this.cvFaq2 = cvFaq2;
    this.cvFaq3 = cvFaq3;
    this.imgBack = imgBack;
    this.txvTitle = txvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_upload_bank_statement_faqs with no parent and binds its views.
   */
  @NonNull
  public static AccountFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root comes back detached, and its layout_
    // attributes have no parent to become LayoutParams, so the caller must add it to a container
    // itself.
    View rootView = inflater.inflate(R.layout.activity_upload_bank_statement_faqs, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.clAccountDetails;
      ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountDetails == null) {
        break missingId;
      }

      id = R.id.cvFaq1;
      CardView cvFaq1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvFaq1 == null) {
        break missingId;
      }

      id = R.id.cvFaq2;
      CardView cvFaq2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvFaq2 == null) {
        break missingId;
      }

      id = R.id.cvFaq3;
      CardView cvFaq3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvFaq3 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class fails this cast with
      // ClassCastException instead of the missing-view error.
      return new AccountFaqBinding((ConstraintLayout) rootView, clAccountDetails, cvFaq1, cvFaq2, cvFaq3, imgBack, txvTitle);
    }
    // Reached only by a break. Example: clAccountDetails and the three cards are found but imgBack
    // is not, so id still equals R.id.imgBack here and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
