/*
 * Inflates a ticket-detail layout and keeps sixteen views: five ConstraintLayout sections, back
 * and pattern images, a ticket-number text, and label and value text pairs for date, description,
 * status and subject. inflate builds the layout with no parent and finds each id in a fixed order.
 * It throws, naming the first id whose lookup returns null. The constructor only stores what it
 * receives. Field names keep the layout's spelling, such as dateLable, so they match the R.id
 * entries they come from.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class TicketDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final TextView dateLable;

  @NonNull
  public final TextView dateLableValue;

  @NonNull
  public final TextView descriptionLable;

  @NonNull
  public final TextView descriptionLableValue;

  @NonNull
  public final ImageView imgPattern;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView statusLable;

  @NonNull
  public final TextView statusLableValue;

  @NonNull
  public final TextView subjectLable;

  @NonNull
  public final TextView subjectLableValue;

  @NonNull
  public final TextView txvTicketNumber;

  /**
   * There are seventeen parameters, many of them TextViews in a row, and inflate passes them by
   * position. A swapped pair such as statusLable and statusLableValue would compile and bind the
   * wrong text.
   */
  public TicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clStatus,
      @NonNull ConstraintLayout clSubject, @NonNull TextView dateLable,
      @NonNull TextView dateLableValue, @NonNull TextView descriptionLable,
      @NonNull TextView descriptionLableValue, @NonNull ImageView imgPattern,
      @NonNull ImageView ivBack, @NonNull TextView statusLable, @NonNull TextView statusLableValue,
      @NonNull TextView subjectLable, @NonNull TextView subjectLableValue,
      @NonNull TextView txvTicketNumber) {
    this.rootView = rootView;
    this.clDate = clDate;
    this.clDescription = clDescription;
    this.clMain = clMain;
    this.clStatus = clStatus;
    this.clSubject = clSubject;
    this.dateLable = dateLable;
    this.dateLableValue = dateLableValue;
    this.descriptionLable = descriptionLable;
    this.descriptionLableValue = descriptionLableValue;
    this.imgPattern = imgPattern;
    this.ivBack = ivBack;
    this.statusLable = statusLable;
    this.statusLableValue = statusLableValue;
    this.subjectLable = subjectLable;
    this.subjectLableValue = subjectLableValue;
    this.txvTicketNumber = txvTicketNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_ticket_details with no parent and binds its views.
   */
  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and no container supplies layout parameters; the caller
    // places getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_ticket_details, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // The lookups follow the constructor's parameter order, which decides which id is reported
      // when several are absent. With clDate and clMain both missing, the message names clDate.
      id = R.id.clDate;
      // The cast runs before the null test, so a view of the wrong type fails with
      // ClassCastException, not the missing-view message.
      ConstraintLayout clDate = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.clSubject;
      ConstraintLayout clSubject = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clSubject == null) {
        break missingId;
      }

      id = R.id.dateLable;
      // Label views are required just like value views. A layout without the date label fails here
      // even if dateLableValue exists.
      TextView dateLable = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (dateLable == null) {
        break missingId;
      }

      id = R.id.dateLableValue;
      TextView dateLableValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (dateLableValue == null) {
        break missingId;
      }

      id = R.id.descriptionLable;
      TextView descriptionLable = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (descriptionLable == null) {
        break missingId;
      }

      id = R.id.descriptionLableValue;
      TextView descriptionLableValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (descriptionLableValue == null) {
        break missingId;
      }

      id = R.id.imgPattern;
      // imgPattern and ivBack are cast to plain ImageView, so any ImageView subclass in the layout
      // passes.
      ImageView imgPattern = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgPattern == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusLable;
      TextView statusLable = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (statusLable == null) {
        break missingId;
      }

      id = R.id.statusLableValue;
      TextView statusLableValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (statusLableValue == null) {
        break missingId;
      }

      id = R.id.subjectLable;
      TextView subjectLable = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (subjectLable == null) {
        break missingId;
      }

      id = R.id.subjectLableValue;
      TextView subjectLableValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (subjectLableValue == null) {
        break missingId;
      }

      id = R.id.txvTicketNumber;
      // This is the last required view; reaching the return below means all sixteen lookups
      // succeeded.
      TextView txvTicketNumber = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTicketNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the inflated layout's top element must be one.
      return new TicketDetailBinding((ConstraintLayout) rootView, clDate, clDescription, clMain, clStatus, clSubject, dateLable, dateLableValue, descriptionLable, descriptionLableValue, imgPattern, ivBack, statusLable, statusLableValue, subjectLable, subjectLableValue, txvTicketNumber);
    }
    // Reached only by a break. getResourceName maps the id to its full package:id/entry form, so a
    // missing txvTicketNumber gives a message ending in id/txvTicketNumber.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so callers see that type whenever any of the sixteen
    // required views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
