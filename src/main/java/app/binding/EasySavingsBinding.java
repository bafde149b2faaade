package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the Easy Savings screen's views, grouped under top, remaining, successful and bottom
 * layouts. Every field is final and assigned once.
 */
public final class EasySavingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CustomMaterialButton btnAddFundsEasySavings;

  @NonNull
  public final CustomMaterialButton btnCreateRD;

  @NonNull
  public final CardView cvEasySavingsRemaining;

  @NonNull
  public final CardView cvTotalSavings;

  /**
   * guideline1 and innerGuideline1 are Guideline views. They only position sibling views inside a
   * ConstraintLayout and draw nothing, so changing them moves the layout without showing anything
   * new.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView imgInfoEasySavings;

  @NonNull
  public final Guideline innerGuideline1;

  @NonNull
  public final AppCompatImageView ivSuccessful;

  @NonNull
  public final ConstraintLayout layout12MonthsSuccess;

  @NonNull
  public final ConstraintLayout layoutAddFunds;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutRemaining;

  @NonNull
  public final ConstraintLayout layoutSuccessful;

  @NonNull
  public final ConstraintLayout layoutTopMain;

  /**
   * piRemaining takes an int progress measured against the indicator's max. A fractional or
   * currency amount has to be converted to that scale before it is set.
   */
  @NonNull
  public final LinearProgressIndicator piRemaining;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvContinueSavingsHabit;

  @NonNull
  public final AppCompatTextView tvEasySavingsSuccessful;

  @NonNull
  public final AppCompatTextView tvIntroEasySavingsRemaining;

  @NonNull
  public final AppCompatTextView tvRemainingAmount;

  @NonNull
  public final AppCompatTextView tvSavings;

  @NonNull
  public final AppCompatTextView tvSavingsHeader;

  @NonNull
  public final AppCompatTextView tvSavingsMonth;

  @NonNull
  public final AppCompatTextView tvSavingsMonthHeader;

  /**
   * Twenty-six views are passed positionally, and many share a type: nine ConstraintLayouts and
   * eight AppCompatTextViews. An argument swapped between two of the same type still compiles and
   * silently binds the wrong view. Keep this order in step with every caller.
   */
  public EasySavingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout,
      @NonNull CustomMaterialButton btnAddFundsEasySavings,
      @NonNull CustomMaterialButton btnCreateRD, @NonNull CardView cvEasySavingsRemaining,
      @NonNull CardView cvTotalSavings, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView imgInfoEasySavings, @NonNull Guideline innerGuideline1,
      @NonNull AppCompatImageView ivSuccessful,
      @NonNull ConstraintLayout layout12MonthsSuccess,
      @NonNull ConstraintLayout layoutAddFunds, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutRemaining, @NonNull ConstraintLayout layoutSuccessful,
      @NonNull ConstraintLayout layoutTopMain,
      @NonNull LinearProgressIndicator piRemaining, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView tvContinueSavingsHabit,
      @NonNull AppCompatTextView tvEasySavingsSuccessful,
      @NonNull AppCompatTextView tvIntroEasySavingsRemaining,
      @NonNull AppCompatTextView tvRemainingAmount, @NonNull AppCompatTextView tvSavings,
      @NonNull AppCompatTextView tvSavingsHeader, @NonNull AppCompatTextView tvSavingsMonth,
      @NonNull AppCompatTextView tvSavingsMonthHeader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAddFundsEasySavings = btnAddFundsEasySavings;
    this.btnCreateRD = btnCreateRD;
    this.cvEasySavingsRemaining = cvEasySavingsRemaining;
    this.cvTotalSavings = cvTotalSavings;
    this.guideline1 = guideline1;
    this.imgInfoEasySavings = imgInfoEasySavings;
    this.innerGuideline1 = innerGuideline1;
    this.ivSuccessful = ivSuccessful;
    this.layout12MonthsSuccess = layout12MonthsSuccess;
    this.layoutAddFunds = layoutAddFunds;
    this.layoutBottom = layoutBottom;
    this.layoutRemaining = layoutRemaining;
    this.layoutSuccessful = layoutSuccessful;
    this.layoutTopMain = layoutTopMain;
    this.piRemaining = piRemaining;
    this.topLayout = topLayout;
    this.tvContinueSavingsHabit = tvContinueSavingsHabit;
    this.tvEasySavingsSuccessful = tvEasySavingsSuccessful;
    this.tvIntroEasySavingsRemaining = tvIntroEasySavingsRemaining;
    this.tvRemainingAmount = tvRemainingAmount;
    this.tvSavings = tvSavings;
    this.tvSavingsHeader = tvSavingsHeader;
    this.tvSavingsMonth = tvSavingsMonth;
    this.tvSavingsMonthHeader = tvSavingsMonthHeader;
  }

}
