/*
 * Holds the views of the bank-statement info layout and can build itself from that layout. inflate
 * creates the view tree with no parent and looks up each required child by id in a fixed order.
 * Only when all thirteen lookups return non-null does it pass them, with the root, to the
 * constructor. The first null result ends the search and raises a NullPointerException naming that
 * view's resource, so a layout edit that drops or renames an id fails on the first inflate rather
 * than later at use.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class BankAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnSelectBank;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPoint1;

  @NonNull
  public final ImageView imgPoint2;

  @NonNull
  public final ImageView imgPoint3;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView txvHaveQuestions;

  @NonNull
  public final TextView txvPoint1;

  @NonNull
  public final TextView txvPoint2;

  @NonNull
  public final TextView txvPoint3;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitle;

  /**
   * Stores the root and thirteen children without checks; inflate is the path that ensures none of
   * them is null.
   */
  public BankAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnSelectBank, @NonNull ConstraintLayout clAccountDetails,
      @NonNull ImageView imgBack, @NonNull ImageView imgPoint1, @NonNull ImageView imgPoint2,
      @NonNull ImageView imgPoint3, @NonNull LinearLayout llPoints,
      @NonNull TextView txvHaveQuestions, @NonNull TextView txvPoint1,
      @NonNull TextView txvPoint2, @NonNull TextView txvPoint3, @NonNull TextView txvSubTitle,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnSelectBank = btnSelectBank;
    this.clAccountDetails = clAccountDetails;
    this.imgBack = imgBack;
    this.imgPoint1 = imgPoint1;
    this.imgPoint2 = imgPoint2;
    this.imgPoint3 = imgPoint3;
    this.llPoints = llPoints;
    this.txvHaveQuestions = txvHaveQuestions;
    this.txvPoint1 = txvPoint1;
    this.txvPoint2 = txvPoint2;
    this.txvPoint3 = txvPoint3;
    this.txvSubTitle = txvSubTitle;
    this.txvTitle = txvTitle;
  }

  /**
   * Returns the same root object that inflate cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_upload_bank_statement_info with no parent and binds its views.
   */
  @NonNull
  public static BankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and false means nothing is attached. The caller decides where the returned root goes.
    View rootView = inflater.inflate(R.layout.activity_upload_bank_statement_info, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnSelectBank;
      // The cast assumes the view under this id is a CustomMaterialButton. A different widget type
      // under the same id throws ClassCastException, not the missing-view error below.
      CustomMaterialButton btnSelectBank = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnSelectBank == null) {
        break missingId;
      }

      id = R.id.clAccountDetails;
      ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountDetails == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPoint1;
      ImageView imgPoint1 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPoint1 == null) {
        break missingId;
      }

      // Example: if the layout lacked imgPoint2, the checks for btnSelectBank through imgPoint1
      // pass, id is set to R.id.imgPoint2, the lookup gives null, and the thrown message carries
      // that resource's name.
      id = R.id.imgPoint2;
      ImageView imgPoint2 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPoint2 == null) {
        break missingId;
      }

      id = R.id.imgPoint3;
      ImageView imgPoint3 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPoint3 == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.txvHaveQuestions;
      TextView txvHaveQuestions = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvHaveQuestions == null) {
        break missingId;
      }

      id = R.id.txvPoint1;
      TextView txvPoint1 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPoint1 == null) {
        break missingId;
      }

      id = R.id.txvPoint2;
      TextView txvPoint2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPoint2 == null) {
        break missingId;
      }

      id = R.id.txvPoint3;
      TextView txvPoint3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPoint3 == null) {
        break missingId;
      }

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The layout's top element must be a
      // ConstraintLayout for this cast to work.
      return new BankAccountBinding((ConstraintLayout) rootView, btnSelectBank, clAccountDetails, imgBack, imgPoint1, imgPoint2, imgPoint3, llPoints, txvHaveQuestions, txvPoint1, txvPoint2, txvPoint3, txvSubTitle, txvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised so that the failure names the layout id rather than
    // surfacing later as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
