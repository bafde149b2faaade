package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the business-details form views. The constructor only stores them, and each field is final
 * and assigned once.
 */
public final class BusinessDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  /**
   * The constructor does not relate the YES and NO cards to each other. Anything that ties each
   * pair together lives outside this class.
   */
  @NonNull
  public final MaterialCardView cardDirectorNO;

  @NonNull
  public final MaterialCardView cardDirectorYES;

  @NonNull
  public final MaterialCardView cardFinraNO;

  @NonNull
  public final MaterialCardView cardFinraYES;

  @NonNull
  public final CustomEditText edCompanyName;

  @NonNull
  public final CustomEditText edNameOfBusiness;

  /**
   * This is a CustomEditText like the other inputs. Nothing in this class limits it to numbers.
   */
  @NonNull
  public final CustomEditText edNumberOfYearsBusiness;

  @NonNull
  public final CustomEditText edTickerSymbol;

  /**
   * These are ConstraintLayout Groups. Changing a Group's visibility applies to every view it
   * references, so a whole section can be shown or hidden through one field.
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
   * This is a nested binding object, not a view, so its own views are reached through it.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final ErrorRetryBinding layoutSomethingWrongReload;

  /**
   * The ten RecyclerViews are named to match the ten Group fields above. Nothing in the
   * constructor ties a recycler to its Group or its error TextView beyond the shared name.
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
   * Returns the root passed to the constructor, which is the only way to read the private field.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
