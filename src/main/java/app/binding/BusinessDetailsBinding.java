/*
 * Wraps the views of an already inflated form in one object. bind looks up each required child of
 * a given root by id, in a fixed order, and passes them all by position to the constructor, which
 * stores them in final fields. Two children are included layouts, so they are wrapped in their own
 * binding types and their views are reached one level down. If any lookup comes back null, no
 * binding is made and bind throws, naming the first missing id. There is no inflate method here,
 * so the caller must inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

/**
 * Each field matches an id the layout must contain. Adding or removing one means changing the
 * field, the constructor's parameter list and the lookup in bind together, because the constructor
 * call in bind passes values by position.
 */
public final class BusinessDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once by the constructor, so a binding never picks up views added
   * to the tree later; a changed tree needs a new call to bind.
   */
  @NonNull
  public final CustomMaterialButton buttonProceed;

  /**
   * The four cards are looked up as separate required views, so the layout must contain all four
   * ids even if only one card of a YES/NO pair is shown.
   */
  @NonNull
  public final MaterialCardView cardDirectorNO;

  @NonNull
  public final MaterialCardView cardDirectorYES;

  @NonNull
  public final MaterialCardView cardFinraNO;

  @NonNull
  public final MaterialCardView cardFinraYES;

  /**
   * The four CustomEditText fields are cast strictly in bind, so the layout must declare these ids
   * as CustomEditText or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomEditText edCompanyName;

  @NonNull
  public final CustomEditText edNameOfBusiness;

  @NonNull
  public final CustomEditText edNumberOfYearsBusiness;

  @NonNull
  public final CustomEditText edTickerSymbol;

  /**
   * Each Group is a ConstraintLayout helper that applies its visibility to the views it
   * references. All ten Group suffixes also have a RecyclerView field of the same suffix, but
   * nothing in this class links a Group to its RecyclerView.
   */
  @NonNull
  public final Group groupAnnualIncome;

  @NonNull
  public final Group groupCompanyWorkFor;

  @NonNull
  public final Group groupEducationQualification;

  @NonNull
  public final Group groupEmployeeWith;

  @NonNull
  public final Group groupLiving;

  @NonNull
  public final Group groupNatureOfBusiness;

  @NonNull
  public final Group groupNatureOfIndustry;

  @NonNull
  public final Group groupOtherLiving;

  @NonNull
  public final Group groupProfession;

  @NonNull
  public final Group groupSourceOfFunds;

  /**
   * Holds a ProgressOverlayBinding, not a View: bind finds the included view by id and wraps it,
   * so that layout's views are reached through this nested binding.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  /**
   * Built the same way as layoutProgress, from the view with id layoutSomethingWrongReload passed
   * to ErrorRetryBinding.bind.
   */
  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  /**
   * None of the ten RecyclerViews gets an adapter or layout manager here; whatever sets them up
   * must do so after bind returns.
   */
  @NonNull
  public final RecyclerView recyclerAnnualIncome;

  @NonNull
  public final RecyclerView recyclerCompanyWorkFor;

  @NonNull
  public final RecyclerView recyclerEducationQualification;

  @NonNull
  public final RecyclerView recyclerEmployeeWith;

  @NonNull
  public final RecyclerView recyclerLiving;

  @NonNull
  public final RecyclerView recyclerNatureOfBusiness;

  @NonNull
  public final RecyclerView recyclerNatureOfIndustry;

  @NonNull
  public final RecyclerView recyclerOtherLiving;

  @NonNull
  public final RecyclerView recyclerProfession;

  @NonNull
  public final RecyclerView recyclerSourceOfFunds;

  /**
   * textDirectorYES/NO and textFinraYES/NO are TextViews separate from the cards with the same
   * suffix; this class does not link a card to its text.
   */
  @NonNull
  public final TextView textDirectorNO;

  @NonNull
  public final TextView textDirectorYES;

  @NonNull
  public final TextView textFinraNO;

  @NonNull
  public final TextView textFinraYES;

  @NonNull
  public final TextView tvAffiliatedFINRA;

  /**
   * Most TextView fields come in pairs, tvX and tvXError, looked up one after the other in bind.
   * Both members of each pair are required views.
   */
  @NonNull
  public final TextView tvAnnualIncome;

  @NonNull
  public final TextView tvAnnualIncomeError;

  @NonNull
  public final TextView tvCompanyWorkFor;

  @NonNull
  public final TextView tvCompanyWorkForError;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvEducationQualification;

  @NonNull
  public final TextView tvEducationQualificationError;

  @NonNull
  public final TextView tvEmployeeWithLiving;

  @NonNull
  public final TextView tvEmployeeWithLivingError;

  @NonNull
  public final TextView tvHaveIssues;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvLivingError;

  @NonNull
  public final TextView tvNatureOfBusiness;

  @NonNull
  public final TextView tvNatureOfBusinessError;

  @NonNull
  public final TextView tvNatureOfIndustry;

  @NonNull
  public final TextView tvNatureOfIndustryError;

  @NonNull
  public final TextView tvOtherLiving;

  @NonNull
  public final TextView tvOtherLivingError;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvProfessionError;

  @NonNull
  public final TextView tvSourceOfFunds;

  @NonNull
  public final TextView tvSourceOfFundsError;

  /**
   * Stores each argument in the field of the same name and checks nothing. Many parameters share a
   * type, so swapping two TextView arguments still compiles but wires the wrong view to a field.
   */
  public BusinessDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonProceed, @NonNull MaterialCardView cardDirectorNO,
      @NonNull MaterialCardView cardDirectorYES, @NonNull MaterialCardView cardFinraNO,
      @NonNull MaterialCardView cardFinraYES, @NonNull CustomEditText edCompanyName,
      @NonNull CustomEditText edNameOfBusiness, @NonNull CustomEditText edNumberOfYearsBusiness,
      @NonNull CustomEditText edTickerSymbol, @NonNull Group groupAnnualIncome,
      @NonNull Group groupCompanyWorkFor, @NonNull Group groupEducationQualification,
      @NonNull Group groupEmployeeWith, @NonNull Group groupLiving,
      @NonNull Group groupNatureOfBusiness, @NonNull Group groupNatureOfIndustry,
      @NonNull Group groupOtherLiving, @NonNull Group groupProfession,
      @NonNull Group groupSourceOfFunds, @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull ErrorRetryBinding layoutSomethingWrongReload,
      @NonNull RecyclerView recyclerAnnualIncome, @NonNull RecyclerView recyclerCompanyWorkFor,
      @NonNull RecyclerView recyclerEducationQualification,
      @NonNull RecyclerView recyclerEmployeeWith, @NonNull RecyclerView recyclerLiving,
      @NonNull RecyclerView recyclerNatureOfBusiness,
      @NonNull RecyclerView recyclerNatureOfIndustry,
      @NonNull RecyclerView recyclerOtherLiving, @NonNull RecyclerView recyclerProfession,
      @NonNull RecyclerView recyclerSourceOfFunds, @NonNull TextView textDirectorNO,
      @NonNull TextView textDirectorYES, @NonNull TextView textFinraNO,
      @NonNull TextView textFinraYES, @NonNull TextView tvAffiliatedFINRA,
      @NonNull TextView tvAnnualIncome, @NonNull TextView tvAnnualIncomeError,
      @NonNull TextView tvCompanyWorkFor, @NonNull TextView tvCompanyWorkForError,
      @NonNull TextView tvDesc, @NonNull TextView tvDirector,
      @NonNull TextView tvEducationQualification,
      @NonNull TextView tvEducationQualificationError, @NonNull TextView tvEmployeeWithLiving,
      @NonNull TextView tvEmployeeWithLivingError, @NonNull TextView tvHaveIssues,
      @NonNull TextView tvHeader, @NonNull TextView tvLiving,
      @NonNull TextView tvLivingError, @NonNull TextView tvNatureOfBusiness,
      @NonNull TextView tvNatureOfBusinessError, @NonNull TextView tvNatureOfIndustry,
      @NonNull TextView tvNatureOfIndustryError, @NonNull TextView tvOtherLiving,
      @NonNull TextView tvOtherLivingError, @NonNull TextView tvProfession,
      @NonNull TextView tvProfessionError, @NonNull TextView tvSourceOfFunds,
      @NonNull TextView tvSourceOfFundsError) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.cardDirectorNO = cardDirectorNO;
    this.cardDirectorYES = cardDirectorYES;
    this.cardFinraNO = cardFinraNO;
    this.cardFinraYES = cardFinraYES;
    this.edCompanyName = edCompanyName;
    this.edNameOfBusiness = edNameOfBusiness;
    this.edNumberOfYearsBusiness = edNumberOfYearsBusiness;
    this.edTickerSymbol = edTickerSymbol;
    this.groupAnnualIncome = groupAnnualIncome;
    this.groupCompanyWorkFor = groupCompanyWorkFor;
    this.groupEducationQualification = groupEducationQualification;
    this.groupEmployeeWith = groupEmployeeWith;
    this.groupLiving = groupLiving;
    this.groupNatureOfBusiness = groupNatureOfBusiness;
    this.groupNatureOfIndustry = groupNatureOfIndustry;
    this.groupOtherLiving = groupOtherLiving;
    this.groupProfession = groupProfession;
    this.groupSourceOfFunds = groupSourceOfFunds;
    this.layoutProgress = layoutProgress;
    this.layoutSomethingWrongReload = layoutSomethingWrongReload;
    this.recyclerAnnualIncome = recyclerAnnualIncome;
    this.recyclerCompanyWorkFor = recyclerCompanyWorkFor;
    this.recyclerEducationQualification = recyclerEducationQualification;
    this.recyclerEmployeeWith = recyclerEmployeeWith;
    this.recyclerLiving = recyclerLiving;
    this.recyclerNatureOfBusiness = recyclerNatureOfBusiness;
    this.recyclerNatureOfIndustry = recyclerNatureOfIndustry;
    this.recyclerOtherLiving = recyclerOtherLiving;
    this.recyclerProfession = recyclerProfession;
    this.recyclerSourceOfFunds = recyclerSourceOfFunds;
    this.textDirectorNO = textDirectorNO;
    this.textDirectorYES = textDirectorYES;
    this.textFinraNO = textFinraNO;
    this.textFinraYES = textFinraYES;
    this.tvAffiliatedFINRA = tvAffiliatedFINRA;
    this.tvAnnualIncome = tvAnnualIncome;
    this.tvAnnualIncomeError = tvAnnualIncomeError;
    this.tvCompanyWorkFor = tvCompanyWorkFor;
    this.tvCompanyWorkForError = tvCompanyWorkForError;
    this.tvDesc = tvDesc;
    this.tvDirector = tvDirector;
    this.tvEducationQualification = tvEducationQualification;
    this.tvEducationQualificationError = tvEducationQualificationError;
    this.tvEmployeeWithLiving = tvEmployeeWithLiving;
    this.tvEmployeeWithLivingError = tvEmployeeWithLivingError;
    this.tvHaveIssues = tvHaveIssues;
    this.tvHeader = tvHeader;
    this.tvLiving = tvLiving;
    this.tvLivingError = tvLivingError;
    this.tvNatureOfBusiness = tvNatureOfBusiness;
    this.tvNatureOfBusinessError = tvNatureOfBusinessError;
    this.tvNatureOfIndustry = tvNatureOfIndustry;
    this.tvNatureOfIndustryError = tvNatureOfIndustryError;
    this.tvOtherLiving = tvOtherLiving;
    this.tvOtherLivingError = tvOtherLivingError;
    this.tvProfession = tvProfession;
    this.tvProfessionError = tvProfessionError;
    this.tvSourceOfFunds = tvSourceOfFunds;
    this.tvSourceOfFundsError = tvSourceOfFundsError;
  }

  /**
   * Returns the same view bind received as its root, cast to ConstraintLayout; it is not a child
   * of that root.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the views of an already inflated fragment_other_details layout under rootView.
   */
  @NonNull
  public static BusinessDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope for the throw after the block.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Lookups run in field order, and each is followed by a null check that breaks out before
      // the next lookup, so nothing after the first missing id is looked up at all.
      id = R.id.buttonProceed;
      // The cast throws ClassCastException, not the NullPointerException below, when a view with
      // this id exists but has an incompatible type. A null result passes the cast, so the null
      // check after it still runs.
      CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.cardDirectorNO;
      MaterialCardView cardDirectorNO = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardDirectorNO == null) {
        break missingId;
      }

      id = R.id.cardDirectorYES;
      MaterialCardView cardDirectorYES = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardDirectorYES == null) {
        break missingId;
      }

      id = R.id.cardFinraNO;
      MaterialCardView cardFinraNO = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardFinraNO == null) {
        break missingId;
      }

      id = R.id.cardFinraYES;
      MaterialCardView cardFinraYES = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardFinraYES == null) {
        break missingId;
      }

      id = R.id.edCompanyName;
      CustomEditText edCompanyName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edCompanyName == null) {
        break missingId;
      }

      id = R.id.edNameOfBusiness;
      CustomEditText edNameOfBusiness = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edNameOfBusiness == null) {
        break missingId;
      }

      id = R.id.edNumberOfYearsBusiness;
      CustomEditText edNumberOfYearsBusiness = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edNumberOfYearsBusiness == null) {
        break missingId;
      }

      id = R.id.edTickerSymbol;
      CustomEditText edTickerSymbol = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edTickerSymbol == null) {
        break missingId;
      }

      // A Group is looked up like any other child; bind does not read or check which views it
      // references.
      id = R.id.groupAnnualIncome;
      Group groupAnnualIncome = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupAnnualIncome == null) {
        break missingId;
      }

      id = R.id.groupCompanyWorkFor;
      Group groupCompanyWorkFor = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupCompanyWorkFor == null) {
        break missingId;
      }

      id = R.id.groupEducationQualification;
      Group groupEducationQualification = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupEducationQualification == null) {
        break missingId;
      }

      id = R.id.groupEmployeeWith;
      Group groupEmployeeWith = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupEmployeeWith == null) {
        break missingId;
      }

      id = R.id.groupLiving;
      Group groupLiving = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupLiving == null) {
        break missingId;
      }

      id = R.id.groupNatureOfBusiness;
      Group groupNatureOfBusiness = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupNatureOfBusiness == null) {
        break missingId;
      }

      id = R.id.groupNatureOfIndustry;
      Group groupNatureOfIndustry = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupNatureOfIndustry == null) {
        break missingId;
      }

      id = R.id.groupOtherLiving;
      Group groupOtherLiving = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupOtherLiving == null) {
        break missingId;
      }

      id = R.id.groupProfession;
      Group groupProfession = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupProfession == null) {
        break missingId;
      }

      id = R.id.groupSourceOfFunds;
      Group groupSourceOfFunds = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupSourceOfFunds == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Found as a plain View with no cast, because it is handed as-is to
      // ProgressOverlayBinding.bind and never stored itself.
      View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If it throws, the
      // exception leaves this method before the remaining ids are looked up.
      ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

      id = R.id.layoutSomethingWrongReload;
      View layoutSomethingWrongReload = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutSomethingWrongReload == null) {
        break missingId;
      }
      // Same pattern as layoutProgress: only the ErrorRetryBinding built from this view is kept.
      ErrorRetryBinding binding_layoutSomethingWrongReload = ErrorRetryBinding.bind(layoutSomethingWrongReload);

      id = R.id.recyclerAnnualIncome;
      RecyclerView recyclerAnnualIncome = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerAnnualIncome == null) {
        break missingId;
      }

      id = R.id.recyclerCompanyWorkFor;
      RecyclerView recyclerCompanyWorkFor = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerCompanyWorkFor == null) {
        break missingId;
      }

      id = R.id.recyclerEducationQualification;
      RecyclerView recyclerEducationQualification = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerEducationQualification == null) {
        break missingId;
      }

      id = R.id.recyclerEmployeeWith;
      RecyclerView recyclerEmployeeWith = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerEmployeeWith == null) {
        break missingId;
      }

      id = R.id.recyclerLiving;
      RecyclerView recyclerLiving = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerLiving == null) {
        break missingId;
      }

      id = R.id.recyclerNatureOfBusiness;
      RecyclerView recyclerNatureOfBusiness = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerNatureOfBusiness == null) {
        break missingId;
      }

      id = R.id.recyclerNatureOfIndustry;
      RecyclerView recyclerNatureOfIndustry = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerNatureOfIndustry == null) {
        break missingId;
      }

      id = R.id.recyclerOtherLiving;
      RecyclerView recyclerOtherLiving = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerOtherLiving == null) {
        break missingId;
      }

      id = R.id.recyclerProfession;
      RecyclerView recyclerProfession = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerProfession == null) {
        break missingId;
      }

      id = R.id.recyclerSourceOfFunds;
      RecyclerView recyclerSourceOfFunds = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerSourceOfFunds == null) {
        break missingId;
      }

      id = R.id.textDirectorNO;
      TextView textDirectorNO = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (textDirectorNO == null) {
        break missingId;
      }

      id = R.id.textDirectorYES;
      TextView textDirectorYES = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (textDirectorYES == null) {
        break missingId;
      }

      id = R.id.textFinraNO;
      TextView textFinraNO = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (textFinraNO == null) {
        break missingId;
      }

      id = R.id.textFinraYES;
      TextView textFinraYES = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (textFinraYES == null) {
        break missingId;
      }

      id = R.id.tvAffiliatedFINRA;
      TextView tvAffiliatedFINRA = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAffiliatedFINRA == null) {
        break missingId;
      }

      // The resource id is tv_annual_income while the field is tvAnnualIncome, so if this view is
      // missing the message ends with id/tv_annual_income, not the field name.
      id = R.id.tv_annual_income;
      TextView tvAnnualIncome = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAnnualIncome == null) {
        break missingId;
      }

      id = R.id.tvAnnualIncomeError;
      TextView tvAnnualIncomeError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAnnualIncomeError == null) {
        break missingId;
      }

      id = R.id.tvCompanyWorkFor;
      TextView tvCompanyWorkFor = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvCompanyWorkFor == null) {
        break missingId;
      }

      id = R.id.tvCompanyWorkForError;
      TextView tvCompanyWorkForError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvCompanyWorkForError == null) {
        break missingId;
      }

      // Order decides which id is reported. If both tvDesc and tvHeader were missing, this lookup
      // breaks first and the message names tvDesc, never tvHeader.
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDirector;
      TextView tvDirector = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tvEducationQualification;
      TextView tvEducationQualification = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvEducationQualification == null) {
        break missingId;
      }

      id = R.id.tvEducationQualificationError;
      TextView tvEducationQualificationError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvEducationQualificationError == null) {
        break missingId;
      }

      id = R.id.tvEmployeeWithLiving;
      TextView tvEmployeeWithLiving = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvEmployeeWithLiving == null) {
        break missingId;
      }

      id = R.id.tvEmployeeWithLivingError;
      TextView tvEmployeeWithLivingError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvEmployeeWithLivingError == null) {
        break missingId;
      }

      id = R.id.tvHaveIssues;
      TextView tvHaveIssues = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHaveIssues == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLiving;
      TextView tvLiving = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tvLivingError;
      TextView tvLivingError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvLivingError == null) {
        break missingId;
      }

      id = R.id.tvNatureOfBusiness;
      TextView tvNatureOfBusiness = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNatureOfBusiness == null) {
        break missingId;
      }

      id = R.id.tvNatureOfBusinessError;
      TextView tvNatureOfBusinessError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNatureOfBusinessError == null) {
        break missingId;
      }

      id = R.id.tvNatureOfIndustry;
      TextView tvNatureOfIndustry = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNatureOfIndustry == null) {
        break missingId;
      }

      id = R.id.tvNatureOfIndustryError;
      TextView tvNatureOfIndustryError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNatureOfIndustryError == null) {
        break missingId;
      }

      id = R.id.tvOtherLiving;
      TextView tvOtherLiving = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOtherLiving == null) {
        break missingId;
      }

      id = R.id.tvOtherLivingError;
      TextView tvOtherLivingError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOtherLivingError == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      TextView tvProfession = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tvProfessionError;
      TextView tvProfessionError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvProfessionError == null) {
        break missingId;
      }

      id = R.id.tvSourceOfFunds;
      TextView tvSourceOfFunds = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSourceOfFunds == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every id above was found, so the
      // constructor call below can run.
      id = R.id.tvSourceOfFundsError;
      TextView tvSourceOfFundsError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSourceOfFundsError == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast to ConstraintLayout only here, so
      // a root of another type throws ClassCastException after all children were found. The
      // arguments follow the constructor's parameter order, with the two nested bindings in place
      // of their views.
      return new BusinessDetailsBinding((ConstraintLayout) rootView, buttonProceed, cardDirectorNO, cardDirectorYES, cardFinraNO, cardFinraYES, edCompanyName, edNameOfBusiness, edNumberOfYearsBusiness, edTickerSymbol, groupAnnualIncome, groupCompanyWorkFor, groupEducationQualification, groupEmployeeWith, groupLiving, groupNatureOfBusiness, groupNatureOfIndustry, groupOtherLiving, groupProfession, groupSourceOfFunds, binding_layoutProgress, binding_layoutSomethingWrongReload, recyclerAnnualIncome, recyclerCompanyWorkFor, recyclerEducationQualification, recyclerEmployeeWith, recyclerLiving, recyclerNatureOfBusiness, recyclerNatureOfIndustry, recyclerOtherLiving, recyclerProfession, recyclerSourceOfFunds, textDirectorNO, textDirectorYES, textFinraNO, textFinraYES, tvAffiliatedFINRA, tvAnnualIncome, tvAnnualIncomeError, tvCompanyWorkFor, tvCompanyWorkForError, tvDesc, tvDirector, tvEducationQualification, tvEducationQualificationError, tvEmployeeWithLiving, tvEmployeeWithLivingError, tvHaveIssues, tvHeader, tvLiving, tvLivingError, tvNatureOfBusiness, tvNatureOfBusinessError, tvNatureOfIndustry, tvNatureOfIndustryError, tvOtherLiving, tvOtherLivingError, tvProfession, tvProfessionError, tvSourceOfFunds, tvSourceOfFundsError);
    }
    // getResourceName returns the name in package:type/entry form, so a missing tvHeader gives
    // <package>:id/tvHeader. It throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null, so a caller of bind never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
