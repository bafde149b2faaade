package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * View holder for the bank account screen. It stores views only: every field is final, non-null
 * and set once in the constructor.
 */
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
   * Parameters are in alphabetical order, which puts four ImageViews and six TextViews side by
   * side. A swapped argument compiles and binds the wrong view.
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
   * Returns the layout given as rootView, not clAccountDetails, which is a separate
   * ConstraintLayout field.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
