/*
 * Drives the last onboarding step, which collects education, occupation, source of funds, annual
 * income, business details and two Yes/No declarations, then sends them to the server. On creation
 * it binds the views and requests the option lists. Each reply comes back through onError2, keyed
 * by endpoint path, and fills a working list plus a parallel array of display names. Taps open
 * pickers whose results return through onItemText, routed by slectedList, or through ValueListener
 * callbacks. Each choice then runs a cascade of filter, reset, auto-select and visibility methods
 * over shared index fields. Submission runs validateForm, then buildPersonalDetailsRequest turns
 * the selected indices into ids, and a successful reply reloads user config so onUserConfigLoaded
 * can choose the next screen.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.account.AccountItem;
import app.model.account.AccountListResponse;
import app.banks.Bank;
import app.banks.BankListResponse;
import app.callback4.EmptyListener;
import app.callback4.IndexedTextListener;
import app.callback4.ValueListener;
import employment.EmployedWith;
import employment.EmployedWithResponse;
import app.funds.FundListResponse;
import app.funds.FundSource;
import app.model.ApiResponse;
import app.account.SelectableItem;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import app.occupation.OccupationDetails;
import app.selection.SelectableListResponse;
import app.selection.SelectableListResponse;
import signup.SignUpResponse;
import unnamed.BundleUtil;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InputFilters;
import com.talvaren.android.common_for_app.MonthRangeInputFilter;
import com.talvaren.android.common_for_app.ResultCallback;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.RadioListAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.EducationQualificationResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.OccupationTypeResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The activity is its own callback for every source it uses. FilterBottomSheet2 picker results
 * land in onItemText, repository replies land in onError2 and onComplete, and the user-config
 * reload after submission lands in onUserConfigLoaded. All selection state lives in this class's
 * fields, so these callbacks read and write the same lists and index fields.
 */
public class OtherPersonalInfoActivity extends BaseActivity implements IndexedTextListener, ApiCallback, EmptyListener, UserConfigManager.UserConfigListener {
    private static final String TAG = "OtherPersonalInfoActivity";
    /**
     * Read from the requestCode extra in init, defaulting to 0. It is handed to DashboardNavigator
     * when the complete-later link is used, and it is compared with AppUtils.DAHBOARD_NAVIGATION
     * to decide what the back key does.
     */
    private int requestCode = 0;
    /**
     * Stays empty unless the launching intent carries a non-null from extra, which onCreate copies
     * here.
     */
    private String updateFrom = "";
    String screenType="";
    private ImageView backButton, info,circleLogo;
    private TextView completeLater,headerTitle,subTitle;
    private RestRepository repository;
    EditText education_qualification_ed, occupation_type_ed, source_of_funds_ed, annualIncome;
    private EditText profession_ed, name_of_business_ed, nature_of_business_ed,
            other_occupation_type_ed, type_of_company_ed, other_type_of_company_ed, type_of_industry_ed, company_symbol_ed, company_name_ed, employed_with_ed,
            period_month_ed, period_year_ed;
    private ConstraintLayout period_of_current_bussiness_layout;
    TextInputLayout source_of_funds_layout, occupation_type_layout, education_qualification_layout, annualIncomeLayout;
    private TextInputLayout profession_layout, type_of_company_layout, employed_with_layout,
            other_type_of_company_layout, other_occupation_type_layout, name_of_business_layout, nature_of_business_layout,
            company_symbol_layout, company_name_layout, type_of_industry_layout, period_month_layout, period_year_layout;
    private ImageView iv_period_info;
    Button conNext;
    /**
     * Company types use app.selection.SelectableItem, read through getCode and getId. The Yes/No
     * selectors below use the SelectableItem imported from app.account, so the fully qualified
     * name keeps the two apart.
     */
    private ArrayList<app.selection.SelectableItem> typeOfCompanyList;
    private ArrayList<EmployedWith> employedWithList;
    private ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList;
    private ArrayList<DataItem> educationQualificationList;
    /**
     * Each list holds two fixed entries built in the setup methods: position 0 is Yes and position
     * 1 is No. The adapters' callbacks toggle their selected flags.
     */
    private ArrayList<SelectableItem> finraModels;
    private ArrayList<SelectableItem> publicCompanyModels;
    private RadioListAdapter finraAdapter;
    private RadioListAdapter publicCompanyAdapter;
    private RecyclerView recycler_select_public_company, recycler_select_finra ;
    /**
     * The occupation-type DataItem is named fully qualified because the imported DataItem is the
     * education one. originalOccupationTypeList keeps every server entry, and
     * otherOccupationTypeList holds the entries whose isOtherOccupation is true.
     * occupationTypeList holds the rest, possibly narrowed by filterOccupationTypes.
     * selectedOccupationTypeID indexes occupationTypeList, so any rebuild of that list must also
     * reset or recompute the index.
     */
    private ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> occupationTypeList, originalOccupationTypeList, otherOccupationTypeList;
    /**
     * sourceOfFundsList is the working list shown to the user and indexed by
     * selectedSourceOfFundsID. originalSourceOfFundsList keeps the full server reply so that
     * filterSourceOfFunds can rebuild the working list whenever the occupation changes.
     */
    private ArrayList<FundSource> sourceOfFundsList, originalSourceOfFundsList;
    /**
     * Professions arrive as Bank items; their getName feeds the picker and their getId goes into
     * the request.
     */
    private ArrayList<Bank> professionList;
    /**
     * Keeps the full annual income reply apart from annualIncomeList, which filterAnnualIncome
     * rebuilds from this copy according to the occupation.
     */
    private ArrayList<AnnualIncomeListResponse.DataItem> originalAnnualIncomeList;
    /**
     * Each selected*ID is a position in its working list and in the matching str array, which
     * share one order; -1 means nothing is chosen. The show*Dialog methods pass this value plus
     * 100 as selectedID, so no choice arrives as 99 and the third entry as 102.
     */
    int selectedEducationQualificationID = -1;
    int selectedOccupationTypeID = -1;
    int selectedOtherOccupationTypeID = -1;
    int selectedSourceOfFundsID = -1;
    int selectedNatureOfBusinessID = -1;
    int selectedProfessionID = -1;
    int selectedAnnualIncomeID = -1;
    int selectedEmployedWithID = -1;
    int selectedTypeOfCompanyID = -1;
    /**
     * Records which picker is open so onItemText can route the picked position: 1 education, 4
     * occupation, 6 source of funds, 7 nature of business, 8 profession, 9 annual income, 10
     * employed with, 12 other occupation, 13 type of company. Only the most recently opened picker
     * counts. The value -1, set before a nature-of-business reload, matches no branch.
     */
    int slectedList = -1;
    /**
     * Holds AccountItem entries for the currently chosen industry; it is cleared and refilled on
     * each nature-of-business reply.
     */
    private ArrayList<AccountItem> natureOfBusinessList;
    /**
     * Full-screen overlay shown while a request the user started is in flight. Each reply handler
     * hides it, except the type-of-company handler.
     */
    private FrameLayout progress_bar;
    /**
     * Display names built in the same order as their lists and handed to FilterBottomSheet2 as the
     * list argument. They stay null until the first successful reply. The click handlers test them
     * for null or empty to choose between opening a picker and offering a retry snackbar.
     */
    String[] strEducationQualificationList;
    String[] strOccupationTypeList;
    String[] strOtherOccupationTypeList;
    String[] strSourceOfFundsList;
    String[] strNatureOfBusinessList;
    String[] strProfessionList;
    String[] strAnnualIncome;
    String[] strTypeOfCompanyList;
    String[] strEmployedWith;
    /**
     * Id of the chosen industry, set only through onIndustrySelected and null until then. It is
     * the argument to every nature-of-business request, and it is sent as typeOfIndustry while the
     * industry field shows text.
     */
    private String natureOfIndustry;
    /**
     * Lock flags, set when a value is filled in automatically; while a flag is true, the field's
     * click handler does nothing. isSourceOfFundsDisabled is cleared by resetDependentFields, and
     * isOccupationTypeDisabled is cleared at the start of filterOccupationTypes.
     */
    private boolean isSourceOfFundsDisabled = false;
    private boolean isOccupationTypeDisabled = false;
    /**
     * Each isRetry flag is raised when the user taps retry on a failed or unloaded list. The
     * matching reply handler clears it and then opens the picker straight away, whereas replies to
     * the initial loads leave the picker closed.
     */
    private boolean isRetryEducation = false;
    private boolean isRetryOccupationType = false;
    private boolean isRetrySourceOfFunds = false;
    private boolean isRetryAnnualIncome = false;
    private boolean isRetryNatureOfBusiness = false;
    private boolean isRetryEmployedWith = false;
    private boolean isRetryProfession = false;
    private boolean isRetryOtherOccupationType = false;
    private boolean isRetryTypeOfCompany = false;


    /**
     * Kept as fields so that one instance is reused. The info button checks isAdded on
     * bottomSheetFragment to avoid showing it twice, and onBackPressed hands
     * bottomSheetFragmentThird to AppUtils.showExitBottomSheet.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();

    /**
     * Sets the layout, colours the status bar and reads extras, then runs init before
     * loadInitialData, because the requests need the repository and the empty lists that init
     * creates. Any exception thrown during setup is printed, and the screen stays in whatever
     * state it had reached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_other_personal_info);
            androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.OtherPersonalInfo");

            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            if (getIntent().getExtras() != null && getIntent().getStringExtra("from") != null) {
                updateFrom = getIntent().getStringExtra("from");
            }
            try {
                // When no user config is loaded, the app is restarted through AppUtils. An
                // exception from that check is printed, and setup carries on to init either way.
                if (ApplicationData.instance.getUserConfigResponse() == null) {
                    AppUtils.restartApp(this); // restart the app
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The order matters: loadInitialData calls methods on the repository field, which is
            // assigned inside init.
            init();
            loadInitialData();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the repository and every list before any request is made, so reply handlers can
     * append to the lists and click handlers can call size on them. It then binds every view, sets
     * the header text and step icon, and attaches click handlers that open a picker when its data
     * is present and otherwise offer a retry. The two Yes/No selectors are set up last, after all
     * views are bound.
     */
    public void init() {
        try {
            repository = new RestRepository();
            educationQualificationList = new ArrayList<>();
            occupationTypeList = new ArrayList<>();
            originalOccupationTypeList = new ArrayList<>();
            sourceOfFundsList = new ArrayList<>();
            natureOfBusinessList = new ArrayList<>();
            annualIncomeList = new ArrayList<>();
            employedWithList = new ArrayList<>();
            professionList = new ArrayList<>();
            originalAnnualIncomeList = new ArrayList<>();
            originalSourceOfFundsList = new ArrayList<>();
            otherOccupationTypeList = new ArrayList<>();
            typeOfCompanyList = new ArrayList<>();
            iv_period_info = findViewById(R.id.iv_period_info);
            period_month_layout = findViewById(R.id.period_month_layout);
            period_year_layout = findViewById(R.id.period_year_layout);
            period_month_ed = findViewById(R.id.period_month_ed);
            period_year_ed = findViewById(R.id.period_year_ed);
            period_of_current_bussiness_layout = findViewById(R.id.period_of_current_bussiness_layout);
            employed_with_ed = findViewById(R.id.employed_with_ed);
            name_of_business_ed = findViewById(R.id.name_of_business_ed);
            nature_of_business_ed = findViewById(R.id.nature_of_business_ed);
            other_occupation_type_ed = findViewById(R.id.other_occupation_type_ed);
            employed_with_layout = findViewById(R.id.employed_with_layout);
            name_of_business_layout = findViewById(R.id.name_of_business_layout);
            nature_of_business_layout = findViewById(R.id.nature_of_business_layout);
            other_occupation_type_layout = findViewById(R.id.other_occupation_type_layout);

            company_name_layout = findViewById(R.id.company_name_layout);
            company_symbol_layout = findViewById(R.id.company_symbol_layout);
            company_name_ed = findViewById(R.id.company_name_ed);
            // The company name and symbol inputs both get the shared special-character filters
            // from InputFilters, which act on text as it is typed.
            company_name_ed.setFilters(InputFilters.getSpecialCharFilters());
            company_symbol_ed = findViewById(R.id.company_symbol_ed);
            company_symbol_ed.setFilters(InputFilters.getSpecialCharFilters());

            profession_ed = findViewById(R.id.profession_ed);
            profession_layout = findViewById(R.id.profession_layout);
            type_of_industry_layout = findViewById(R.id.type_of_industry_layout);
            type_of_industry_ed = findViewById(R.id.type_of_industry_ed);
            type_of_company_ed = findViewById(R.id.type_of_company_ed);
            type_of_company_layout = findViewById(R.id.type_of_company_layout);
            other_type_of_company_ed = findViewById(R.id.other_type_of_company_ed);
            other_type_of_company_layout = findViewById(R.id.other_type_of_company_layout);

            annualIncome = findViewById(R.id.annualIncome);
            education_qualification_ed = findViewById(R.id.education_qualification_ed);
            occupation_type_ed = findViewById(R.id.occupation_type_ed);
            source_of_funds_ed = findViewById(R.id.source_of_funds_ed);
            annualIncomeLayout = findViewById(R.id.annualIncomeLayout);
            occupation_type_layout = findViewById(R.id.occupation_type_layout);
            education_qualification_layout = findViewById(R.id.education_qualification_layout);
            source_of_funds_layout = findViewById(R.id.source_of_funds_layout);
            conNext = findViewById(R.id.cof_next);
            info = findViewById(R.id.imageView);
            progress_bar = findViewById(R.id.progress_overlay);
            completeLater = findViewById(R.id.navigation_text);
            // The complete-later link is made invisible, yet it still gets a click handler below
            // that navigates to KycMandatory with requestCode and finishes this screen.
            completeLater.setVisibility(View.INVISIBLE);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            circleLogo.setVisibility(View.VISIBLE);
            circleLogo.setImageResource(R.drawable.ic_step_3_3);

            // Without the extra, requestCode keeps its default of 0.
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
            headerTitle.setText(getResources().getString(R.string.almost_there));
            subTitle.setText(getResources().getString(R.string.chnag_ahe));
            // The header back arrow is hidden, so the user leaves the screen through onBackPressed
            // instead.
            backButton.setVisibility(View.INVISIBLE);
            annualIncomeLayout.setVisibility(View.VISIBLE);
            education_qualification_layout.setVisibility(View.VISIBLE);
            occupation_type_layout.setVisibility(View.VISIBLE);
            source_of_funds_layout.setVisibility(View.VISIBLE);
            completeLater.setText(getResources().getString(R.string.complete_later));

            completeLater.setVisibility(View.INVISIBLE);

            completeLater.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    DashboardNavigator.launchActivityAndFinish(OtherPersonalInfoActivity.this, requestCode, KycMandatory.class);
                }
            });

            // Builds a fresh message sheet on each tap, sets its arguments and only then shows it.
            // The local variable shadows the field of the same name.
            iv_period_info.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
                    bottomSheetFragment.setCancelable(true);
                    Bundle bundle = BundleUtil.bundleOf("viewType", "display_message");
                    String title = getResources().getString(R.string.period_of_current_business);
                    String content = getResources().getString(R.string.period_of_current_business_desc);
                    String buttonText = getResources().getString(R.string.okay);
                    bundle.putString("header", title);
                    bundle.putString("content", content);
                    bundle.putInt("icon", R.drawable.ic_connection_error);
                    bundle.putInt("headerColor", R.color.adhar_text);
                    bundle.putInt("contentColor", R.color.text_55555A);
                    bundle.putString("button_text", buttonText);
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                }
            });
            // Reuses the field sheet and returns early while it is already added, so repeated taps
            // do not stack copies. The bundle returned by the helper call is filled with header,
            // content, icon, colours and button text, then set as the sheet's arguments.
            info.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logInfoClick("onBoarding.OtherPersonalInfo", "OtherPersonalInfo");
                    if (bottomSheetFragment.isAdded()) return;
                    bottomSheetFragment.setCancelable(true);
                    FilterBottomSheet sheet = bottomSheetFragment;
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, sheet, supportFragmentManager, "viewType", "display_message");
                    String title = getResources().getString(R.string.other_personal_info);
                    String content = getResources().getString(R.string.other_personal_info_desc);
                    String buttonText = getResources().getString(R.string.okay);

                    bundle.putString("header", title);
                    bundle.putString("content", content);
                    bundle.putInt("icon", R.drawable.ic_connection_error);
                    bundle.putInt("headerColor", R.color.adhar_text);
                    bundle.putInt("contentColor", R.color.text_55555A);
                    bundle.putString("button_text", buttonText);

                    bottomSheetFragment.setArguments(bundle);
                }
            });

            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    finish();
                }
            });
            addTextWatchers();
            // Month input passes through MonthRangeInputFilter; no filter is set on the year field
            // here.
            period_month_ed.setFilters(new InputFilter[]{new MonthRangeInputFilter()});
            // Submission runs only when validateForm passes: it shows the overlay, builds the JSON
            // body and posts it with the current access token. The reply comes back to onError2
            // under the same path string, so the path here and the case label there must stay
            // identical.
            conNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logConfirmClick("onBoarding.OtherPersonalInfo");
                    if (validateForm()) {
                        progress_bar.setVisibility(View.VISIBLE);
                        JsonObject request = buildPersonalDetailsRequest();
                        repository.executeRequest("v4/user_personal_details/", OtherPersonalInfoActivity.this, repository.apiInterfaceOnBoarding60Secs.updatePersonalDetails(ApplicationData.instance.getAccessToken(), request));
                    }
                }
            });

            // Every list field follows this pattern. The picker opens when its options are loaded.
            // Otherwise a snackbar appears whose retry raises the field's retry flag, shows the
            // overlay and requests the list again, so the reply handler opens the picker once the
            // data arrives.
            education_qualification_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strEducationQualificationList != null && strEducationQualificationList.length > 0) {
                        showEducationDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryEducation = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getEduQualifications(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });

            // Taps are ignored while isOccupationTypeDisabled is set, which happens when education
            // or occupation auto-selection has fixed the occupation.
            occupation_type_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (isOccupationTypeDisabled == false) {
                        if (strOccupationTypeList != null && strOccupationTypeList.length > 0) {
                            showOccupationDialog();
                        } else {
                            AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View view) {
                                    isRetryOccupationType = true;
                                    progress_bar.setVisibility(View.VISIBLE);
                                    repository.getOccupationTypes(OtherPersonalInfoActivity.this);
                                }
                            });
                        }
                    }
                }
            });

            // Checks the working FundSource list rather than a string array, because the
            // source-of-funds picker is built from the FundSource objects themselves.
            source_of_funds_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (isSourceOfFundsDisabled == false) {
                        if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                            showSourceOfFundsDialog();
                        } else {
                            AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View view) {
                                    isRetrySourceOfFunds = true;
                                    progress_bar.setVisibility(View.VISIBLE);
                                    repository.getSourceOfFunds(OtherPersonalInfoActivity.this);
                                }
                            });

                        }
                    }
                }
            });


            // Retry reloads the nature-of-business list for the current natureOfIndustry; this is
            // the same request that loadNatureOfBusiness makes.
            nature_of_business_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strNatureOfBusinessList != null && strNatureOfBusinessList.length > 0) {
                        showNatureOfBusinessDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryNatureOfBusiness = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getNatureOfBusiness(OtherPersonalInfoActivity.this, natureOfIndustry);
                            }
                        });
                    }
                }
            });

            annualIncome.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strAnnualIncome != null && strAnnualIncome.length > 0) {
                        showAnnualIncomeDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryAnnualIncome = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getAnnualIncome(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });

            // Like source of funds, the employer picker is built from EmployedWith objects, so
            // whether it can open is judged by the size of employedWithList.
            employed_with_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (employedWithList != null && employedWithList.size() > 0) {
                        showEmployedWithDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryEmployedWith = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getEmployedWith(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });
            profession_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strProfessionList != null && strProfessionList.length > 0) {
                        showProfessionDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryProfession = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getProfessions(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });


            // Handled by OtherPersonalInfoClickListener, which requires natureOfIndustry to be set
            // before it reloads nature of business.
            type_of_industry_ed.setOnClickListener(new OtherPersonalInfoClickListener(OtherPersonalInfoActivity.this));

            // Retry here requests the whole occupation-type list without showing the overlay; that
            // single reply fills both the main and the other occupation lists.
            other_occupation_type_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strOtherOccupationTypeList != null && strOtherOccupationTypeList.length > 0) {
                        showOtherOccupationDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryOtherOccupationType = true;
                                repository.getOccupationTypes(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                }
            });

            // Retry for company types also skips the overlay, and the type-of-company reply
            // handler does not touch it either.
            type_of_company_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (strTypeOfCompanyList != null && strTypeOfCompanyList.length > 0) {
                        showTypeOfCompanyDialog();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryTypeOfCompany = true;
                                repository.getCompanyTypes(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });

            // Both selectors look up their RecyclerViews here, so they must run after
            // setContentView and before any user interaction.
            setupFinraSelector();
            setupPublicCompanySelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires seven list requests back to back without waiting. Replies arrive in onError2 in
     * whatever order the server answers, and each is handled on its own. Nature of business is not
     * requested here because it needs natureOfIndustry, which is chosen later.
     */
    public void loadInitialData() {
        try {
            repository.getEduQualifications(OtherPersonalInfoActivity.this);
            repository.getOccupationTypes(OtherPersonalInfoActivity.this);
            repository.getAnnualIncome(OtherPersonalInfoActivity.this);
            repository.getSourceOfFunds(OtherPersonalInfoActivity.this);
            repository.getEmployedWith(OtherPersonalInfoActivity.this);
            repository.getProfessions(OtherPersonalInfoActivity.this);
            repository.getCompanyTypes(OtherPersonalInfoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets slectedList to 8 so that onItemText stores the picked position in selectedProfessionID.
     * It then shows a cancelable FilterBottomSheet2 and gives it the radioButton view type, a
     * title, the current position plus 100 and strProfessionList. Every show*Dialog method built
     * on FilterBottomSheet2 has this same shape.
     */
    public void showProfessionDialog() {
        try {
            slectedList = 8;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_profession));
            bundle.putInt("selectedID", selectedProfessionID + 100);
            bundle.putSerializable("list", strProfessionList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the searchable SearchViewMoreFragment instead of a radio sheet. Its ValueListener
     * returns the chosen FundSource object, which is matched by id against the working list. The
     * sheet receives a new ArrayList holding the same FundSource objects, so selected flags set on
     * either side are shared. The sheet cannot be dismissed by tapping outside it.
     */
    public void showSourceOfFundsDialog() {
        slectedList = 6;

        SearchViewMoreFragment bottomSheetFragment = new SearchViewMoreFragment(this, SearchViewMoreFragment.SOURCE_OF_FUNDS, new ValueListener() {
            @Override
            public void onValue(int id, Object object) {
                try {
                    FundSource fundSource = (FundSource) object;

                    // Matching is by id rather than position: the match's index becomes
                    // selectedSourceOfFundsID, and only that item is flagged selected. For ids [a,
                    // b, c], picking b gives index 1, marks b selected and clears a and c.
                    for (int i = 0; i < sourceOfFundsList.size(); i++) {
                        if (fundSource.getId().equals(sourceOfFundsList.get(i).getId())) {
                            selectedSourceOfFundsID = i;
                            source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                            sourceOfFundsList.get(i).setSelected(true);
                        } else {
                            sourceOfFundsList.get(i).setSelected(false);
                        }
                    }
                    // Visibility is refreshed here because this result does not pass through
                    // onItemText.
                    updateFieldVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomSheetFragment.setCancelable(false);
        // When the field already shows a value, each item's refreshSelection runs before the copy
        // is made; both branches then hand over the same kind of copy.
        if (!androidx.appcompat.widget.k_2.isEmpty(source_of_funds_ed)) {
            for (int i = 0; i < sourceOfFundsList.size(); i++) {
                sourceOfFundsList.get(i).refreshSelection();
            }
            bottomSheetFragment.sourceOfFundsList = new ArrayList<>(sourceOfFundsList);
        } else {
            bottomSheetFragment.sourceOfFundsList = new ArrayList<>(sourceOfFundsList);
        }
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * The other-occupation picker uses slectedList 12 and offers strOtherOccupationTypeList, which
     * holds only entries whose isOtherOccupation is true.
     */
    public void showOtherOccupationDialog() {
        try {
            slectedList = 12;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_other_occupation_type));
            bundle.putInt("selectedID", selectedOtherOccupationTypeID + 100);
            bundle.putSerializable("list", strOtherOccupationTypeList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers strAnnualIncome, which filterAnnualIncome may have narrowed by occupation. The picked
     * position therefore indexes annualIncomeList as it was filtered at that moment.
     */
    public void showAnnualIncomeDialog() {
        try {
            slectedList = 9;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_annual_income));
            bundle.putInt("selectedID", selectedAnnualIncomeID + 100);
            bundle.putSerializable("list", strAnnualIncome);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The company-type picker uses slectedList 13. When the chosen entry's code is other,
     * updateFieldVisibility reveals the free-text company type input.
     */
    public void showTypeOfCompanyDialog() {
        try {
            slectedList = 13;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_type_of_company));
            bundle.putInt("selectedID", selectedTypeOfCompanyID + 100);
            bundle.putSerializable("list", strTypeOfCompanyList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the source-of-funds picker, with EmployedWith objects matched by
     * id. Unlike that picker, this callback does not refresh field visibility.
     */
    public void showEmployedWithDialog() {
        try {
            slectedList = 10;
            SearchViewMoreFragment bottomSheetFragment = new SearchViewMoreFragment(this, SearchViewMoreFragment.EMPLOYER, new ValueListener() {
                @Override
                public void onValue(int id, Object object) {
                    EmployedWith employedWith = (EmployedWith) object;

                    for (int i = 0; i < employedWithList.size(); i++) {
                        if (employedWith.getId().equals(employedWithList.get(i).getId())) {
                            selectedEmployedWithID = i;
                            employed_with_ed.setText(employedWithList.get(i).getName());
                            employedWithList.get(i).setSelected(true);
                        } else {
                            employedWithList.get(i).setSelected(false);
                        }
                    }

                }
            });
            bottomSheetFragment.setCancelable(false);
            if (!employed_with_ed.getText().toString().isEmpty()) {
                for (int i = 0; i < employedWithList.size(); i++) {
                    employedWithList.get(i).refreshSelection();
                }
                bottomSheetFragment.employedWithList = new ArrayList<>(employedWithList);
            } else {
                bottomSheetFragment.employedWithList = new ArrayList<>(employedWithList);
            }
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the picked position, which indexes both the array last shown and its working list,
     * and routes it by slectedList. Education and occupation choices trigger the full cascade.
     * Every other field just stores the index, sets its text and refreshes visibility.
     */
    @Override
    public void onItemText(int position, String value) {
        try {
            // After an education pick, filterOccupationTypes runs first because it may narrow and
            // auto-fill occupation. The dependent fields are then cleared, and the funds list is
            // rebuilt for that occupation before autoSelectSourceOfFunds indexes into it. Income
            // is filtered last. For an education with code professional, the occupation becomes
            // professional and is locked, and funds are set to fees.
            if (slectedList == 1) {
                selectedEducationQualificationID = position;
                education_qualification_ed.setText(value);
                filterOccupationTypes();
                resetDependentFields();
                filterSourceOfFunds();
                updateFieldVisibility();
                autoSelectSourceOfFunds();
                filterAnnualIncome();
            } else if (slectedList == 4) {
                selectedOccupationTypeID = position;
                occupation_type_ed.setText(value);
                autoSelectEducation();
                resetDependentFields();
                filterSourceOfFunds();
                updateFieldVisibility();
                autoSelectSourceOfFunds();
                filterAnnualIncome();
            } else if (slectedList == 6) {
                selectedSourceOfFundsID = position;
                source_of_funds_ed.setText(value);
                updateFieldVisibility();
            } else if (slectedList == 7) {
                selectedNatureOfBusinessID = position;
                nature_of_business_ed.setText(value);
                updateFieldVisibility();
            } else if (slectedList == 8) {
                selectedProfessionID = position;
                profession_ed.setText(value);
                updateFieldVisibility();
            }else if (slectedList == 9) {
                selectedAnnualIncomeID = position;
                annualIncome.setText(value);
                updateFieldVisibility();
            }else if (slectedList == 10) {
                selectedEmployedWithID = position;
                employed_with_ed.setText(value);
                updateFieldVisibility();
            }else if (slectedList == 12) {
                selectedOtherOccupationTypeID = position;
                other_occupation_type_ed.setText(value);
                updateFieldVisibility();
            }else if (slectedList == 13) {
                selectedTypeOfCompanyID = position;
                type_of_company_ed.setText(value);
                updateFieldVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds sourceOfFundsList and strSourceOfFundsList from the full reply. For homemaker or
     * filmstar occupations every entry with fund code salary is dropped; otherwise all entries are
     * kept. Positions shift, so any index into the old list is stale, which is why callers clear
     * selectedSourceOfFundsID in resetDependentFields first. With [salary, pension, fees] and
     * homemaker, the list becomes [pension, fees] and index 0 now means pension.
     */
    public void filterSourceOfFunds() {
        try {
            if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("homemaker") || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("filmstar"))) {
                sourceOfFundsList = new ArrayList<>();
                for (int i = 0; i < originalSourceOfFundsList.size(); i++) {
                    if (!originalSourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                        sourceOfFundsList.add(originalSourceOfFundsList.get(i));
                    }
                }
                strSourceOfFundsList = new String[sourceOfFundsList.size()];
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    strSourceOfFundsList[i] = sourceOfFundsList.get(i).getSourceOfFund();
                }
            } else {
                // Before the source-of-funds reply arrives, the full copy is empty, and so is the
                // rebuilt list.
                sourceOfFundsList = new ArrayList<>();
                sourceOfFundsList.addAll(originalSourceOfFundsList);
                strSourceOfFundsList = new String[sourceOfFundsList.size()];
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    strSourceOfFundsList[i] = sourceOfFundsList.get(i).getSourceOfFund();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the type-of-industry field. The Context argument is accepted but not kept;
     * the activity's fields are reached through the enclosing instance.
     */
    public class OtherPersonalInfoClickListener extends DebouncedClickListener {

        public OtherPersonalInfoClickListener(Context context) {
            super();
        }

        @Override
        public void onDebouncedClick(View v) {
            // Without an industry id, a toast asks for a choice first. With one, slectedList is
            // set to -1 so that a stale picker result cannot be routed, and nature of business is
            // reloaded.
            if (natureOfIndustry == null || natureOfIndustry.isEmpty()) {
                Toast.makeText(OtherPersonalInfoActivity.this, getResources().getString(R.string.please_select_nature_of_bussiness_first), Toast.LENGTH_SHORT).show();
            } else {
                slectedList = -1;
                loadNatureOfBusiness();
            }
        }
    }

    // Clears the nature of business selection and reloads its list for the chosen industry
    private void loadNatureOfBusiness() {
        try {
            // The null test is repeated here because onIndustrySelected calls this method directly
            // with whatever id it was given.
            if (natureOfIndustry != null) {
                // The old selection is cleared before the request so that
                // selectedNatureOfBusinessID cannot point into the list the reply is about to
                // replace.
                selectedNatureOfBusinessID = -1;
                nature_of_business_ed.setText("");
                progress_bar.setVisibility(View.VISIBLE);
                repository.getNatureOfBusiness(OtherPersonalInfoActivity.this, natureOfIndustry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The education picker uses slectedList 1; its result runs the full cascade in onItemText.
     */
    public void showEducationDialog() {
        try {
            slectedList = 1;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_education_qualification));
            bundle.putInt("selectedID", selectedEducationQualificationID + 100);
            bundle.putSerializable("list", strEducationQualificationList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers strOccupationTypeList as last rebuilt. After a professional education, it holds only
     * the salaried, self_employed and professional entries.
     */
    public void showOccupationDialog() {
        try {
            slectedList = 4;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_occupation_type));
            bundle.putInt("selectedID", selectedOccupationTypeID + 100);
            bundle.putSerializable("list", strOccupationTypeList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The nature-of-business picker uses slectedList 7 and offers the options loaded for the
     * current natureOfIndustry.
     */
    public void showNatureOfBusinessDialog() {
        try {
            slectedList = 7;
            FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_nature_of_business));
            bundle.putInt("selectedID", selectedNatureOfBusinessID + 100);
            bundle.putSerializable("list", strNatureOfBusinessList);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Nothing is done on this callback.
     */
    @Override
    public void onEmpty() {

    }

    /**
     * The message is compared, ignoring case, with the fixed internet-connection text to choose
     * the network error code. Any other message gets the generic error code with an empty text.
     * The overlay is hidden in both cases.
     */
    @Override
    public void onComplete(String message, String statusCode) {
        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                progress_bar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(OtherPersonalInfoActivity.this, AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(OtherPersonalInfoActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                progress_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies are dispatched here by endpoint path in apiCode, and each case casts the response to
     * that endpoint's type. The list cases share one shape. They hide the overlay, and on status
     * true with data they fill the working list and its display array, then open the picker if a
     * retry asked for it. Otherwise they offer a retry snackbar. A response of an unexpected type
     * throws ClassCastException, which the outer catch prints.
     */
    @Override
    public void onError2(Object response, String apiCode) {
        try {
            switch (apiCode) {
                case "v4/user_personal_details/":
                    SignUpResponse responseObj = (SignUpResponse) response;
                    // Success needs status true and a meta code equal to AppUtils.SUCCESS_CODE.
                    // The overlay then stays visible while UserConfigManager reloads config and
                    // calls back into onUserConfigLoaded. A failure that carries a meta code
                    // passes that code and the message to handleErrorCode; anything else reports
                    // the generic error.
                    if (responseObj != null && responseObj.isStatus() && responseObj.getMeta() != null && responseObj.getMeta().getCode() != null && responseObj.getMeta().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        UserConfigManager.getInstance().checkUserConfigAndTerms(OtherPersonalInfoActivity.this);
                        Toast.makeText(OtherPersonalInfoActivity.this, "" + responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }else if (responseObj != null && responseObj.getMeta() != null && responseObj.getMeta().getCode() != null) {
                        progress_bar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OtherPersonalInfoActivity.this, responseObj.getMeta().getCode(), 0, responseObj.getMessage());
                    }  else {
                        progress_bar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OtherPersonalInfoActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/list/edu_qualification/":
                    progress_bar.setVisibility(View.GONE);
                    EducationQualificationResponse eduResponseObj = (EducationQualificationResponse) response;
                    if (eduResponseObj != null && eduResponseObj.isStatus() && eduResponseObj.getData() != null) {
                        // Entries are appended to educationQualificationList, and the display
                        // array is rebuilt from this reply's data in the same order.
                        educationQualificationList.addAll(eduResponseObj.getData());
                        strEducationQualificationList = new String[eduResponseObj.getData().size()];
                        for (int i = 0; i < eduResponseObj.getData().size(); i++) {
                            strEducationQualificationList[i] = eduResponseObj.getData().get(i).getName();
                        }
                        if (isRetryEducation) {
                            isRetryEducation = false;
                            if (strEducationQualificationList != null && strEducationQualificationList.length > 0) {
                                showEducationDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryEducation = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getEduQualifications(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;
                case "v1/list/occupation_type/":
                    progress_bar.setVisibility(View.GONE);
                    OccupationTypeResponse occupationTypeObj = (OccupationTypeResponse) response;
                    if (occupationTypeObj != null && occupationTypeObj.isStatus() && occupationTypeObj.getData() != null) {
                        try {
                            // The three lists are recreated rather than appended to, and the reply
                            // is split by isOtherOccupation into the main and other lists. The
                            // main list is not narrowed by education here.
                            originalOccupationTypeList = new ArrayList<>();
                            occupationTypeList = new ArrayList<>();
                            otherOccupationTypeList = new ArrayList<>();

                            originalOccupationTypeList.addAll(occupationTypeObj.getData());
                            for (int i = 0; i < originalOccupationTypeList.size(); i++) {
                                if (originalOccupationTypeList.get(i).isOtherOccupation()) {
                                    otherOccupationTypeList.add(originalOccupationTypeList.get(i));
                                } else {
                                    occupationTypeList.add(originalOccupationTypeList.get(i));
                                }
                            }

                            strOccupationTypeList = new String[occupationTypeList.size()];
                            for (int i = 0; i < occupationTypeList.size(); i++) {
                                strOccupationTypeList[i] = occupationTypeList.get(i).getName();
                            }
                            // Both retry flags are checked because the main and the other
                            // occupation fields request this same endpoint; each flag opens only
                            // its own picker.
                            if (isRetryOccupationType) {
                                isRetryOccupationType = false;
                                if (strOccupationTypeList != null && strOccupationTypeList.length > 0) {
                                    showOccupationDialog();
                                }
                            }

                            strOtherOccupationTypeList = new String[otherOccupationTypeList.size()];
                            for (int i = 0; i < otherOccupationTypeList.size(); i++) {
                                strOtherOccupationTypeList[i] = otherOccupationTypeList.get(i).getName();
                            }
                            if (isRetryOtherOccupationType) {
                                isRetryOtherOccupationType = false;
                                if (strOtherOccupationTypeList != null && strOtherOccupationTypeList.length > 0) {
                                    showOtherOccupationDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryOccupationType = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getOccupationTypes(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;
                case "v1/list/source_of_fund/":
                    progress_bar.setVisibility(View.GONE);
                    FundListResponse fundListObj = (FundListResponse) response;
                    if (fundListObj != null && fundListObj.isStatus() && fundListObj.getData() != null) {
                        // The reply goes into both the full copy and the working list, so before
                        // any occupation is chosen the two hold the same entries.
                        originalSourceOfFundsList.addAll(fundListObj.getData());
                        sourceOfFundsList.addAll(fundListObj.getData());

                        strSourceOfFundsList = new String[fundListObj.getData().size()];
                        for (int i = 0; i < fundListObj.getData().size(); i++) {
                            strSourceOfFundsList[i] = fundListObj.getData().get(i).getSourceOfFund();
                        }
                        if (isRetrySourceOfFunds) {
                            isRetrySourceOfFunds = false;
                            if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                                showSourceOfFundsDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetrySourceOfFunds = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getSourceOfFunds(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;

                case "v2/list/nature_of_business/":
                    progress_bar.setVisibility(View.GONE);
                    AccountListResponse accountListObj = (AccountListResponse) response;
                    if (accountListObj != null && accountListObj.isStatus() && accountListObj.getData() != null) {
                        // The list is cleared before filling, so each industry's reply replaces
                        // the previous industry's options.
                        natureOfBusinessList.clear();
                        natureOfBusinessList.addAll(accountListObj.getData());
                        strNatureOfBusinessList = new String[accountListObj.getData().size()];
                        for (int i = 0; i < accountListObj.getData().size(); i++) {
                            strNatureOfBusinessList[i] = accountListObj.getData().get(i).getName();
                        }
                        if (isRetryNatureOfBusiness) {
                            isRetryNatureOfBusiness = false;
                            if (strNatureOfBusinessList != null && strNatureOfBusinessList.length > 0) {
                                showNatureOfBusinessDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryNatureOfBusiness = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getNatureOfBusiness(OtherPersonalInfoActivity.this, natureOfIndustry);
                            }
                        });
                    }
                    break;
                case "v1/list/profession/":
                    progress_bar.setVisibility(View.GONE);
                    BankListResponse bankListObj = (BankListResponse) response;
                    if (bankListObj != null && bankListObj.isStatus() && bankListObj.getData() != null) {
                        // Professions are appended, and their names form strProfessionList in the
                        // same order, so a picked position indexes both.
                        professionList.addAll(bankListObj.getData());
                        strProfessionList = new String[bankListObj.getData().size()];
                        for (int i = 0; i < bankListObj.getData().size(); i++) {
                            strProfessionList[i] = bankListObj.getData().get(i).getName();
                        }
                        if (isRetryProfession) {
                            isRetryProfession = false;
                            if (strProfessionList != null && strProfessionList.length > 0) {
                                showProfessionDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryProfession = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getProfessions(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;

                case "v1/annual_income/list/":
                    progress_bar.setVisibility(View.GONE);
                    AnnualIncomeListResponse annualIncomeObj = (AnnualIncomeListResponse) response;
                    // This response type exposes getStatus instead of isStatus. Entries go into
                    // both the working and the full lists, so filterAnnualIncome always has an
                    // unfiltered source.
                    if (annualIncomeObj != null && annualIncomeObj.getStatus() && annualIncomeObj.getData() != null) {
                        annualIncomeList.addAll(annualIncomeObj.getData());
                        originalAnnualIncomeList.addAll(annualIncomeObj.getData());

                        strAnnualIncome = new String[annualIncomeObj.getData().size()];
                        for (int i = 0; i < annualIncomeObj.getData().size(); i++) {
                            strAnnualIncome[i] = annualIncomeObj.getData().get(i).getAnnualIncome();
                        }
                        if (isRetryAnnualIncome) {
                            isRetryAnnualIncome = false;
                            if (strAnnualIncome != null && strAnnualIncome.length > 0) {
                                showAnnualIncomeDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryAnnualIncome = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getAnnualIncome(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;
                case "v1/list/employed_with/":
                    progress_bar.setVisibility(View.GONE);
                    EmployedWithResponse annualIncomeObjEmployedWith = (EmployedWithResponse) response;
                    if (annualIncomeObjEmployedWith != null && annualIncomeObjEmployedWith.isStatus() && annualIncomeObjEmployedWith.getData() != null) {
                        employedWithList.addAll(annualIncomeObjEmployedWith.getData());
                        strEmployedWith = new String[annualIncomeObjEmployedWith.getData().size()];
                        for (int i = 0; i < annualIncomeObjEmployedWith.getData().size(); i++) {
                            strEmployedWith[i] = annualIncomeObjEmployedWith.getData().get(i).getName();
                        }

                        // The retry check uses the list size because the employer picker is built
                        // from EmployedWith objects, not from strEmployedWith.
                        if (isRetryEmployedWith) {
                            isRetryEmployedWith = false;
                            if (employedWithList != null && employedWithList.size() > 0) {
                                showEmployedWithDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryEmployedWith = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getEmployedWith(OtherPersonalInfoActivity.this);
                            }
                        });
                    }
                    break;
                case "v1/list/type_of_company/":
                    // Unlike the other list cases, this one leaves the overlay as it is.
                    SelectableListResponse selectableObj = (SelectableListResponse) response;
                    if (selectableObj != null && selectableObj.getStatus() && selectableObj.getData() != null) {
                        typeOfCompanyList.addAll(selectableObj.getData());
                        strTypeOfCompanyList = new String[selectableObj.getData().size()];
                        for (int i = 0; i < selectableObj.getData().size(); i++) {
                            strTypeOfCompanyList[i] = selectableObj.getData().get(i).getName();
                        }
                        if (isRetryTypeOfCompany) {
                            isRetryTypeOfCompany = false;
                            if (strTypeOfCompanyList != null && strTypeOfCompanyList.length > 0) {
                                showTypeOfCompanyDialog();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryTypeOfCompany = true;
                                repository.getCompanyTypes(OtherPersonalInfoActivity.this);
                            }
                        });

                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed as the second RadioListAdapter argument by both Yes/No selectors below.
     */
    public static String POLITICAL_EXPOSED = "political_exposed";
    /**
     * Position chosen in the first Yes/No selector: 0 is Yes, 1 is No and -1 is none. validateForm
     * rejects -1, and the request sends true only for 0.
     */
    private int selectedFinraID = -1;
    /**
     * Builds a two-item horizontal radio list, with Yes at position 0 and No at position 1, both
     * unselected. The callback flags only the tapped item, stores its position and redraws the
     * list. Choosing Yes also opens a message sheet with the broker-dealer affiliation text.
     * Tapping No gives flags [false, true] and no sheet.
     */
    public void setupFinraSelector() {
        try {
            recycler_select_finra = findViewById(R.id.recycler_select_finra);
            finraModels = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                SelectableItem item = new SelectableItem();
                if (i == 0) {
                    item.setTitle("Yes");
                } else {
                    item.setTitle("No");
                }
                item.setSelected(false);
                finraModels.add(item);
            }
            recycler_select_finra.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            finraAdapter = new RadioListAdapter(this, POLITICAL_EXPOSED, new ResultCallback<Object>() {
                @Override
                public void onResult(int pos, Object object) {
                    for (int i = 0; i < finraModels.size(); i++) {
                        if (pos == i) {
                            selectedFinraID = i;
                        }
                        finraModels.get(i).setSelected(pos == i);
                    }
                    finraAdapter.notifyDataSetChanged();
                    // The sheet appears for any position other than 1, which with these two items
                    // means Yes.
                    if(pos!=1) {
                        showDetailsMessageBottomSheet(
                                OtherPersonalInfoActivity.this,
                                getResources().getString(R.string.broker_dealer_affiliation),
                                getResources().getString(R.string.broker_dealer_affiliation_desc),
                                R.drawable.ic_loudspeaker_large,
                                getResources().getString(R.string.confirm),
                                false,
                                R.color.text_181636,
                                R.color.text_55555A
                        );
                    }
                }
                });
            recycler_select_finra.setAdapter(finraAdapter);
            finraAdapter.setCitizenshipModels(finraModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable FilterBottomSheet in display_message mode, then gives it arguments with
     * the header, content, icon, button text, bottom flag and colour resources passed in.
     */
    private void showDetailsMessageBottomSheet(OtherPersonalInfoActivity activity, String header, String content, int icon, String buttonText, boolean bottom, int headerColor, int contentColor) {
        try {
            FilterBottomSheet messageSheet = new FilterBottomSheet();
            messageSheet.setCancelable(true);
            messageSheet.show(activity.getSupportFragmentManager(), messageSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", header);
            bundle.putString("content", content);
            bundle.putInt("icon", icon);
            bundle.putString("button_text", buttonText);
            bundle.putBoolean("bottom", bottom);
            bundle.putInt("headerColor", headerColor);
            bundle.putInt("contentColor", contentColor);
            messageSheet.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position in the second Yes/No selector, with the same meaning: 0 is Yes, 1 is No and -1 is
     * none. A value of 0 makes company name and symbol required and sent.
     */
    private int selectedPublicCompanyID = -1;
    /**
     * Builds the same two-item radio list as the first selector. Yes shows the company name and
     * symbol inputs and No hides them. Hiding leaves any typed text in place, but validateForm and
     * the request read that text only when position 0 is chosen.
     */
    public void setupPublicCompanySelector() {
        try {
            recycler_select_public_company = findViewById(R.id.recycler_select_public_company);
            publicCompanyModels = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                SelectableItem item = new SelectableItem();
                if (i == 0) {
                    item.setTitle("Yes");
                } else {
                    item.setTitle("No");
                }
                item.setSelected(false);
                publicCompanyModels.add(item);
            }
            recycler_select_public_company.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            publicCompanyAdapter = new RadioListAdapter(this, POLITICAL_EXPOSED, new ResultCallback<Object>() {
                @Override
                public void onResult(int pos, Object object) {
                    for (int i = 0; i < publicCompanyModels.size(); i++) {
                        if (pos == i) {
                            selectedPublicCompanyID = i;
                        }
                        publicCompanyModels.get(i).setSelected(pos == i);
                    }
                    publicCompanyAdapter.notifyDataSetChanged();
                    if(pos!=1) {
                        company_name_layout.setVisibility(View.VISIBLE);
                        company_symbol_layout.setVisibility(View.VISIBLE);
                    }else{
                        company_name_layout.setVisibility(View.GONE);
                        company_symbol_layout.setVisibility(View.GONE);
                    }
                }
            });
            recycler_select_public_company.setAdapter(publicCompanyAdapter);
            publicCompanyAdapter.setCitizenshipModels(publicCompanyModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which conditional inputs show from the selected occupation's system text, re-read
     * from occupationTypeList on each call. salaried shows only the employer input. business,
     * self_employed and professional show business name, period and company type, and others shows
     * the other-occupation input. Any other value, or no choice, hides them all. Only the business
     * branch touches the other-type-of-company input.
     */
    public void updateFieldVisibility() {
        try {
            // Show fields based on the selected occupation type
            if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("salaried")) {
                employed_with_layout.setVisibility(View.VISIBLE);
                nature_of_business_layout.setVisibility(View.GONE);
                name_of_business_layout.setVisibility(View.GONE);
                period_of_current_bussiness_layout.setVisibility(View.GONE);
                other_occupation_type_layout.setVisibility(View.GONE);
                profession_layout.setVisibility(View.GONE);
                type_of_industry_layout.setVisibility(View.GONE);
                type_of_company_layout.setVisibility(View.GONE);
            } else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("business") ||
                    occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("self_employed")
                    || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional"))) {
                employed_with_layout.setVisibility(View.GONE);
                name_of_business_layout.setVisibility(View.VISIBLE);
                period_of_current_bussiness_layout.setVisibility(View.VISIBLE);
                other_occupation_type_layout.setVisibility(View.GONE);
                type_of_company_layout.setVisibility(View.VISIBLE);
                // A professional sees the profession picker in place of the industry and
                // nature-of-business inputs.
                if (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional")) {
                    nature_of_business_layout.setVisibility(View.GONE);
                    type_of_industry_layout.setVisibility(View.GONE);
                    profession_layout.setVisibility(View.VISIBLE);
                } else {
                    nature_of_business_layout.setVisibility(View.VISIBLE);
                    type_of_industry_layout.setVisibility(View.VISIBLE);
                    profession_layout.setVisibility(View.GONE);
                }
                // The free-text company type input appears only when the chosen company type's
                // code is other.
                if (selectedTypeOfCompanyID != -1 && typeOfCompanyList.get(selectedTypeOfCompanyID).getCode().equalsIgnoreCase("other")) {
                    other_type_of_company_layout.setVisibility(View.VISIBLE);
                } else {
                    other_type_of_company_layout.setVisibility(View.GONE);
                }
                // Applied last, so it overrides the choice above: nature of business shows only
                // once an industry name is in the field. For business with no industry yet,
                // industry shows and nature of business stays hidden.
                if (!type_of_industry_ed.getText().toString().isEmpty()) {
                    nature_of_business_layout.setVisibility(View.VISIBLE);
                } else {
                    nature_of_business_layout.setVisibility(View.GONE);
                }
            } else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("others")) {
                employed_with_layout.setVisibility(View.GONE);
                name_of_business_layout.setVisibility(View.GONE);
                period_of_current_bussiness_layout.setVisibility(View.GONE);
                nature_of_business_layout.setVisibility(View.GONE);
                other_occupation_type_layout.setVisibility(View.VISIBLE);
                profession_layout.setVisibility(View.GONE);
                type_of_industry_layout.setVisibility(View.GONE);
                type_of_company_layout.setVisibility(View.GONE);
            } else {
                employed_with_layout.setVisibility(View.GONE);
                name_of_business_layout.setVisibility(View.GONE);
                period_of_current_bussiness_layout.setVisibility(View.GONE);
                nature_of_business_layout.setVisibility(View.GONE);
                other_occupation_type_layout.setVisibility(View.GONE);
                profession_layout.setVisibility(View.GONE);
                type_of_industry_layout.setVisibility(View.GONE);
                type_of_company_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the occupation and its lock, then rebuilds occupationTypeList from the full list
     * without other-occupation entries. It needs a valid selectedEducationQualificationID, which
     * onItemText sets just before the call. For an education with code professional, only
     * salaried, self_employed and professional survive, and professional is picked and locked.
     * From [salaried, business, professional, student] the list becomes [salaried, professional],
     * with index 1 chosen.
     */
    public void filterOccupationTypes() {

        try {
            isOccupationTypeDisabled = false;
            occupation_type_ed.setText("");
            selectedOccupationTypeID=-1;
            if (educationQualificationList.get(selectedEducationQualificationID).getCode().equalsIgnoreCase("professional")) {
                occupationTypeList = new ArrayList<>();
                for (int i = 0; i < originalOccupationTypeList.size(); i++) {
                    if (originalOccupationTypeList.get(i).getSystemText().equalsIgnoreCase("salaried") || originalOccupationTypeList.get(i).getSystemText().equalsIgnoreCase("self_employed") || originalOccupationTypeList.get(i).getSystemText().equalsIgnoreCase("professional")) {
                        if (!originalOccupationTypeList.get(i).isOtherOccupation()) {
                            occupationTypeList.add(originalOccupationTypeList.get(i));
                        }
                    }
                }
                strOccupationTypeList = new String[occupationTypeList.size()];
                for (int i = 0; i < occupationTypeList.size(); i++) {
                    strOccupationTypeList[i] = occupationTypeList.get(i).getName();
                    if (occupationTypeList.get(i).getSystemText().equalsIgnoreCase("professional")) {
                        occupation_type_ed.setText(occupationTypeList.get(i).getName());
                        selectedOccupationTypeID = i;
                        isOccupationTypeDisabled = true;
                    }
                }
            } else {
                // Any other education restores every non-other occupation and leaves the
                // occupation unchosen.
                occupationTypeList = new ArrayList<>();
                for (int i = 0; i < originalOccupationTypeList.size(); i++) {
                    if (!originalOccupationTypeList.get(i).isOtherOccupation()) {
                        occupationTypeList.add(originalOccupationTypeList.get(i));
                    }
                }
                strOccupationTypeList = new String[occupationTypeList.size()];
                for (int i = 0; i < occupationTypeList.size(); i++) {
                    strOccupationTypeList[i] = occupationTypeList.get(i).getName();
                    if (occupation_type_ed.getText().toString().equalsIgnoreCase(occupationTypeList.get(i).getName())) {
                        selectedOccupationTypeID = i;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every field that depends on occupation: employer, annual income, source of funds and
     * its lock, business name, period, nature of business, company type, industry text, other
     * company type and other occupation text. Education, occupation, profession, the Yes/No
     * selectors, and company name and symbol are left as they are. natureOfIndustry also keeps its
     * id.
     */
    public void resetDependentFields() {
        try {

            // Reset employed with
            for (int i = 0; i < employedWithList.size(); i++) {
                employedWithList.get(i).setSelected(false);
            }
            selectedEmployedWithID = -1;
            employed_with_ed.setText("");

            // Reset annual income
            for (int i = 0; i < annualIncomeList.size(); i++) {
                annualIncomeList.get(i).setSelected(false);
            }
            selectedAnnualIncomeID = -1;
            annualIncome.setText("");

            // Reset source of funds
            for (int i = 0; i < sourceOfFundsList.size(); i++) {
                sourceOfFundsList.get(i).setSelected(false);
            }
            selectedSourceOfFundsID = -1;
            source_of_funds_ed.setText("");
            isSourceOfFundsDisabled = false;

            // Reset name of business
            name_of_business_ed.setText("");
            // Reset period of current business
            period_year_ed.setText("");
            period_month_ed.setText("");
            // Reset nature of business
            for (int i = 0; i < natureOfBusinessList.size(); i++) {
                natureOfBusinessList.get(i).setSelected(false);
            }
            selectedNatureOfBusinessID = -1;
            nature_of_business_ed.setText("");
            selectedTypeOfCompanyID = -1;
            type_of_company_ed.setText("");
            type_of_industry_ed.setText("");
            other_type_of_company_ed.setText("");
            other_occupation_type_ed.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the income choice, since positions will change, then rebuilds annualIncomeList and
     * strAnnualIncome from the full list using getMaxIncome. student and not_working keep entries
     * at or below 13300, homemaker keeps entries at or below 33300, and anything else keeps all.
     * With maxima of 10000, 30000 and 100000, a student sees one entry, a homemaker two and others
     * three.
     */
    public void filterAnnualIncome() {
        try {
            selectedAnnualIncomeID = -1;
            annualIncome.setText("");
            if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("student") || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("not_working"))) {
                annualIncomeList = new ArrayList<>();
                for (int i = 0; i < originalAnnualIncomeList.size(); i++) {
                    if (originalAnnualIncomeList.get(i).getMaxIncome() <= 13300) {
                        annualIncomeList.add(originalAnnualIncomeList.get(i));
                    }
                }
                strAnnualIncome = new String[annualIncomeList.size()];
                for (int i = 0; i < annualIncomeList.size(); i++) {
                    strAnnualIncome[i] = annualIncomeList.get(i).getAnnualIncome();
                }
            } else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("homemaker")) {
                annualIncomeList = new ArrayList<>();
                for (int i = 0; i < originalAnnualIncomeList.size(); i++) {
                    if (originalAnnualIncomeList.get(i).getMaxIncome() <= 33300) {
                        annualIncomeList.add(originalAnnualIncomeList.get(i));
                    }
                }
                strAnnualIncome = new String[annualIncomeList.size()];
                for (int i = 0; i < annualIncomeList.size(); i++) {
                    strAnnualIncome[i] = annualIncomeList.get(i).getAnnualIncome();
                }
            } else {
                annualIncomeList = new ArrayList<>();
                annualIncomeList.addAll(originalAnnualIncomeList);
                strAnnualIncome = new String[annualIncomeList.size()];
                for (int i = 0; i < annualIncomeList.size(); i++) {
                    strAnnualIncome[i] = annualIncomeList.get(i).getAnnualIncome();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the occupation is professional, selects the education whose code is professional, shows
     * its name and locks the occupation field. The loop does not stop at a match, so if several
     * entries have that code the last one wins. Other occupations leave education alone.
     */
    public void autoSelectEducation() {
        try {
            if (selectedOccupationTypeID!=-1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional")) {
                for (int i = 0; i < educationQualificationList.size(); i++) {
                    if (educationQualificationList.get(i).getCode().equalsIgnoreCase("professional")) {
                        selectedEducationQualificationID = i;
                        education_qualification_ed.setText(educationQualificationList.get(i).getName());
                        isOccupationTypeDisabled = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Clears the funds choice, then maps the occupation to a fund code and selects the first entry
     * with that code, locking the field and refreshing visibility. The mapping is: agriculturist
     * to income_from_agriculture, salaried to salary, retired to pension, professional and
     * self_employed to fees, student, not_working and homemaker to supported_by_family_income, and
     * business to income_from_business. Other occupations, or a code missing from the working
     * list, leave the field empty and unlocked.
     */
    public void autoSelectSourceOfFunds() {
        // Clear previous selections
        for (int i = 0; i < sourceOfFundsList.size(); i++) {
            sourceOfFundsList.get(i).setSelected(false);
        }
        selectedSourceOfFundsID = -1;
        source_of_funds_ed.setText("");
        try {

            if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("agriculturist")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("income_from_agriculture")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            } else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("salaried")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("retired")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("pension")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            }else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional") ||
                    occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("self_employed")) ) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("fees")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            }else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("student") ||
                    occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("not_working") ||
                    occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("homemaker"))) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("supported_by_family_income")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            }else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("business"))) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("income_from_business")) {
                        selectedSourceOfFundsID = i;
                        source_of_funds_ed.setText(sourceOfFundsList.get(i).getSourceOfFund());
                        isSourceOfFundsDisabled = true;
                        updateFieldVisibility();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each input a watcher whose afterTextChanged clears the error on that field's layout. A
     * programmatic setText also fires the watcher, so a reset or an auto-fill removes any error
     * already shown on that field.
     */
    public void addTextWatchers() {
        education_qualification_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(education_qualification_layout);
            }
        });

        occupation_type_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(occupation_type_layout);
            }
        });

        annualIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(annualIncomeLayout);
            }
        });

        source_of_funds_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(source_of_funds_layout);
            }
        });

        employed_with_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(employed_with_layout);
            }
        });

        name_of_business_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(name_of_business_layout);
            }
        });

        nature_of_business_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(nature_of_business_layout);
            }
        });

        other_occupation_type_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(other_occupation_type_layout);
            }
        });

        period_year_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(period_year_layout);
            }
        });


        period_month_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(period_month_layout);
            }
        });

        company_symbol_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(company_symbol_layout);
            }
        });

        company_name_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(company_name_layout);
            }
        });

        profession_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(profession_layout);
            }
        });

        type_of_industry_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(type_of_industry_layout);
            }
        });

        type_of_company_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(type_of_company_layout);
            }
        });

        other_type_of_company_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppUtils.clearInputError(other_type_of_company_layout);
            }
        });
    }

    /**
     * Turns selected positions into server ids on an OccupationDetails object and serializes it
     * with Gson. Education, occupation, source of funds and annual income are read
     * unconditionally, so all four indices must be valid; a -1 among them throws, and the catch
     * then supplies the body. The occupation's system text decides which branch-specific fields
     * are added.
     */
    private JsonObject buildPersonalDetailsRequest() {
        JsonObject request;
        try {
            OccupationDetails details = new OccupationDetails();
            details.setEducationQualification(educationQualificationList.get(selectedEducationQualificationID).getId());
            details.setOccupationType(occupationTypeList.get(selectedOccupationTypeID).getId());
            details.setSourceOfFunds(sourceOfFundsList.get(selectedSourceOfFundsID).getId());
            if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("salaried")) {
                details.setEmployedWith(employedWithList.get(selectedEmployedWithID).getId());
            } else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("business")
                    || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("self_employed")
                    || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional"))) {
                details.setNameOfBusiness(name_of_business_ed.getText().toString());
                // The period is sent as text: year 3 and month 5 give "3 years 5 months", and an
                // empty month gives "3 years 0 months".
                details.setPeriodOfCurrentBusiness(!period_month_ed.getText().toString().isEmpty()
                        ? period_year_ed.getText().toString() + " years " + period_month_ed.getText().toString() + " months"
                        : period_year_ed.getText().toString() + " years 0 months");
                if (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional")) {
                    if (selectedProfessionID != -1) {
                        details.setProfession(professionList.get(selectedProfessionID).getId());
                    }
                }
                if (selectedNatureOfBusinessID != -1) {
                    details.setNatureOfBusiness(natureOfBusinessList.get(selectedNatureOfBusinessID).getId());
                }
                // The industry id is sent only while the industry field shows text, because
                // resetDependentFields clears that text but not the id.
                if (natureOfIndustry != null && !type_of_industry_ed.getText().toString().isEmpty()) {
                    details.setTypeOfIndustry(natureOfIndustry);
                }
                if (selectedTypeOfCompanyID != -1) {
                    details.setTypeOfCompany(typeOfCompanyList.get(selectedTypeOfCompanyID).getId());
                }
                if (selectedTypeOfCompanyID != -1 && typeOfCompanyList.get(selectedTypeOfCompanyID).getCode().equalsIgnoreCase("other")) {
                    details.setOtherTypeOfCompany(other_type_of_company_ed.getText().toString());
                }
            } else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("others")) {
                // others sends the id of the entry picked from the other-occupation list.
                details.setOtherOccupationType(otherOccupationTypeList.get(selectedOtherOccupationTypeID).getId());
            }
            details.setAnnualIncome(annualIncomeList.get(selectedAnnualIncomeID).getId());
            // Both declarations are sent as booleans that are true only for position 0 (Yes);
            // company name and symbol are added only in that case.
            details.setFinraAffiliated(selectedFinraID == 0);
            details.setPublicCompanyAffiliated(selectedPublicCompanyID == 0);
            if (selectedPublicCompanyID == 0) {
                details.setCompanyName(company_name_ed.getText().toString());
                details.setCompanySymbol(company_symbol_ed.getText().toString());
            }
            request = (JsonObject) new Gson().toJsonTree(details);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }

    /**
     * Checks every rule without stopping at the first failure, so all field errors appear
     * together. Each failure sets the layout's error with no icon and clears isValid. The rules
     * depend on the occupation's system text, and then annual income and source of funds are
     * required for everyone. If an exception occurs, isValid is returned as it stood at that
     * point.
     */
    private boolean validateForm() {
        boolean isValid = true;
        try {

            // Standard field validations
            if (education_qualification_ed.getText().toString().isEmpty()) {
                education_qualification_layout.setError(getString(R.string.please_select_education));
                education_qualification_layout.setErrorIconDrawable(null);
                isValid = false;
            }

            if (occupation_type_ed.getText().toString().isEmpty()) {
                occupation_type_layout.setError(getString(R.string.please_select_occupation_type));
                occupation_type_layout.setErrorIconDrawable(null);
                isValid = false;
            }
            // salaried needs an employer and a source of funds whose code is salary.
            if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("salaried")) {

                // Salaried validations
                if (employed_with_ed.getText().toString().isEmpty()) {
                    employed_with_layout.setError(getString(R.string.please_select_employed_with));
                    employed_with_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

                // Salary income source validation
                if (selectedSourceOfFundsID != -1 && !sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    source_of_funds_layout.setError(getString(R.string.please_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

            } else if (selectedOccupationTypeID != -1 && (occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("business") || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("self_employed")
                    || occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional"))) {
                // For business-like occupations the name is tested for invalid characters and then
                // for emptiness. When both fail, the emptiness message, set later on the same
                // layout, is the one shown.
                if (AppUtils.hasInvalidCharacters(name_of_business_ed.getText().toString())) {
                    name_of_business_layout.setError(getString(R.string.special_characters_not_allowed));
                    name_of_business_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
                // Business/Self-employed validations
                if (name_of_business_ed.getText().toString().isEmpty()) {
                    name_of_business_layout.setError(getString(R.string.please_enter_name_of_business));
                    name_of_business_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

                // Years are required and months are optional; the request turns a missing month
                // into 0 months.
                boolean hasYears = !period_year_ed.getText().toString().isEmpty();

                if (!hasYears) {
                    period_year_layout.setError(getString(R.string.error_year));
                    period_year_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

                // professional needs a profession, while business and self_employed need nature of
                // business and industry instead.
                if(!occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("professional")) {
                    if (nature_of_business_ed.getText().toString().isEmpty()) {
                        nature_of_business_layout.setError(getString(R.string.please_enter_nature_of_bussiness));
                        nature_of_business_layout.setErrorIconDrawable(null);
                        isValid = false;
                    }
                    if (type_of_industry_ed.getText().toString().isEmpty()) {
                        type_of_industry_layout.setError(getString(R.string.please_select_type_of_industry));
                        type_of_industry_layout.setErrorIconDrawable(null);
                        isValid = false;
                    }
                }else{
                        if (profession_ed.getText().toString().isEmpty()) {
                            profession_layout.setError(getString(R.string.please_enter_profession));
                            profession_layout.setErrorIconDrawable(null);
                            isValid = false;
                        }
                }
                if (type_of_company_ed.getText().toString().isEmpty()) {
                    type_of_company_layout.setError(getString(R.string.please_select_type_of_company));
                    type_of_company_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

                // An other company type needs text that is non-empty and also passes
                // isAllowedText.
                if (selectedTypeOfCompanyID != -1 && typeOfCompanyList.get(selectedTypeOfCompanyID).getCode().equalsIgnoreCase("other")) {
                    if (other_type_of_company_ed.getText().toString().isEmpty()) {
                        other_type_of_company_layout.setError(getString(R.string.please_enter_other_type_of_company));
                        other_type_of_company_layout.setErrorIconDrawable(null);
                        isValid = false;
                    }
                    if (!isAllowedText(other_type_of_company_ed.getText().toString())) {
                        other_type_of_company_layout.setError(getString(R.string.please_enter_valid_other_type_of_company));
                        other_type_of_company_layout.setErrorIconDrawable(null);
                        isValid = false;
                    }
                }

                // Self-employed shouldn't have salary income
                if (selectedSourceOfFundsID != -1 && sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    // Salary as source of funds is rejected for the business-like occupations.
                    source_of_funds_layout.setError(getString(R.string.can_not_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

            } else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("others")) {
                // others needs free text that passes isAllowedText. An empty string passes that
                // test, so only the first check fires for it.
                if(other_occupation_type_ed.getText().toString().isEmpty()) {
                        other_occupation_type_layout.setError(getString(R.string.please_enter_other_occupation));
                        other_occupation_type_layout.setErrorIconDrawable(null);
                        isValid = false;
                }

                if (!isAllowedText(other_occupation_type_ed.getText().toString())) {
                    other_occupation_type_layout.setError(getString(R.string.please_enter_valid_occupation_type));
                    other_occupation_type_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("student")) {
                // Student/Non-working validations
                if (selectedSourceOfFundsID != -1 && sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    // student, not_working, agriculturist and retired each reject salary as source
                    // of funds, checked in separate branches with the same message.
                    source_of_funds_layout.setError(getString(R.string.can_not_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("not_working")) {
                // Student/Non-working validations
                if (selectedSourceOfFundsID != -1 && sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    source_of_funds_layout.setError(getString(R.string.can_not_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("agriculturist")) {
                if (selectedSourceOfFundsID != -1 && sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    source_of_funds_layout.setError(getString(R.string.can_not_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("retired")) {
                if (selectedSourceOfFundsID != -1 && sourceOfFundsList.get(selectedSourceOfFundsID).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                    source_of_funds_layout.setError(getString(R.string.can_not_select_salary));
                    source_of_funds_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }else if (selectedOccupationTypeID != -1 && occupationTypeList.get(selectedOccupationTypeID).getSystemText().equalsIgnoreCase("diplomat")) {
                // diplomat always fails, with the invalid-option message shown on the occupation
                // field.
                occupation_type_layout.setError(getString(R.string.invalid_option_open_account));
                occupation_type_layout.setErrorIconDrawable(null);
                isValid = false;
            }
            // Annual income selection
            if (annualIncome.getText().toString().isEmpty()) {
                annualIncomeLayout.setError(getString(R.string.please_select_annual_income));
                annualIncomeLayout.setErrorIconDrawable(null);
                isValid = false;
            }

            // When a salaried user's fund is not salary, the earlier message stays, because this
            // check fires only on an empty field.
            if (source_of_funds_ed.getText().toString().isEmpty()) {
                source_of_funds_layout.setError(getString(R.string.please_select_source_of_funds));
                source_of_funds_layout.setErrorIconDrawable(null);
                isValid = false;
            }


            // The two Yes/No checks run only when no earlier error was found, so at most one of
            // their toasts appears per tap.
            if(isValid ){
                if ( selectedFinraID == -1) {
                    Toast.makeText(this,getString(R.string.please_select_any_option), Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
            }
            if(isValid ){
                if ( selectedPublicCompanyID == -1) {
                    Toast.makeText(this, getString(R.string.please_select_any_option), Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
            }

            // Runs even when earlier checks failed, so company errors show alongside the other
            // field errors.
            if(selectedPublicCompanyID==0) {
                if (company_name_ed.getText().toString().isEmpty()) {
                    company_name_layout.setError(getString(R.string.please_enter_company_name));
                    company_name_layout.setErrorIconDrawable(null);
                    isValid = false;
                }

                if (company_symbol_ed.getText().toString().isEmpty()) {
                    company_symbol_layout.setError(getString(R.string.please_enter_company_symbol));
                    company_symbol_layout.setErrorIconDrawable(null);
                    isValid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;

    }

    // Rejects placeholder values and anything other than letters, digits and spaces
    public static boolean isAllowedText(String text) {
        // Check if the text is a placeholder such as "NA" or "OTH" (case-insensitive)
        if (text.equalsIgnoreCase("NA") ||
                text.equalsIgnoreCase("OTH") ||
                text.equalsIgnoreCase("N.A") ||
                text.equalsIgnoreCase("OTHERS") ||
                text.equalsIgnoreCase("OTHER") ||
                text.equalsIgnoreCase("BTC") ||
                text.equalsIgnoreCase("VC") ||
                text.equalsIgnoreCase("Bitcoin") ||
                text.equalsIgnoreCase("Virtual currencies") ||
                text.equalsIgnoreCase("Bitcoin's") ||
                text.equalsIgnoreCase("Bitcoins")) {return false;}

        // Check if the text contains only letters, numbers, and spaces
        return !Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE)
                .matcher(text)
                .find();
    }

    /**
     * With DAHBOARD_NAVIGATION, the screen finishes through DashboardNavigator's cancel path;
     * otherwise the exit confirmation sheet is shown. The superclass method is not called, so the
     * back key does not simply close the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {
                AppUtils.showExitBottomSheet(bottomSheetFragmentThird, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The exit event is logged after the superclass teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.OtherPersonalInfo");
    }

    /**
     * Nothing is done when the config reload fails.
     */
    @Override
    public void onUserConfigError() {

    }

    /**
     * Runs after a successful submission triggers checkUserConfigAndTerms. The logged-in
     * preference is written first, from DashboardNavigator.isSignupComplete, even when the
     * response is null. Navigation happens only when the response has status and data and
     * ApplicationData also holds config data. With email_verified set it opens
     * SignUpCompleteActivity; otherwise it opens ConfirmationMessageCard with viewType
     * VerificationLinkSent and cat signup. It finishes in either case.
     */
    @Override
    public void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            if (DashboardNavigator.isSignupComplete()) {
                PrefsUtil.putPref(this, true, PrefKeys.IS_LOGGED_IN);
            } else {
                PrefsUtil.putPref(this, false, PrefKeys.IS_LOGGED_IN);
            }
            if (userConfigResponse != null) {
                if (userConfigResponse.getStatus() && userConfigResponse.getData() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {

                    if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                        startActivity(new Intent(OtherPersonalInfoActivity.this, SignUpCompleteActivity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(OtherPersonalInfoActivity.this, ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "VerificationLinkSent");
                        intent.putExtra("cat", "signup");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that lets other code in this package read the chosen industry id.
     */
    static String getNatureOfIndustry(OtherPersonalInfoActivity activity) {
        return activity.natureOfIndustry;
    }

    /**
     * Entry point for an industry choice made outside this class. The id must be stored before
     * loadNatureOfBusiness runs, because that method reads it. The name goes into the field so
     * that updateFieldVisibility and the request treat an industry as chosen. The reload also
     * clears any earlier nature of business.
     */
    static void onIndustrySelected(OtherPersonalInfoActivity activity, String id, String name) {
        activity.natureOfIndustry = id;
        activity.type_of_industry_ed.setText(name);
        activity.loadNatureOfBusiness();
    }
}
