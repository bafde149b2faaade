/*
 * Binds a layout that is already inflated. bind looks up 25 required child ids in a fixed order
 * under the given root, casts each hit to its expected widget class, and passes them all with the
 * root to the constructor. The first id that yields null stops the walk and becomes a
 * NullPointerException naming that resource, so an instance built by bind has every field set. The
 * constructor only copies references; bind is the path that makes them all come from one tree.
 * Nothing here inflates views or attaches the root to a parent, so that stays with the caller.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.talvaren.android.R;

public final class EasySavingsBinding {
  /**
   * The view bind was called with; it is not among the 25 looked-up children and is the only
   * reference not obtained by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLayout and layoutBottom are separate ids, as are topLayout and layoutTopMain; each is
   * looked up and required on its own, so renaming or merging one of them in the layout makes bind
   * throw.
   */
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
   * Guideline is a ConstraintLayout helper view with no size of its own, yet it carries an id and
   * bind fails without it just as it does for a visible view.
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
   * The view under piRemaining must be a Material LinearProgressIndicator or a subclass, or the
   * cast in bind fails.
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
   * Arguments are positional; nine are ConstraintLayouts and eight are AppCompatTextViews, so
   * swapping two of the same type still compiles but wires fields to the wrong views. bind passes
   * them in field order.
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
    // All fields are final, so the set of views is fixed for the life of the instance; binding a
    // new tree needs a new instance.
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

  /**
   * Binds the views of an already inflated easy_savings layout under rootView.
   */
  @NonNull
  public static EasySavingsBinding bind(@NonNull View rootView) {
    // rootView must already hold the whole tree, since every id is searched for under it; bind
    // neither inflates nor attaches anything.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.bottomLayout;
      // Each result is cast straight to the field's class, so a view with this id but of another
      // class fails here with ClassCastException, before the null check and before later ids are
      // tried.
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddFundsEasySavings;
      // A button of any class other than CustomMaterialButton (or a subclass) under this id would
      // fail the cast.
      CustomMaterialButton btnAddFundsEasySavings = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnAddFundsEasySavings == null) {
        break missingId;
      }

      id = R.id.btnCreateRD;
      CustomMaterialButton btnCreateRD = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnCreateRD == null) {
        break missingId;
      }

      id = R.id.cvEasySavingsRemaining;
      CardView cvEasySavingsRemaining = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvEasySavingsRemaining == null) {
        break missingId;
      }

      id = R.id.cvTotalSavings;
      CardView cvTotalSavings = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvTotalSavings == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Both guidelines are required, so a layout variant that drops either one makes bind throw
      // here or at innerGuideline1.
      Guideline guideline1 = (Guideline) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imgInfoEasySavings;
      AppCompatImageView imgInfoEasySavings = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgInfoEasySavings == null) {
        break missingId;
      }

      id = R.id.innerGuideline1;
      Guideline innerGuideline1 = (Guideline) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (innerGuideline1 == null) {
        break missingId;
      }

      id = R.id.ivSuccessful;
      AppCompatImageView ivSuccessful = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivSuccessful == null) {
        break missingId;
      }

      id = R.id.layout12MonthsSuccess;
      ConstraintLayout layout12MonthsSuccess = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layout12MonthsSuccess == null) {
        break missingId;
      }

      id = R.id.layoutAddFunds;
      ConstraintLayout layoutAddFunds = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutAddFunds == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutRemaining;
      ConstraintLayout layoutRemaining = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutRemaining == null) {
        break missingId;
      }

      id = R.id.layoutSuccessful;
      ConstraintLayout layoutSuccessful = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutSuccessful == null) {
        break missingId;
      }

      id = R.id.layoutTopMain;
      ConstraintLayout layoutTopMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutTopMain == null) {
        break missingId;
      }

      id = R.id.piRemaining;
      // Lookup order follows the field order, not the on-screen order, and decides which id is
      // reported when several are missing: a layout lacking both piRemaining and tvSavings reports
      // piRemaining.
      LinearProgressIndicator piRemaining = (LinearProgressIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (piRemaining == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvContinueSavingsHabit;
      AppCompatTextView tvContinueSavingsHabit = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvContinueSavingsHabit == null) {
        break missingId;
      }

      id = R.id.tvEasySavingsSuccessful;
      AppCompatTextView tvEasySavingsSuccessful = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvEasySavingsSuccessful == null) {
        break missingId;
      }

      id = R.id.tvIntroEasySavingsRemaining;
      AppCompatTextView tvIntroEasySavingsRemaining = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvIntroEasySavingsRemaining == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmount;
      AppCompatTextView tvRemainingAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      AppCompatTextView tvSavings = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tvSavingsHeader;
      AppCompatTextView tvSavingsHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSavingsHeader == null) {
        break missingId;
      }

      id = R.id.tvSavingsMonth;
      AppCompatTextView tvSavingsMonth = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSavingsMonth == null) {
        break missingId;
      }

      id = R.id.tvSavingsMonthHeader;
      // Last lookup; getting past it means all 25 children were found.
      AppCompatTextView tvSavingsMonthHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSavingsMonthHeader == null) {
        break missingId;
      }

      // The root is the only view cast without a lookup: bind expects the view passed in to be the
      // ConstraintLayout root itself, not a parent that contains it.
      return new EasySavingsBinding((ConstraintLayout) rootView, bottomLayout, btnAddFundsEasySavings, btnCreateRD, cvEasySavingsRemaining, cvTotalSavings, guideline1, imgInfoEasySavings, innerGuideline1, ivSuccessful, layout12MonthsSuccess, layoutAddFunds, layoutBottom, layoutRemaining, layoutSuccessful, layoutTopMain, piRemaining, topLayout, tvContinueSavingsHabit, tvEasySavingsSuccessful, tvIntroEasySavingsRemaining, tvRemainingAmount, tvSavings, tvSavingsHeader, tvSavingsMonth, tvSavingsMonthHeader);
    }
    // id holds the last id set before the break. Example: every view through layoutSuccessful is
    // found and layoutTopMain is not, so the message carries the resource name of
    // R.id.layoutTopMain and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
