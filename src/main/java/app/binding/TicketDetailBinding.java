package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the ticket detail screen so callers skip repeated lookups. Each field is
 * final and set once by the constructor.
 */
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
   * Most parameters share a type with their neighbour. Swapping two of them still compiles but
   * shows text in the wrong view, so keep the order matching the fields.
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
    // The @NonNull marks are not checked here, so a null argument is stored as it is.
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

  /**
   * Returns the outermost layout, which is the view to attach to the screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
