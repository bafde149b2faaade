/*
 * Shows a searchable bottom sheet of onboarding options, such as gender, annual income or country
 * codes, with one list chosen by a type string. The sheet is sized to nearly the full screen
 * height. A host builds it with a type and an initialisation callback and shows it. Once
 * onCreateView has made the adapter and fired that callback, the host hands over the full list
 * through the matching setter, which stores it and passes it to OnboardingOptionAdapter. Every
 * edit of the search box passes a letters-and-spaces input filter; a text watcher then rebuilds
 * the matching subset by case-insensitive prefix and gives it to the adapter, leaving the full
 * list untouched.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.accounts.Account2;
import app.banks.Bank;
import app.bank2.BankAccountItem;
import app.business.model.NatureOfBusiness;
import app.funds.FundSource;
import app.model.account.AccountItem;
import app.model2.Item;
import app.selection.SelectableItem;
import app.settings.SettingItem;
import app.support.ItemPage;
import bank.BankItem;
import bank.accounts.BankAccount;
import app.binding.SearchBinding;
import employment.EmployedWith;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.OnboardingOptionAdapter;
import com.talvaren.android.activity.new_onboarding.kyc.SupportIssueSheetSelectListener;
import com.talvaren.android.activity.new_onboarding.setup_account.RelationPickCallback;
import com.talvaren.android.activity.new_onboarding.setup_account_ntb.SheetItemSelectListener;
import com.talvaren.android.activity.new_onboarding.signup.CountrySelectCallback;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Keeps a full list and a search list for every option type, but filterList and updateTitle act
 * only on the entry named by type. The other lists stay as the empty lists onCreate makes unless a
 * setter fills them. Listener fields are written by the setOn... setters and read through the
 * package accessors at the bottom.
 */
public class ViewMoreBottomSheet extends BottomSheetDialogFragment {


    /**
     * Each value serves as the type passed to the constructor and as a case label in filterList,
     * updateTitle and the nested selection listener. A switch compares strings case-sensitively,
     * so a type must match a constant exactly or no list is filtered and no title is set. Only the
     * column count in onCreateView compares ignoring case.
     */
    public static final String SALUTATIONS = "salutations";
    public static final String GENDER = "gender";
    public static final String MARITAL_STATUS = "marital_status";
    public static final String RESIDENTIAL = "residential";
    public static final String MOTHER_SALUTATIONS = "mother_salutations";
    public static final String EDUCATION_QUALIFICATION = "education_qualification";
    public static final String OCCUPATION_TYPE = "occupation_type";

    public static final String TYPE_OF_COMPANY = "type_of_company";

    public static final String ANNUAL_INCOME = "annual_income";

    public static final String SOURCE_OF_FUNDS = "source_of_funds";

    public static final String PROFESSION = "profession";

    public static final String NATURE_OF_BUSINESS = "nature_of_business";

    public static final String NATURE_OF_INDUSTRY = "nature_of_industry";

    public static final String EMPLOYEE_WITH = "employee_with";

    public static final String RELATION_TO_ACCOUNT_HOLDER = "relation_to_account_holder";

    public static final String RELATION_TO_NOMINEE = "relation_to_nominee";
    public static final String SUPPORT_ISSUES = "support_issues";

    /**
     * COUNTRY_CODES is the only type laid out in one column, and the only one whose search does
     * nothing until three characters are typed.
     */
    public static final String COUNTRY_CODES = "country_codes";


    /**
     * Assigned in onCreateView. The text watcher, the Done listener and updateTitle all reach the
     * views through it, so they work only after the view has been created.
     */
    private SearchBinding binding;
    /**
     * Full lists as the host supplied them. filterList only reads these and never changes them, so
     * deleting search text widens the results again up to the whole list.
     */
    private ArrayList<GenderListResponse.Gender> genderList;
    private ArrayList<BankAccountItem> residentialTypeList;
    private ArrayList<MaritalListResponse.DataItem> maritalStatusList;
    private ArrayList<SettingItem> salutationList;
    /**
     * Search lists hold the current filtered subset. filterList replaces each one with a new list
     * on every edit instead of clearing it, so a list object handed to the adapter earlier is
     * never mutated afterwards by this class.
     */
    private ArrayList<SettingItem> searchSalutationList;
    private ArrayList<BankAccountItem> searchResidentialTypeList;
    private ArrayList<Account2> motherSalutationList;
    private ArrayList<Account2> searchMotherSalutationList;
    private ArrayList<DataItem> educationQualificationList;

    private ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> occupationTypeList;

    private ArrayList<SelectableItem> typeOfCompanyList;
    private ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList;

    private ArrayList<FundSource> sourceOfFundsList;

    private ArrayList<Bank> professionList;

    private ArrayList<AccountItem> natureOfBusinessList;
    private ArrayList<NatureOfBusiness> natureOfIndustryList;

    private ArrayList<EmployedWith> employedWithList;

    private ArrayList<Item> relationToAccHolderList;

    private ArrayList<BankAccount> relationToGuardianList;

    private ArrayList<ItemPage.Item> issueList;

    private ArrayList<BankItem> countryList;


    /**
     * The remaining search lists. searchIssueList and searchCountryList are not created in
     * onCreate; their first value comes from filterList.
     */
    private ArrayList<GenderListResponse.Gender> searchGenderList;
    private ArrayList<MaritalListResponse.DataItem> searchMaritalStatusList;
    private ArrayList<DataItem> searchEducationQualificationList;

    private ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> searchOccupationTypeList;

    private ArrayList<SelectableItem> searchTypeOfCompanyList;
    private ArrayList<AnnualIncomeListResponse.DataItem> searchAnnualIncomeList;
    private ArrayList<FundSource> searchSourceOfFundsList;
    private ArrayList<Bank> searchProfessionList;
    private ArrayList<AccountItem> searchNatureOfBusinessList;
    private ArrayList<NatureOfBusiness> searchNatureOfIndustryList;
    private ArrayList<EmployedWith> searchEmployedWithList;
    private ArrayList<Item> searchRelationToAccHolderList;
    private ArrayList<BankAccount> searchRelationToGuardianList;

    private ArrayList<ItemPage.Item> searchIssueList;

    private ArrayList<BankItem> searchCountryList;


    /**
     * Created only in onCreateView. A list setter called before then still stores its list, but
     * the adapter call throws on the null field and the catch swallows it.
     */
    private OnboardingOptionAdapter adapter;
    /**
     * Selection callbacks, one per type, set only through the setOn... setters. onCreate does not
     * touch them, so listeners set before the sheet is shown are kept.
     */
    private GenderListListener onGenderListListener;
    private EducationQualificationListener onEducationQualificationListener;
    private OccupationListener onOccupationListener;
    private TypeOfCompanyListener onTypeOfCompanyListener;
    private AnnualIncomeListener onAnnualIncomeListener;

    private SourceOfFundsListener onSourceOfFundsListener;
    private ProfessionListener onProfessionListener;
    private NatureOfBusinessListener onNatureOfBusinessListener;
    private NatureOfIndustryListener onNatureOfIndustryListener;
    private EmployeeWithListener onEmployeeWithListener;

    private RelationToAccountHolderListener onRelationToAccountHolderListener;

    private RelationToNomineeListener onRelationToNomineeListener;

    private SupportIssueListener onSupportIssueListener;
    private CountryListListener onCountryListListener;


    private MaritalStatusListener onMaritalStatusListener;
    private SalutationListener onSalutationListener;
    private MotherSalutationListener onMotherSalutationListener;
    private ResidentialListener onResidentialListener;
    /**
     * Option type from the constructor, fixed for the life of the sheet. It is null when the
     * no-argument constructor was used.
     */
    private String type;
    /**
     * Called once from onCreateView, right after the adapter is attached. Lists the host passes to
     * the setters from this callback reach the adapter immediately.
     */
    private ViewMoreInitialisationListener onViewMoreInitialisation;




    public ViewMoreBottomSheet() {
    }

    /**
     * Only this constructor sets type and the initialisation listener, and onCreateView needs
     * both. The no-argument constructor leaves them null, and Android uses that constructor when
     * it recreates a fragment; onCreate then closes the sheet.
     */
    public ViewMoreBottomSheet(String type, ViewMoreInitialisationListener onViewMoreInitialisation) {
        this.type = type;
        this.onViewMoreInitialisation = onViewMoreInitialisation;
    }

    /**
     * Every list setter follows this pattern: replace the field first, then update the adapter.
     * Called before onCreateView, the adapter is null and the exception is caught, but the stored
     * list is still used by later searches. Called before onCreate, the stored list is replaced by
     * the empty list onCreate creates; that is true for every type except residential. So a list
     * survives reliably only when set from onInitialised or later. The list is kept by reference,
     * so later changes the host makes to it show up in searches.
     */
    public void setMaritalStatusList(ArrayList<MaritalListResponse.DataItem> maritalStatusList) {
        try {
            this.maritalStatusList = maritalStatusList;
            adapter.setMaritalStatusList(maritalStatusList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same store-then-adapter pattern. The field and the adapter hold the same list only when the
     * adapter already exists.
     */
    public void setMotherSalutationList(ArrayList<Account2> motherSalutationList) {
        try {
            this.motherSalutationList = motherSalutationList;
            adapter.setMotherSalutationList(motherSalutationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNatureOfBusinessList(ArrayList<AccountItem> natureOfBusinessList) {
        try {
            this.natureOfBusinessList = natureOfBusinessList;
            adapter.setNatureOfBusinessList(natureOfBusinessList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNatureOfIndustryList(ArrayList<NatureOfBusiness> natureOfIndustryList) {
        try {
            this.natureOfIndustryList = natureOfIndustryList;
            adapter.setNatureOfIndustryList(natureOfIndustryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOccupationTypeList(ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> occupationTypeList) {
        try {
            this.occupationTypeList = occupationTypeList;
            adapter.setOccupationTypeList(occupationTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnAnnualIncomeListener(AnnualIncomeListener onAnnualIncomeListener) {
        this.onAnnualIncomeListener = onAnnualIncomeListener;
    }

    /**
     * CountrySelectCallback is stored in a CountryListListener field, so it must be a subtype of
     * that interface. The same holds for the callback types taken by the relation-to-nominee,
     * residential and support-issue setters below.
     */
    public void setOnCountryListListener(CountrySelectCallback onCountryListListener) {
        this.onCountryListListener = onCountryListListener;
    }

    public void setOnEducationQualificationListener(EducationQualificationListener onEducationQualificationListener) {
        this.onEducationQualificationListener = onEducationQualificationListener;
    }

    public void setOnEmployeeWithListener(EmployeeWithListener onEmployeeWithListener) {
        this.onEmployeeWithListener = onEmployeeWithListener;
    }

    /**
     * Listener setters only store the reference. They can run at any time before a pick and are
     * never reset by onCreate.
     */
    public void setOnGenderListListener(GenderListListener onGenderListListener) {
        this.onGenderListListener = onGenderListListener;
    }

    public void setOnMaritalStatusListener(MaritalStatusListener onMaritalStatusListener) {
        this.onMaritalStatusListener = onMaritalStatusListener;
    }

    public void setOnMotherSalutationListener(MotherSalutationListener onMotherSalutationListener) {
        this.onMotherSalutationListener = onMotherSalutationListener;
    }

    public void setOnNatureOfBusinessListener(NatureOfBusinessListener onNatureOfBusinessListener) {
        this.onNatureOfBusinessListener = onNatureOfBusinessListener;
    }

    public void setOnNatureOfIndustryListener(NatureOfIndustryListener onNatureOfIndustryListener) {
        this.onNatureOfIndustryListener = onNatureOfIndustryListener;
    }

    public void setOnOccupationListener(OccupationListener onOccupationListener) {
        this.onOccupationListener = onOccupationListener;
    }

    public void setOnProfessionListener(ProfessionListener onProfessionListener) {
        this.onProfessionListener = onProfessionListener;
    }

    public void setOnRelationToAccountHolderListener(RelationToAccountHolderListener onRelationToAccountHolderListener) {
        this.onRelationToAccountHolderListener = onRelationToAccountHolderListener;
    }

    public void setOnRelationToNomineeListener(RelationPickCallback onRelationToNomineeListener) {
        this.onRelationToNomineeListener = onRelationToNomineeListener;
    }

    public void setOnResidentialListener(SheetItemSelectListener onResidentialListener) {
        this.onResidentialListener = onResidentialListener;
    }

    public void setOnSalutationListener(SalutationListener onSalutationListener) {
        this.onSalutationListener = onSalutationListener;
    }

    public void setOnSourceOfFundsListener(SourceOfFundsListener onSourceOfFundsListener) {
        this.onSourceOfFundsListener = onSourceOfFundsListener;
    }

    public void setOnSupportIssueListener(SupportIssueSheetSelectListener onSupportIssueListener) {
        this.onSupportIssueListener = onSupportIssueListener;
    }

    public void setOnTypeOfCompanyListener(TypeOfCompanyListener onTypeOfCompanyListener) {
        this.onTypeOfCompanyListener = onTypeOfCompanyListener;
    }

    public void setProfessionList(ArrayList<Bank> professionList) {
        try {
            this.professionList = professionList;
            adapter.setProfessionList(professionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRelationToAccHolderList(ArrayList<Item> relationToAccHolderList) {
        try {
            this.relationToAccHolderList = relationToAccHolderList;
            adapter.setRelationToAccHolderList(relationToAccHolderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRelationToGuardianList(ArrayList<BankAccount> relationToGuardianList) {
        try {
            this.relationToGuardianList = relationToGuardianList;
            adapter.setRelationToGuardianList(relationToGuardianList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * residentialTypeList is the one list onCreate does not create. Until this setter runs it is
     * null, and a residential search throws inside filterList and leaves the adapter as it was.
     */
    public void setResidentialTypeList(ArrayList<BankAccountItem> residentialTypeList) {
        try {
            this.residentialTypeList = residentialTypeList;
            adapter.setResidentialTypeList(residentialTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSalutationList(ArrayList<SettingItem> salutationList) {
        try {
            this.salutationList = salutationList;
            adapter.setSalutationList(salutationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSourceOfFundsList(ArrayList<FundSource> sourceOfFundsList) {
        try {
            this.sourceOfFundsList = sourceOfFundsList;
            adapter.setSourceOfFundsList(sourceOfFundsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The support-issue search matches on each item's getName.
     */
    public void setIssueList(ArrayList<ItemPage.Item> issueList) {
        try {
            this.issueList = issueList;
            adapter.setIssueList(issueList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTypeOfCompanyList(ArrayList<SelectableItem> typeOfCompanyList) {
        try {

            this.typeOfCompanyList = typeOfCompanyList;
            adapter.setTypeOfCompanyList(typeOfCompanyList);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The resize is done in the show listener because BottomSheetDialog has its container view
        // in place by the time it is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            try
            {
                // design_bottom_sheet is the Material library's id for the sheet container. A
                // missing view makes the next lines throw, and the catch below leaves the default
                // size.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                // BottomSheetBehavior.from works only on a view whose layout params carry a
                // BottomSheetBehavior, which the Material dialog sets up for this container.
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                behavior.getState();

//height of the holding device

                DisplayMetrics metrics = new DisplayMetrics();

                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // The cast just above throws if the context is not an Activity, and that is caught
                // below. The value here is the raw display height in pixels: on a 2400 px display
                // the sheet becomes 2250 px tall. Because 150 is in pixels rather than dp, the gap
                // above the sheet is physically smaller on denser screens.
                int deviceheight = metrics.heightPixels;

                if (layoutParams != null) {

//sheet height is the device height minus 150 px

                    layoutParams.height = deviceheight - 150;
                }

                // Setting the params again makes the view lay itself out with the new height.
                // Expanding comes after this, so the sheet opens fully at that height rather than
                // at its collapsed peek.
                bottomSheet.setLayoutParams(layoutParams);

//set fully expanded state of bottom sheet

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            catch (Exception e)
            {
                // A failure here loses only the resize and the expansion. The dialog still shows
                // at its default collapsed height.
                e.printStackTrace();
            }
        });

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
        // A sheet Android recreates has no host to hand it its list and take its pick, so it
        // closes and leaves the screen's own options and its "view more" to open a new one.
        if (onViewMoreInitialisation == null) {
            // dismiss does not return early, so the lists below are still created for a sheet that
            // is closing.
            dismiss();
        }
        // Fresh empty lists mean a search before any setter runs loops over zero entries and gives
        // the adapter an empty list instead of failing on null.
        genderList = new ArrayList<>();
        maritalStatusList = new ArrayList<>();
        salutationList = new ArrayList<>();
        countryList = new ArrayList<>();

        searchGenderList = new ArrayList<>();
        searchMaritalStatusList = new ArrayList<>();
        searchSalutationList = new ArrayList<>();
        searchResidentialTypeList = new ArrayList<>();

        motherSalutationList = new ArrayList<>();
        searchMotherSalutationList = new ArrayList<>();

        educationQualificationList = new ArrayList<>();
        searchEducationQualificationList = new ArrayList<>();

        occupationTypeList = new ArrayList<>();
        searchOccupationTypeList = new ArrayList<>();


        typeOfCompanyList = new ArrayList<>();
        searchTypeOfCompanyList = new ArrayList<>();

        annualIncomeList = new ArrayList<>();
        searchAnnualIncomeList = new ArrayList<>();

        sourceOfFundsList = new ArrayList<>();
        searchSourceOfFundsList = new ArrayList<>();

        professionList = new ArrayList<>();
        searchProfessionList = new ArrayList<>();

        natureOfBusinessList = new ArrayList<>();
        searchNatureOfBusinessList = new ArrayList<>();

        natureOfIndustryList = new ArrayList<>();
        searchNatureOfIndustryList = new ArrayList<>();

        employedWithList = new ArrayList<>();
        searchEmployedWithList = new ArrayList<>();


        relationToAccHolderList = new ArrayList<>();
        searchRelationToAccHolderList = new ArrayList<>();


        relationToGuardianList = new ArrayList<>();
        searchRelationToGuardianList = new ArrayList<>();

        // issueList is reset like the others. Its search list and the country search list are
        // first created inside filterList.
        issueList = new ArrayList<>();


    }


    public void setAnnualIncomeList(ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList) {
        try {
            this.annualIncomeList = annualIncomeList;
            adapter.setAnnualIncomeList(annualIncomeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCountryList(ArrayList<BankItem> countryList) {
        try {
            this.countryList = countryList;
            adapter.setCountryList(countryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEducationQualificationList(ArrayList<DataItem> educationQualificationList) {
        try {
            this.educationQualificationList = educationQualificationList;
            adapter.setEducationQualificationList(educationQualificationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmployedWithList(ArrayList<EmployedWith> employedWithList) {
        try {
            this.employedWithList = employedWithList;
            adapter.setEmployedWithList(employedWithList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGenderList(ArrayList<GenderListResponse.Gender> genderList) {
        try {
            this.genderList = genderList;
            adapter.setGenderList(genderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // SearchBinding exposes the search box, the close icon, the recycler view and the title
        // that the steps below use.
        View rootView = inflater.inflate(R.layout.fragment_view_more, container, false);
        binding = SearchBinding.bind(rootView);

        try {
            // Input filters run before the text changes, so the search watcher only ever sees
            // letters and spaces, whether typed or pasted.
            binding.editTextSearch.setFilters(new InputFilter[]{new TextInputFilter(this)});

            // The close icon dismisses the sheet without telling the host about any selection.
            binding.imClose.setOnClickListener(new DismissClickListener(this));


            // fails when the sheet is not attached to an activity
            requireActivity();
            // Country codes get one column and every other type gets two. A null type throws on
            // equalsIgnoreCase; the catch then returns the bare view with no adapter and no title.
            binding.recyclerViewMore.setLayoutManager(new GridLayoutManager(requireContext(), !type.equalsIgnoreCase(COUNTRY_CODES) ? 2 : 1));
            // The spacing decoration is given the same column count as the layout manager.
            binding.recyclerViewMore.addItemDecoration(new GridSpacingItemDecoration(!type.equalsIgnoreCase(COUNTRY_CODES) ? 2 : 1));

            // The fully qualified name points to the top-level OptionSelectionListener class in
            // this package, not to the nested class of the same name below. The package-level
            // accessors and closeSheet let classes in this package read the sheet's lists and
            // listeners and close it.
            adapter = new OnboardingOptionAdapter(requireActivity(), type, new com.talvaren.android.activity.new_onboarding.bottom_sheets.OptionSelectionListener(this));
            binding.recyclerViewMore.setAdapter(adapter);
            // Fires only once the adapter exists, so lists the host sets from this callback reach
            // the adapter. Whatever the host does here runs before the search listeners and the
            // title below are set up.
            onViewMoreInitialisation.onInitialised();

            // Every change to the text refilters the list. The Done key only hides the keyboard,
            // because filtering has already happened as the text changed.
            binding.editTextSearch.addTextChangedListener(new SearchTextWatcher(this));
            binding.editTextSearch.setOnEditorActionListener(new DoneActionListener(this));


            // The title depends only on type, so it is set once here.
            updateTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even if setup failed part way. The sheet then keeps whatever was
        // configured before the exception.
        return rootView;
    }

    // keeps the entries of the current type whose label starts with the typed text
    private void filterList(String value) {

        // One exception, such as a null list or a null label, stops the whole pass and leaves the
        // adapter showing the previous results.
        try {

            // Switching on a null type throws NullPointerException, which the catch below absorbs.
            switch (type) {

                // Example with Male, Female and Other: typing "m" keeps only Male, because Female
                // contains an m but does not start with one. An empty box keeps all three, since
                // every string starts with the empty string.
                case GENDER: {
                    searchGenderList = new ArrayList<>();

                    for (int i = 0; i < genderList.size(); i++) {
                        if (genderList.get(i).getGender().toLowerCase().startsWith(value.toLowerCase())) {
                            searchGenderList.add(genderList.get(i));

                        }
                    }

                    adapter.setGenderList(searchGenderList);
                    break;
                }


                // Same prefix rule, but this list's label comes from getStatus. Each type reads
                // its own label getter, so a new type needs its own case here and in updateTitle.
                case MARITAL_STATUS: {

                    searchMaritalStatusList = new ArrayList<>();

                    for (int i = 0; i < maritalStatusList.size(); i++) {
                        if (maritalStatusList.get(i).getStatus().toLowerCase().startsWith(value.toLowerCase())) {
                            searchMaritalStatusList.add(maritalStatusList.get(i));
                        }
                    }

                    adapter.setMaritalStatusList(searchMaritalStatusList);

                    break;
                }

                case SALUTATIONS: {

                    searchSalutationList = new ArrayList<>();

                    for (int i = 0; i < salutationList.size(); i++) {
                        if (salutationList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchSalutationList.add(salutationList.get(i));
                        }
                    }

                    adapter.setSalutationList(searchSalutationList);

                    break;
                }

                case RESIDENTIAL: {

                    searchResidentialTypeList = new ArrayList<>();

                    for (int i = 0; i < residentialTypeList.size(); i++) {
                        if (residentialTypeList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchResidentialTypeList.add(residentialTypeList.get(i));
                        }
                    }

                    adapter.setResidentialTypeList(searchResidentialTypeList);

                    break;
                }

                case MOTHER_SALUTATIONS: {

                    searchMotherSalutationList = new ArrayList<>();

                    for (int i = 0; i < motherSalutationList.size(); i++) {
                        if (motherSalutationList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchMotherSalutationList.add(motherSalutationList.get(i));
                        }
                    }

                    adapter.setMotherSalutationList(searchMotherSalutationList);

                    break;
                }

                case EDUCATION_QUALIFICATION: {

                    searchEducationQualificationList = new ArrayList<>();

                    for (int i = 0; i < educationQualificationList.size(); i++) {
                        if (educationQualificationList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchEducationQualificationList.add(educationQualificationList.get(i));
                        }
                    }

                    adapter.setEducationQualificationList(searchEducationQualificationList);

                    break;
                }

                case OCCUPATION_TYPE: {

                    searchOccupationTypeList = new ArrayList<>();

                    for (int i = 0; i < occupationTypeList.size(); i++) {
                        if (occupationTypeList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchOccupationTypeList.add(occupationTypeList.get(i));
                        }
                    }

                    adapter.setOccupationTypeList(searchOccupationTypeList);

                    break;
                }

                case TYPE_OF_COMPANY: {

                    searchTypeOfCompanyList = new ArrayList<>();

                    for (int i = 0; i < typeOfCompanyList.size(); i++) {
                        if (typeOfCompanyList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchTypeOfCompanyList.add(typeOfCompanyList.get(i));
                        }
                    }

                    adapter.setTypeOfCompanyList(searchTypeOfCompanyList);

                    break;
                }

                // Matched on the text from getAnnualIncome rather than on a name field.
                case ANNUAL_INCOME: {

                    searchAnnualIncomeList = new ArrayList<>();

                    for (int i = 0; i < annualIncomeList.size(); i++) {
                        if (annualIncomeList.get(i).getAnnualIncome().toLowerCase().startsWith(value.toLowerCase())) {
                            searchAnnualIncomeList.add(annualIncomeList.get(i));
                        }
                    }

                    adapter.setAnnualIncomeList(searchAnnualIncomeList);

                    break;
                }


                // Matched on getSourceOfFund.
                case SOURCE_OF_FUNDS: {

                    searchSourceOfFundsList = new ArrayList<>();

                    for (int i = 0; i < sourceOfFundsList.size(); i++) {
                        if (sourceOfFundsList.get(i).getSourceOfFund().toLowerCase().startsWith(value.toLowerCase())) {
                            searchSourceOfFundsList.add(sourceOfFundsList.get(i));
                        }
                    }

                    adapter.setSourceOfFundsList(searchSourceOfFundsList);

                    break;
                }

                case PROFESSION: {

                    searchProfessionList = new ArrayList<>();

                    for (int i = 0; i < professionList.size(); i++) {
                        if (professionList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchProfessionList.add(professionList.get(i));
                        }
                    }

                    adapter.setProfessionList(searchProfessionList);

                    break;
                }

                case NATURE_OF_BUSINESS: {

                    searchNatureOfBusinessList = new ArrayList<>();

                    for (int i = 0; i < natureOfBusinessList.size(); i++) {
                        if (natureOfBusinessList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchNatureOfBusinessList.add(natureOfBusinessList.get(i));
                        }
                    }

                    adapter.setNatureOfBusinessList(searchNatureOfBusinessList);

                    break;
                }

                case NATURE_OF_INDUSTRY: {

                    searchNatureOfIndustryList = new ArrayList<>();

                    for (int i = 0; i < natureOfIndustryList.size(); i++) {
                        if (natureOfIndustryList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchNatureOfIndustryList.add(natureOfIndustryList.get(i));
                        }
                    }

                    adapter.setNatureOfIndustryList(searchNatureOfIndustryList);

                    break;
                }

                case EMPLOYEE_WITH: {

                    searchEmployedWithList = new ArrayList<>();

                    for (int i = 0; i < employedWithList.size(); i++) {
                        if (employedWithList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchEmployedWithList.add(employedWithList.get(i));
                        }
                    }

                    adapter.setEmployedWithList(searchEmployedWithList);

                    break;
                }

                case RELATION_TO_ACCOUNT_HOLDER: {

                    searchRelationToAccHolderList = new ArrayList<>();

                    for (int i = 0; i < relationToAccHolderList.size(); i++) {
                        if (relationToAccHolderList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchRelationToAccHolderList.add(relationToAccHolderList.get(i));
                        }
                    }

                    adapter.setRelationToAccHolderList(searchRelationToAccHolderList);

                    break;
                }

                // The nominee type filters the relationToGuardianList pair and hands the result to
                // setRelationToGuardianList.
                case RELATION_TO_NOMINEE: {

                    searchRelationToGuardianList = new ArrayList<>();

                    for (int i = 0; i < relationToGuardianList.size(); i++) {
                        if (relationToGuardianList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchRelationToGuardianList.add(relationToGuardianList.get(i));
                        }
                    }

                    adapter.setRelationToGuardianList(searchRelationToGuardianList);

                    break;
                }


                case SUPPORT_ISSUES: {

                    searchIssueList = new ArrayList<>();

                    for (int i = 0; i < issueList.size(); i++) {
                        if (issueList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                            searchIssueList.add(issueList.get(i));
                        }
                    }

                    adapter.setIssueList(searchIssueList);

                    break;
                }

                // Countries filter only after three characters. An empty box or "in" copies every
                // country, so the full list shows; "ind" keeps only names starting with "ind", in
                // any case. The length test runs for each entry, but its result is the same on
                // every pass of the loop.
                case COUNTRY_CODES: {

                    searchCountryList = new ArrayList<>();

                    for (int i = 0; i < countryList.size(); i++) {
                        if (value != null && value.length() > 2) {
                            if (countryList.get(i).getName().toLowerCase().startsWith(value.toLowerCase())) {
                                searchCountryList.add(countryList.get(i));
                            }
                        } else
                            searchCountryList.add(countryList.get(i));

                    }

                    adapter.setCountryList(searchCountryList);

                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback shapes that hosts implement. Each receives an id or name string plus a list. Where
     * the list is a raw ArrayList, the host must know which element type its sheet type holds.
     */
    public interface ResidentialListener {
        void onResidentialSelected(String id, ArrayList<BankAccountItem> list);
    }

    public interface SalutationListener {
        void onItemSelected(String salutationId, ArrayList updatedList);
    }

    public interface GenderListListener {
        void onItemSelected(String genderId, ArrayList updatedList);
    }

    public interface MaritalStatusListener {
        void onItemSelected(String maritalStatusId, ArrayList updatedList);
    }


    public interface MotherSalutationListener {
        void onItemSelected(String salutationId, ArrayList updatedList);

    }

    public interface EducationQualificationListener {
        /**
         * The typed onOptionSelected callbacks take the full list type used by their option,
         * matching the fields above.
         */
        void onOptionSelected(String response, ArrayList<DataItem> list);
    }

    public interface OccupationListener {

        void onOptionSelected(String name, ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> credentials);
    }

    public interface TypeOfCompanyListener {
        void onOptionSelected(String response, ArrayList<SelectableItem> list);
    }

    public interface AnnualIncomeListener {
        void onOptionSelected(String response, ArrayList<AnnualIncomeListResponse.DataItem> list);
    }

    public interface SourceOfFundsListener {
        void onOptionSelected(String response, ArrayList<FundSource> list);
    }

    public interface ProfessionListener {
        void onOptionSelected(String response, ArrayList<Bank> list);
    }

    public interface NatureOfBusinessListener {
        void onOptionSelected(String response, ArrayList<AccountItem> list);
    }

    public interface NatureOfIndustryListener {
        void onOptionSelected(String response, ArrayList<NatureOfBusiness> list);
    }

    public interface EmployeeWithListener {
        void onOptionSelected(String response, ArrayList<EmployedWith> list);
    }

    public interface RelationToAccountHolderListener {
        void onRelationPicked(String relationId, ArrayList relations);
    }

    public interface RelationToNomineeListener {
        void onRelationPicked(String relationId, ArrayList relations);
    }

    public interface SupportIssueListener {
        void onIssueSheetSelected(String id, ArrayList<ItemPage.Item> list);
    }

    public interface CountryListListener {
        void onCountrySelected(String id, ArrayList bankList);
    }

    /**
     * Hook fired by onCreateView once the adapter exists. It is the point from which the list
     * setters reach the adapter.
     */
    public interface ViewMoreInitialisationListener {
        void onInitialised();
    }


    /**
     * Sets tvTitle from type; the employee-with type reuses the type-of-company title. A type with
     * no case leaves the title from the layout. Needs binding, so called before onCreateView it
     * throws on null and the catch swallows it.
     */
    public void updateTitle() {
        try {

            switch (type) {
                case RESIDENTIAL: {
                    binding.tvTitle.setText(R.string.select_personal_info);
                    break;
                }
                case SALUTATIONS: {
                    binding.tvTitle.setText(R.string.what_is_your_title);
                    break;
                }
                case MOTHER_SALUTATIONS: {
                    binding.tvTitle.setText(R.string.what_is_your_mother_title);
                    break;
                }
                case MARITAL_STATUS: {
                    binding.tvTitle.setText(R.string.what_is_your_marital_status);
                    break;
                }

                case GENDER: {
                    binding.tvTitle.setText(R.string.what_is_your_gender);
                    break;
                }

                case EDUCATION_QUALIFICATION: {
                    binding.tvTitle.setText(R.string.educational_qualification_title);
                    break;
                }

                case OCCUPATION_TYPE: {
                    binding.tvTitle.setText(R.string.what_do_you_do_for_a_living);
                    break;
                }

                case TYPE_OF_COMPANY: {
                    binding.tvTitle.setText(R.string.what_kind_of_company_do_you_work_for);
                    break;
                }
                case ANNUAL_INCOME: {
                    binding.tvTitle.setText(R.string.what_is_your_annual_income_range);
                    break;
                }
                case SOURCE_OF_FUNDS: {
                    binding.tvTitle.setText(R.string.what_is_your_source_of_income);
                    break;
                }

                case PROFESSION: {
                    binding.tvTitle.setText(R.string.what_is_your_profession);
                    break;
                }

                case NATURE_OF_BUSINESS: {
                    binding.tvTitle.setText(R.string.what_is_your_business_specialization);
                    break;
                }

                case NATURE_OF_INDUSTRY: {
                    binding.tvTitle.setText(R.string.which_industry_does_your_business_belong_to);
                    break;
                }

                case EMPLOYEE_WITH: {
                    binding.tvTitle.setText(R.string.what_kind_of_company_do_you_work_for);
                    break;
                }

                case RELATION_TO_ACCOUNT_HOLDER: {
                    binding.tvTitle.setText(R.string.what_is_your_relation_to_a_c_holder);
                    break;
                }

                case RELATION_TO_NOMINEE: {
                    binding.tvTitle.setText(R.string.what_is_your_relation_to_nominee);
                    break;
                }
                case SUPPORT_ISSUES: {
                    binding.tvTitle.setText(R.string.select_issue_type);
                    break;
                }

                case COUNTRY_CODES: {
                    binding.tvTitle.setText(R.string.select_country2);
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an option type reported through OptionSelectCallback onto the sheet's listener for that
     * type and then closes the sheet.
     */
    public static class OptionSelectionListener implements OptionSelectCallback {

        private final ViewMoreBottomSheet modal;


        OptionSelectionListener(ViewMoreBottomSheet modal) {
            this.modal = modal;
        }

        @Override
        public void onOptionSelected(String optionName, ArrayList<String> credentialList) {

            // A null optionName throws here, before dismiss is reached.
            switch (optionName) {

                case GENDER: {
                    // assert statements are checked only when assertions are enabled in the
                    // runtime; otherwise these lines have no effect.
                    assert modal.onGenderListListener != null;
                    break;
                }

                case MARITAL_STATUS: {
                    assert modal.onMaritalStatusListener != null;
                    break;
                }

                case SALUTATIONS: {
                    assert modal.onSalutationListener != null;
                    break;
                }
                case MOTHER_SALUTATIONS: {
                    assert modal.onMotherSalutationListener != null;
                    break;
                }
                case RESIDENTIAL: {
                    assert modal.onResidentialListener != null;
                    break;
                }

                case EDUCATION_QUALIFICATION: {
                    assert modal.onEducationQualificationListener != null;
                    break;
                }

                case OCCUPATION_TYPE: {
                    assert modal.onOccupationListener != null;
                    // The raw cast lets the ArrayList of Strings match the occupation listener's
                    // parameter type. The elements themselves are passed through unchanged.
                    modal.onOccupationListener.onOptionSelected(optionName, (ArrayList) credentialList);
                    break;
                }

                case TYPE_OF_COMPANY: {
                    assert modal.onTypeOfCompanyListener != null;
                    break;
                }

                case ANNUAL_INCOME: {
                    assert modal.onAnnualIncomeListener != null;
                    break;
                }

                case SOURCE_OF_FUNDS: {
                    assert modal.onSourceOfFundsListener != null;
                    break;
                }

                case PROFESSION: {
                    assert modal.onProfessionListener != null;
                    break;
                }

                case NATURE_OF_BUSINESS: {
                    assert modal.onNatureOfBusinessListener != null;
                    break;
                }
                case NATURE_OF_INDUSTRY: {
                    assert modal.onNatureOfIndustryListener != null;
                    break;
                }
                case EMPLOYEE_WITH: {
                    assert modal.onEmployeeWithListener != null;
                    break;
                }
                case RELATION_TO_ACCOUNT_HOLDER: {
                    assert modal.onRelationToAccountHolderListener != null;
                    break;
                }

                case RELATION_TO_NOMINEE: {
                    assert modal.onRelationToNomineeListener != null;
                    break;
                }

                case SUPPORT_ISSUES: {
                    assert modal.onSupportIssueListener != null;
                    break;
                }
                case COUNTRY_CODES: {
                    assert modal.onCountryListListener != null;
                    break;
                }

            }

            // Reached for every option name, including one that matches no case, so each call here
            // closes the sheet.
            modal.dismiss();
        }

    }

    /**
     * Limits the search box to letters and spaces, whether the text is typed or pasted.
     */
    public static class TextInputFilter implements InputFilter {

        private final ViewMoreBottomSheet modal;

        TextInputFilter(ViewMoreBottomSheet modal) {
            this.modal = modal;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept collects the accepted characters in their original order, and dropped records
            // whether any character was left out.
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                // Returning null keeps the inserted text exactly as typed. That happens only when
                // every character from start to end is a letter or a plain space.
                // Character.isLetter accepts letters of any script, so accented and non-Latin
                // names pass. A digit or punctuation mark is left out of the inserted text.
                if (Character.isLetter(source.charAt(i)) || Character.toString(source.charAt(i)).equals(" ")) {
                    kept.append(source.charAt(i));
                    continue;
                }
                dropped = true;

            }

            // Example: pasting "Ann3-Lee" drops the 3 and the hyphen, so "AnnLee" replaces the
            // inserted text. The result is a plain String, so spans on the inserted text do not
            // carry over.
            return dropped ? kept.toString() : null;
        }

    }

    /**
     * Refilters after every change to the search box.
     */
    public static class SearchTextWatcher implements TextWatcher {


        private final ViewMoreBottomSheet modal;

        SearchTextWatcher(ViewMoreBottomSheet modal) {
            this.modal = modal;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the box through binding rather than through s; both hold the same text at this
            // point. A cleared box gives an empty string, which every prefix test accepts and the
            // country case treats as show all.
            modal.filterList(modal.binding.editTextSearch.getText().toString());
        }

    }

    public static class DoneActionListener implements TextView.OnEditorActionListener {

        private final ViewMoreBottomSheet modal;

        DoneActionListener(ViewMoreBottomSheet modal) {
            this.modal = modal;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
            // Only the Done action hides the keyboard. Returning true for every action marks it as
            // handled, so the editor's default handling, such as Next moving focus, does not run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // requireActivity throws IllegalStateException if the sheet is no longer attached
                // when Done is pressed.
                InputMethodManager imm = (InputMethodManager) modal.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(modal.binding.editTextSearch.getWindowToken(), 0);
            }
            return true;
        }

    }

    /**
     * Attached to the close icon in onCreateView. It dismisses the sheet without any selection
     * callback.
     */
    private static class DismissClickListener implements View.OnClickListener {

        private final ViewMoreBottomSheet modal;

        DismissClickListener(ViewMoreBottomSheet modal) {
            this.modal = modal;
        }

        @Override
        public void onClick(View v) {
            modal.dismiss();
        }

    }

    // static accessors used by this screen's helper listener classes
    static String getType(ViewMoreBottomSheet h) { return h.type; }
    /**
     * Each accessor returns the field itself, not a copy, so changes made through it show up in
     * later searches and in the adapter where it shares that list.
     */
    static ArrayList<BankAccountItem> getResidentialTypeList(ViewMoreBottomSheet h) { return h.residentialTypeList; }
    static ResidentialListener getOnResidentialListener(ViewMoreBottomSheet h) { return h.onResidentialListener; }
    static ArrayList<SettingItem> getSalutationList(ViewMoreBottomSheet h) { return h.salutationList; }
    static SalutationListener getOnSalutationListener(ViewMoreBottomSheet h) { return h.onSalutationListener; }
    static ArrayList<Account2> getMotherSalutationList(ViewMoreBottomSheet h) { return h.motherSalutationList; }
    static MotherSalutationListener getOnMotherSalutationListener(ViewMoreBottomSheet h) { return h.onMotherSalutationListener; }
    static ArrayList<MaritalListResponse.DataItem> getMaritalStatusList(ViewMoreBottomSheet h) { return h.maritalStatusList; }
    static MaritalStatusListener getOnMaritalStatusListener(ViewMoreBottomSheet h) { return h.onMaritalStatusListener; }
    static ArrayList<GenderListResponse.Gender> getGenderList(ViewMoreBottomSheet h) { return h.genderList; }
    static GenderListListener getOnGenderListListener(ViewMoreBottomSheet h) { return h.onGenderListListener; }
    static ArrayList<DataItem> getEducationQualificationList(ViewMoreBottomSheet h) { return h.educationQualificationList; }
    static EducationQualificationListener getOnEducationQualificationListener(ViewMoreBottomSheet h) { return h.onEducationQualificationListener; }
    static ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> getOccupationTypeList(ViewMoreBottomSheet h) { return h.occupationTypeList; }
    static OccupationListener getOnOccupationListener(ViewMoreBottomSheet h) { return h.onOccupationListener; }
    static ArrayList<SelectableItem> getTypeOfCompanyList(ViewMoreBottomSheet h) { return h.typeOfCompanyList; }
    static TypeOfCompanyListener getOnTypeOfCompanyListener(ViewMoreBottomSheet h) { return h.onTypeOfCompanyListener; }
    static ArrayList<AnnualIncomeListResponse.DataItem> getAnnualIncomeList(ViewMoreBottomSheet h) { return h.annualIncomeList; }
    static AnnualIncomeListener getOnAnnualIncomeListener(ViewMoreBottomSheet h) { return h.onAnnualIncomeListener; }
    static ArrayList<FundSource> getSourceOfFundsList(ViewMoreBottomSheet h) { return h.sourceOfFundsList; }
    static SourceOfFundsListener getOnSourceOfFundsListener(ViewMoreBottomSheet h) { return h.onSourceOfFundsListener; }
    static ArrayList<Bank> getProfessionList(ViewMoreBottomSheet h) { return h.professionList; }
    static ProfessionListener getOnProfessionListener(ViewMoreBottomSheet h) { return h.onProfessionListener; }
    static ArrayList<AccountItem> getNatureOfBusinessList(ViewMoreBottomSheet h) { return h.natureOfBusinessList; }
    static NatureOfBusinessListener getOnNatureOfBusinessListener(ViewMoreBottomSheet h) { return h.onNatureOfBusinessListener; }
    static ArrayList<NatureOfBusiness> getNatureOfIndustryList(ViewMoreBottomSheet h) { return h.natureOfIndustryList; }
    static NatureOfIndustryListener getOnNatureOfIndustryListener(ViewMoreBottomSheet h) { return h.onNatureOfIndustryListener; }
    static ArrayList<EmployedWith> getEmployedWithList(ViewMoreBottomSheet h) { return h.employedWithList; }
    static EmployeeWithListener getOnEmployeeWithListener(ViewMoreBottomSheet h) { return h.onEmployeeWithListener; }
    static ArrayList<Item> getRelationToAccHolderList(ViewMoreBottomSheet h) { return h.relationToAccHolderList; }
    static RelationToAccountHolderListener getOnRelationToAccountHolderListener(ViewMoreBottomSheet h) { return h.onRelationToAccountHolderListener; }
    static ArrayList<BankAccount> getRelationToGuardianList(ViewMoreBottomSheet h) { return h.relationToGuardianList; }
    static RelationToNomineeListener getOnRelationToNomineeListener(ViewMoreBottomSheet h) { return h.onRelationToNomineeListener; }
    static ArrayList<ItemPage.Item> getIssueList(ViewMoreBottomSheet h) { return h.issueList; }
    static SupportIssueListener getOnSupportIssueListener(ViewMoreBottomSheet h) { return h.onSupportIssueListener; }
    static ArrayList<BankItem> getCountryList(ViewMoreBottomSheet h) { return h.countryList; }
    static CountryListListener getOnCountryListListener(ViewMoreBottomSheet h) { return h.onCountryListListener; }
    /**
     * Lets other classes in this package run the same refiltering the text watcher triggers, with
     * the same prefix rules per type.
     */
    static void filterList(ViewMoreBottomSheet h, String value) { h.filterList(value); }

    // Closes the sheet after OptionSelectionListener has reported a pick.
    void closeSheet() {
        dismiss();
    }

    // Names PersonalDetailsFragment uses for the setOn...Listener setters above.
    public void setMotherSalutationListener(MotherSalutationListener listener) {
        // These setters only delegate, so both names write the same field and the later call wins.
        setOnMotherSalutationListener(listener);
    }

    public void setMaritalStatusListener(MaritalStatusListener listener) {
        setOnMaritalStatusListener(listener);
    }

    public void setGenderListener(GenderListListener listener) {
        setOnGenderListListener(listener);
    }

    public void setSalutationListener(SalutationListener listener) {
        setOnSalutationListener(listener);
    }
}
