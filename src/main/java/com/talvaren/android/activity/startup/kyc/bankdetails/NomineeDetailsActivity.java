/*
 * Collects a nominee, plus a guardian when the nominee birth date is less than 18 years back, and
 * builds the body for posting to the KYC URL, or posts a skip request instead. onCreate reads the
 * extras, runs init to wire views and listeners, and starts three lookups whose replies arrive in
 * onError2, switched on the URL string, while onComplete handles failures and retries. Confirm
 * runs validateNomineeDetails, then submitNomineeDetails, which uses buildNomineeRequest; skipping
 * ends in continueWithoutNominee and buildNomineeSkipRequest. Both paths first need a location fix
 * from onPointChanged, and they share stage and retryCount to route replies and retries.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.media3.common.util.a_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.PreviewOnboardingActivity;
import com.talvaren.android.activity.startup.signup.SearchViewMoreFragment;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InputFilters;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.location.LocationResponse;
import app.application.ApplicationResponse;
import app.callback3.PositionListener;
import app.callback4.IndexedTextListener;
import app.callback4.PointListener;
import app.callback4.ValueListener;
import app.location.LocationResponse;
import app.model.KycDocument;
import app.model2.Item;
import app.model2.ItemListResponse;
import bank.accounts.BankAccount;
import bank.accounts.BankListResponse;
import nominee.SkipNomineeFlag;
import nominee2.GuardianDetails;
import nominee2.NomineeDetails;
import nominee2.NomineeRequest;
import unnamed.BundleUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class NomineeDetailsActivity extends BaseActivity implements IndexedTextListener,
        ApiCallback, PositionListener, PointListener {

    ConstraintLayout constraintLayout;
    TextInputEditText nomineeName, address, address2, address3, city, country, state, relationToAccHolder, pin, dob,
            phoneNumber, emailId;
    TextInputLayout nomineeNameLayout, relationToAccHolderLayout, calendarLayout, address_err, city_err, country_err,
            state_err, pin_err, phoneNumberLayout, emailIdLayout, address_err_2, address_err_3;
    FrameLayout progress_bar;
    Button conNext;
    String email, phone;
    /**
     * Value of the "from" extra, empty when absent. It is compared with the KYC value in init,
     * where a match swaps the header texts and hides back navigation, and in submitNomineeDetails,
     * where only that value leads to the details post.
     */
    private String updateFrom = "";
    private RestRepository repository;
    /**
     * Filled from the minor-guardian relation reply. buildNomineeRequest reads the id at
     * selectedIDGuardian from it, so its positions line up with the names in
     * relationToGuardianTypeList, which are built from the same reply in the same order.
     */
    private ArrayList<BankAccount> relationToGuardianList;
    /**
     * Relation items from the relationship-list reply, appended with addAll. selectedID is a
     * position in this list, and showRelationToAccHolderPicker marks the chosen item with
     * setIsSelected.
     */
    private ArrayList<Item> relationToAccHolderList;
    /**
     * Saved user address. It is set only when the address reply succeeds with data and stays null
     * otherwise, in which case ticking the same-address box shows a toast instead of filling the
     * fields.
     */
    private LocationResponse userAddressResponse;
    /**
     * Positions of the chosen relations, -1 until a choice is made. updateNomineeNameForParent
     * tests for -1 before indexing, and buildNomineeRequest uses both values as list indexes.
     */
    int selectedID = -1, selectedIDGuardian = -1;
    /**
     * Which picker is open: 1 for relation to account holder, 2 for relation to nominee.
     * onItemText uses it to decide which field and which stored position receive the picked value;
     * any other value makes onItemText do nothing.
     */
    int slectedList = -1;
    String screenType = "";
    String[] relationToAccHolderTypeList;
    String[] relationToGuardianTypeList;
    private ImageView info, infoGuardian;
    private MaterialCheckBox nominee_address_check_box;
    ConstraintLayout guardianLayout;
    TextInputEditText guardianName, guardianCalendar, relationToNominee, guardianAddress, guardianAddress2,
            guardianAddress3, guardianCity, guardianCountry, stateGuardian,
            guardianPin, guardianPhoneNumber, guardianMobileNumber, guardianEmailId;

    private TextInputLayout guardianNameLayout, guardian_calendar_layout, relationToNomineeLayout, guardian_address_err,
            guardian_address_err_2, guardian_address_err_3, city_err_guardian, state_err_guardian,
            country_err_guardian, pin_err_guardian, guardianPhoneNumberLayout,
            guardianMobileNumberLayout, guardianEmailIdLayout;

    private ImageView image_logo, circleLogo;

    private TextView completeLater, subTitle, headerTitle;
    private ImageView backButton;

    KycDocument kycComponentObject;

    /**
     * Boxed so that null means no location has come in yet. onPointChanged writes both together,
     * and the submit and skip paths send nothing while both are still null.
     */
    private Double latitude, longitude;
    private LocationHelper getCurrentLocation;
    /**
     * Config value for the nominee component, read in onCreate and again after a component check.
     * When it is null or empty, both the submit and the skip path go through KycComponentManager
     * before any post.
     */
    private String componentNomineeId;
    /**
     * From the requestCode extra, 0 when absent. It selects the back-press dialog and is forwarded
     * to the preview screen and to error handling.
     */
    private int requestCode = 0;
    /**
     * Set only by applyDateSelection. It starts false, so until a nominee date is picked the
     * guardian fields count as required in validation and a guardian block would be built into the
     * request.
     */
    private boolean isNomineeOlderThan18 = false;
    /**
     * Which KYC post is in flight: nominee_details or nominee_skip. onError2 parses the KYC reply
     * only for these values, and onComplete rebuilds the matching body when it retries.
     */
    public String stage = "";
    /**
     * Set when the user taps retry on a failed relation lookup. The next successful reply clears
     * the flag and opens the matching picker at once, so the user does not need to tap the field
     * again.
     */
    private boolean isRetryRelationToAcc = false, isRetryRelationToNominee = false;
    ApplicationResponse yesBankNomineeResponse;
    /**
     * Automatic resends already used for the current KYC post; reset to 0 on a successful reply
     * and when onComplete gives up.
     */
    private int retryCount = 0;
    /**
     * Marks which pincode lookup is pending, nominee_pin_validations or guardian_pin_validations.
     * The pincode reply fills, or clears, only the city, state and country fields that match this
     * value.
     */
    public String pinValidationType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominee_details);
        b_2.logScreenOpen("onBoarding.NomineeDetails");
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        // Both extras are optional; without them updateFrom stays empty and requestCode stays 0.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("from") != null) {
                updateFrom = getIntent().getStringExtra("from");
            }
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
        }

        // Read before init so the submit and skip paths can tell at once whether a component check
        // is needed first.
        componentNomineeId = DashboardNavigator.getConfigValue("nominee_details");

        // When the user config is missing the app is restarted, but this method still carries on
        // into init and the lookups; an exception here is only printed.
        try {
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init has to run first: it creates repository, which the three lookups below use, and the
        // two lists their replies append to.
        init();
        repository.getUserAddress(this);
        repository.getRelationships(this);
        repository.getMinorGuardianRelations(this);
        UserConfigManager.getInstance().fetchUserConfigSilently();
    }

    /**
     * True while the nominee name was filled from a parent relation. It lets
     * updateNomineeNameForParent clear and unlock the name only when the user leaves such a
     * relation, not after every other pick.
     */
    boolean isFatherMotherSelected = false;

    /**
     * Creates the repository and location helper, binds every view, sets input filters and
     * listeners, and ends with the skip prompt. A location request starts here only if
     * checkPermissions passes; otherwise the permission result handler for request code 44 can
     * make the same call later.
     */
    public void init() {
        repository = new RestRepository();
        try {
            // Any failure here is only printed. If construction failed, getCurrentLocation stays
            // null, and both submit paths build a new helper in that case.
            getCurrentLocation = new LocationHelper(this, this);
            if (getCurrentLocation.checkPermissions()) {
                getCurrentLocation.requestLocation(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        relationToAccHolderList = new ArrayList<>();
        relationToGuardianList = new ArrayList<>();
        constraintLayout = findViewById(R.id.root);
        nomineeName = findViewById(R.id.nomineeName);
        relationToAccHolder = findViewById(R.id.relationToAccHolder);
        dob = findViewById(R.id.calendar);
        address = findViewById(R.id.address);
        // 35 matches the slice width in applyUserAddress, which spreads a saved address across the
        // three lines in 35-character pieces; the guardian address lines use the same limit.
        address.setFilters(InputFilters.getMaxLengthFilters(35));
        address2 = findViewById(R.id.address2);
        address2.setFilters(InputFilters.getMaxLengthFilters(35));
        address3 = findViewById(R.id.address3);
        address3.setFilters(InputFilters.getMaxLengthFilters(35));
        city = findViewById(R.id.city);
        city.setFilters(InputFilters.getSpecialCharFilters());
        country = findViewById(R.id.country);
        country.setFilters(InputFilters.getSpecialCharFilters());
        state = findViewById(R.id.state);
        state.setFilters(InputFilters.getSpecialCharFilters());
        pin = findViewById(R.id.pin);
        phoneNumber = findViewById(R.id.phoneNumber);
        emailId = findViewById(R.id.emailId);
        emailId.setFilters(InputFilters.getMaxLengthFilters(120));
        nomineeNameLayout = findViewById(R.id.nomineeNameLayout);
        relationToAccHolderLayout = findViewById(R.id.relationToAccHolderLayout);
        calendarLayout = findViewById(R.id.calendar_layout);
        address_err = findViewById(R.id.address_err);
        address_err_2 = findViewById(R.id.address_err_2);
        address_err_3 = findViewById(R.id.address_err_3);
        city_err = findViewById(R.id.city_err);
        country_err = findViewById(R.id.country_err);
        state_err = findViewById(R.id.state_err);
        pin_err = findViewById(R.id.pin_err);
        phoneNumberLayout = findViewById(R.id.phoneNumberLayout);
        emailIdLayout = findViewById(R.id.emailIdLayout);
        conNext = findViewById(R.id.cof_next);
        progress_bar = findViewById(R.id.progress_overlay);
        info = findViewById(R.id.imageView);
        infoGuardian = findViewById(R.id.imageView_guardian);
        nominee_address_check_box = findViewById(R.id.nominee_address_check_box);
        // Ticking fills the nominee address from the saved user address; unticking clears all
        // seven address fields, so any typed text there is lost.
        nominee_address_check_box.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            b_2.logTermsCheckClick("onBoarding.NomineeDetails", "NomineeAddressType");
            applyUserAddress(this, isChecked);
        });
        guardianLayout = findViewById(R.id.guardianLayout);
        guardianName = findViewById(R.id.guardianName);
        guardianCalendar = findViewById(R.id.guardianCalendar);
        relationToNominee = findViewById(R.id.relationToNominee);
        guardianAddress = findViewById(R.id.guardianAddress);
        guardianAddress.setFilters(InputFilters.getMaxLengthFilters(35));
        guardianAddress2 = findViewById(R.id.guardianAddress2);
        guardianAddress2.setFilters(InputFilters.getMaxLengthFilters(35));
        guardianAddress3 = findViewById(R.id.guardianAddress3);
        guardianAddress3.setFilters(InputFilters.getMaxLengthFilters(35));
        guardianCity = findViewById(R.id.guardianCity);
        guardianCity.setFilters(InputFilters.getSpecialCharFilters());
        guardianCountry = findViewById(R.id.guardianCountry);
        guardianCountry.setFilters(InputFilters.getSpecialCharFilters());
        stateGuardian = findViewById(R.id.stateGuardian);
        stateGuardian.setFilters(InputFilters.getSpecialCharFilters());
        guardianPin = findViewById(R.id.guardianPin);
        guardianPhoneNumber = findViewById(R.id.guardianPhoneNumber);
        guardianMobileNumber = findViewById(R.id.guardianMobileNumber);
        guardianEmailId = findViewById(R.id.guardianEmailId);
        guardianEmailId.setFilters(InputFilters.getSpecialCharFilters());
        guardianNameLayout = findViewById(R.id.guardianNameLayout);
        guardian_calendar_layout = findViewById(R.id.guardian_calendar_layout);
        relationToNomineeLayout = findViewById(R.id.relationToNomineeLayout);
        guardian_address_err = findViewById(R.id.guardian_address_err);
        guardian_address_err_2 = findViewById(R.id.guardian_address_err_2);
        guardian_address_err_3 = findViewById(R.id.guardian_address_err_3);
        city_err_guardian = findViewById(R.id.city_err_guardian);
        state_err_guardian = findViewById(R.id.state_err_guardian);
        country_err_guardian = findViewById(R.id.country_err_guardian);
        pin_err_guardian = findViewById(R.id.pin_err_guardian);
        guardianPhoneNumberLayout = findViewById(R.id.guardianPhoneNumberLayout);
        guardianMobileNumberLayout = findViewById(R.id.guardianMobileNumberLayout);
        guardianEmailIdLayout = findViewById(R.id.guardianEmailIdLayout);
        image_logo = findViewById(R.id.image_logo);
        completeLater = findViewById(R.id.navigation_text);
        backButton = findViewById(R.id.back);
        headerTitle = findViewById(R.id.common_header);
        subTitle = findViewById(R.id.common_header_content);
        circleLogo = findViewById(R.id.common_step_icon);

        kycComponentObject = DashboardNavigator.findKycByKey("personal_info");

        // For the KYC flow the header texts change, and back, step icon and logo are hidden.
        // INVISIBLE keeps their space in the layout, so the header does not shift.
        if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
            headerTitle.setText(getResources().getString(R.string.your_appreciate_premium_experience));
            subTitle.setText(getResources().getString(R.string.nominee_details_title));
            backButton.setVisibility(View.INVISIBLE);
            circleLogo.setVisibility(View.INVISIBLE);
            image_logo.setVisibility(View.INVISIBLE);
        }

        // The skip link is shown in every flow and opens the same skip sheet that init prepares at
        // its end.
        completeLater.setText(getResources().getString(R.string.skip_nominee_text));
        completeLater.setVisibility(View.VISIBLE);

        completeLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                b_2.logCompleteLaterClick("onBoarding.NomineeDetails");
                showSkipNomineeDialog();
            }
        });

        // Builds an informational sheet: the fragment and the fragment manager go to
        // BundleUtil.createFragmentBundle, and the text, icon, colours and button label are added
        // to the returned bundle before setArguments. The guardian handler below differs only in
        // its texts and logged name.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.logInfoClick("onBoarding.NomineeDetails", "NomineeInfo");
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                filterBottomSheet.setCancelable(true);
                Bundle bundle = BundleUtil.createFragmentBundle(filterBottomSheet,
                        getSupportFragmentManager(), "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.nominee_details));
                bundle.putString("content", getResources().getString(R.string.nominee_details_desc));
                bundle.putInt("icon", R.drawable.ic_connection_error);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                filterBottomSheet.setArguments(bundle);
            }
        });

        infoGuardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.logInfoClick("onBoarding.NomineeDetails", "GuardianInfo");
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                filterBottomSheet.setCancelable(true);
                Bundle bundle = BundleUtil.createFragmentBundle(filterBottomSheet,
                        getSupportFragmentManager(), "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.guardian_header));
                bundle.putString("content", getResources().getString(R.string.guardian_header_desc));
                bundle.putInt("icon", R.drawable.ic_connection_error);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                filterBottomSheet.setArguments(bundle);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.logScreenExit("onBoarding.NomineeDetails");
                finish();
            }
        });

        nomineeName.addTextChangedListener(new NomineeNameErrorWatcher(this));
        relationToAccHolder.addTextChangedListener(new NomineeRelationErrorWatcher(this));
        dob.addTextChangedListener(new NomineeCalendarErrorWatcher(this));
        address.addTextChangedListener(new NomineeAddressErrorWatcher(this));
        address2.addTextChangedListener(new AddressError2Watcher(this));
        address3.addTextChangedListener(new AddressError3Watcher(this));
        city.addTextChangedListener(new CityErrorWatcher(this));
        country.addTextChangedListener(new CountryErrorWatcher(this));
        state.addTextChangedListener(new StateErrorWatcher(this));
        pin.addTextChangedListener(new NomineePinWatcher(this));
        phoneNumber.addTextChangedListener(new PhoneLayoutWatcher(this));
        emailId.addTextChangedListener(new EmailLayoutWatcher(this));
        guardianName.addTextChangedListener(new GuardianNameErrorWatcher(this));
        guardianCalendar.addTextChangedListener(new GuardianCalendarErrorWatcher(this));
        relationToNominee.addTextChangedListener(new RelationToNomineeErrorWatcher(this));
        guardianAddress.addTextChangedListener(new GuardianAddressErrorWatcher(this));
        guardianAddress2.addTextChangedListener(new GuardianAddress2ErrorWatcher(this));
        guardianAddress3.addTextChangedListener(new GuardianAddress3ErrorWatcher(this));
        guardianCity.addTextChangedListener(new GuardianCityErrorWatcher(this));
        guardianCountry.addTextChangedListener(new GuardianCountryErrorWatcher(this));
        stateGuardian.addTextChangedListener(new GuardianStateErrorWatcher(this));
        guardianPin.addTextChangedListener(new GuardianPinWatcher(this));
        guardianPhoneNumber.addTextChangedListener(new GuardianPhoneErrorWatcher(this));
        guardianMobileNumber.addTextChangedListener(new GuardianMobileErrorWatcher(this));
        guardianEmailId.addTextChangedListener(new GuardianEmailErrorWatcher(this));

        // Opens the picker only once relation items have arrived. Otherwise it offers a retry that
        // shows the overlay, fetches again and sets isRetryRelationToAcc, so the reply opens the
        // picker without a second tap.
        relationToAccHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationToAccHolderList != null && relationToAccHolderList.size() > 0) {
                    showRelationToAccHolderPicker();
                } else {
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            isRetryRelationToAcc = true;
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.getRelationships(NomineeDetailsActivity.this);
                        }
                    });

                }
            }
        });

        // Tests the name array rather than relationToGuardianList because FilterBottomSheet2 is
        // given that array; the retry path mirrors the account-holder one through
        // isRetryRelationToNominee.
        relationToNominee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationToGuardianTypeList != null && relationToGuardianTypeList.length > 0) {
                    showRelationToNomineePicker();
                } else {
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            isRetryRelationToNominee = true;
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.getMinorGuardianRelations(NomineeDetailsActivity.this);
                        }
                    });
                }
            }
        });

        // Only a finger lift over the end drawable opens the dialog: the hit zone is the drawable
        // width measured from the right edge, so slot 2, the right one, of getCompoundDrawables
        // must hold a drawable. Returning true consumes the touch; touches elsewhere return false
        // and reach the field as usual.
        dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only react to touches on the end (right) compound drawable
                    if (event.getX() >= (dob.getWidth() - dob.getCompoundDrawables()[2].getBounds().width())) {
                        EditText editText = dob;
                        final Calendar c = Calendar.getInstance();
                        // The dialog first opens on today, and NomineeDateFieldListener receives
                        // both this activity and the dob field to handle the picked date.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(NomineeDetailsActivity.this, com.talvaren.android.R.style.DialogTheme, new NomineeDateFieldListener(NomineeDetailsActivity.this, editText), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        if (previousDatePicker1 != null) {
                            // This restores the last nominee pick. The stored month is 0-based,
                            // as the dialog expects. Without a previous pick, the dialog opens on
                            // today.
                            datePickerDialog.updateDate(previousDatePicker1.getYear(), previousDatePicker1.getMonth(),
                                    previousDatePicker1.getDayOfMonth()
                            );
                        }

                        // The latest selectable date is now, so future birth dates cannot be
                        // picked; there is no lower bound.
                        final Calendar calendar = Calendar.getInstance();
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                        datePickerDialog.show();
                        return true;
                    }
                }
                return false;
            }
        });

        // Mirrors the nominee date handler, using NomineeDatePickerListener, the guardian date
        // field and previousDatePicker2.
        guardianCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (guardianCalendar.getWidth() - guardianCalendar.getCompoundDrawables()[2].getBounds().width())) {
                        EditText editText = guardianCalendar;
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(NomineeDetailsActivity.this, com.talvaren.android.R.style.DialogTheme, new NomineeDatePickerListener(NomineeDetailsActivity.this, editText), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        if (previousDatePicker2 != null) {
                            // Same 0-based month rule as the nominee picker. Only a DatePicker
                            // assigned to previousDatePicker2 changes the opening date.
                            datePickerDialog.updateDate(previousDatePicker2.getYear(), previousDatePicker2.getMonth(), previousDatePicker2.getDayOfMonth());
                        }

                        // Guardian has to be at least 18 years old
                        final Calendar calendar = Calendar.getInstance();
                        // Subtracting 18 years from now makes the latest selectable day the same
                        // calendar day 18 years back, so a guardian whose 18th birthday is today
                        // can be picked, while one who turns 18 tomorrow cannot.
                        calendar.add(Calendar.YEAR, -18);
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        datePickerDialog.show();
                        return true;
                    }
                }
                return false;
            }
        });

        // Validation runs on every tap and redraws all errors; the confirm event is logged and
        // submission starts only when it returns true.
        conNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateNomineeDetails(NomineeDetailsActivity.this)) {
                    b_2.logConfirmClick("onBoarding.NomineeDetails");
                    submitNomineeDetails(NomineeDetailsActivity.this);
                }
            }
        });

        // Runs the same skip-sheet setup as the skip link, after all listeners are in place, so
        // the skip choice is offered as soon as the screen is built.
        showSkipNomineeDialog();
    }

    /**
     * Prepares the skip confirmation sheet with two actions, add later and add now, the bottom and
     * isChecked flags, and this activity as its listener. Of this activity's callbacks, onPosition
     * is the one that starts continueWithoutNominee.
     */
    public void showSkipNomineeDialog() {
        FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
        filterBottomSheet.setCancelable(true);
        Bundle bundle = BundleUtil.createFragmentBundle(filterBottomSheet, getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.skip_nominee));
        bundle.putString("content", getResources().getString(R.string.nominee_skip));
        bundle.putString("button_text", getResources().getString(R.string.yes_add_later));
        bundle.putString("bottom_text", getResources().getString(R.string.no_add_now));
        bundle.putBoolean("bottom", true);
        bundle.putBoolean("isChecked", true);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        filterBottomSheet.setArguments(bundle);
        filterBottomSheet.setOnSwitchConfirmationBottomSheetListener(this);
    }

    /**
     * Sets slectedList to 1 so an onItemText callback fills the relation-to-holder field. The
     * ValueListener path instead matches the returned item by id against relationToAccHolderList,
     * stores its position in selectedID, sets the field text and flags only that item; an id not
     * found leaves selectedID unchanged while every flag is cleared.
     */
    public void showRelationToAccHolderPicker() {
        slectedList = 1;
        SearchViewMoreFragment searchViewMoreFragment = new SearchViewMoreFragment(this, SearchViewMoreFragment.RELATION_NOMINEE, new ValueListener() {
            @Override
            public void onValue(int index, Object item) {
                Item value = (Item) item;
                for (int i = 0; i < relationToAccHolderList.size(); i++) {
                    if (value.getId().equals(relationToAccHolderList.get(i).getId())) {
                        selectedID = i;
                        relationToAccHolder.setText(relationToAccHolderList.get(i).getName());
                        relationToAccHolderList.get(i).setIsSelected(true);
                    } else {
                        relationToAccHolderList.get(i).setIsSelected(false);
                    }
                }
                updateNomineeNameForParent();
            }
        });

        searchViewMoreFragment.setCancelable(false);

        // Both branches pass the same list; when k_2.isBlank returns false for the field,
        // markAsDefault is first called on every item.
        if (!k_2.isBlank(relationToAccHolder)) {
            for (int i = 0; i < relationToAccHolderList.size(); i++)
                relationToAccHolderList.get(i).markAsDefault();
            searchViewMoreFragment.setRelationToAccHolderList(relationToAccHolderList);
        } else {
            searchViewMoreFragment.setRelationToAccHolderList(relationToAccHolderList);
        }
        searchViewMoreFragment.show(getSupportFragmentManager(), searchViewMoreFragment.getTag());
    }

    /**
     * slectedList 2 routes the picked value to relationToNominee. The sheet gets the name array
     * and the current choice offset by 100, so no choice, -1, is sent as 99 and position 3 as 103.
     */
    public void showRelationToNomineePicker() {
        slectedList = 2;
        FilterBottomSheet2 filterBottomSheet2 = new FilterBottomSheet2();
        filterBottomSheet2.setCancelable(true);
        filterBottomSheet2.show(getSupportFragmentManager(), filterBottomSheet2.getTag());

        Bundle bundle = new Bundle();
        bundle.putString("viewType", "radioButton");
        bundle.putString("title", getResources().getString(R.string.select_relation_to_nominee));
        bundle.putInt("selectedID", selectedIDGuardian + 100);
        bundle.putSerializable("list", relationToGuardianTypeList);
        filterBottomSheet2.setArguments(bundle);
    }

    /**
     * super is not called, so back does not close the screen by itself: dashboard navigation gets
     * the skip-KYC dialog, and every other request code gets the exit sheet.
     */
    @Override
    public void onBackPressed() {
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
            AppUtils.showSkipKycDialog(this, this);
        } else {
            AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
        }
    }

    /**
     * The parameter requestCode hides the field of the same name; only code 44 is handled. A grant
     * checks permissions again before requesting location, while a denial or an empty result array
     * shows the permission-required dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 44) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(this);
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so this callback has no effect on the screen.
     */
    @Override
    public void onIndex(int toSwitch) {
    }

    /**
     * The id becomes the stored position, which buildNomineeRequest later uses as an index into
     * relationToAccHolderList or relationToGuardianList. Only the account-holder choice refreshes
     * the parent-name autofill.
     */
    @Override
    public void onItemText(int id, String value) {
        if (slectedList == 1) {
            relationToAccHolder.setText(value);
            selectedID = id;
            updateNomineeNameForParent();
        } else if (slectedList == 2) {
            relationToNominee.setText(value);
            selectedIDGuardian = id;
        }
    }

    /**
     * Sets the message and removes the error icon. Calling it again on the same layout replaces
     * the earlier message, so when several checks in validateNomineeDetails target one layout, the
     * last failing one is what the user sees.
     */
    public void showError(TextInputLayout layout, int messageResId) {
        layout.setError(getString(messageResId));
        layout.setErrorIconDrawable(null);
    }

    /**
     * Hold the last picked dates so the date dialogs reopen on them. applyDateSelection writes
     * previousDatePicker1, and each touch handler reads its own field.
     */
    DatePicker previousDatePicker1, previousDatePicker2;

    /**
     * Static and given the activity. It copies each non-null part of the saved address into the
     * nominee fields, and a null part leaves that field's current text. Any exception is printed,
     * and the fields not yet reached keep their values.
     */
    public static void applyUserAddress(NomineeDetailsActivity activity, boolean isChecked) {
        try {
            if (isChecked) {
                LocationResponse userAddressResponse = activity.userAddressResponse;
                if (userAddressResponse != null && userAddressResponse.getData() != null) {
                    if (userAddressResponse.getData().getCity() != null) {
                        activity.city.setText(userAddressResponse.getData().getCity());
                    }
                    if (userAddressResponse.getData().getState() != null) {
                        activity.state.setText(userAddressResponse.getData().getState());
                    }
                    if (userAddressResponse.getData().getCountry() != null) {
                        activity.country.setText(userAddressResponse.getData().getCountry());
                    }
                    if (userAddressResponse.getData().getPincode() != null) {
                        activity.pin.setText(userAddressResponse.getData().getPincode());
                    }
                    if (userAddressResponse.getData().getAddress() != null) {
                        // Spread the saved address over the three 35-character address lines
                        String fullAddress = userAddressResponse.getData().getAddress();
                        // Slices are cut before sanitizeString, so the 35-character limits count
                        // raw characters. An 80-character address gives indexes 0 to 34, 35 to 69
                        // and 70 to 79. With exactly 35 characters, the length-above-34 test still
                        // holds, and address2 gets the empty slice from 35 to 35.
                        if (fullAddress.length() > 0) {
                            activity.address.setText(AppUtils.sanitizeString(fullAddress.substring(0, Math.min(35, fullAddress.length()))));
                        }
                        if (fullAddress.length() > 34) {
                            activity.address2.setText(AppUtils.sanitizeString(fullAddress.substring(35, Math.min(70, fullAddress.length()))));
                        }
                        // address3 receives the whole remainder from index 70 onward, with no
                        // upper bound taken here.
                        if (fullAddress.length() > 69) {
                            activity.address3.setText(AppUtils.sanitizeString(fullAddress.substring(70, fullAddress.length())));
                        }
                    }
                } else {
                    // The box stays ticked even though nothing was filled.
                    Toast.makeText(activity, activity.getString(R.string.aadhar_address_not_available), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.address.setText("");
                activity.address2.setText("");
                activity.address3.setText("");
                activity.city.setText("");
                activity.state.setText("");
                activity.country.setText("");
                activity.pin.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the picked date, decides adulthood and toggles the guardian section. It always
     * writes previousDatePicker1, whichever field is passed in. isNomineeOlderThan18 is set before
     * the visibility call that reads it and before the field text changes, so text-change
     * listeners on the field already see the new flag.
     */
    public static void applyDateSelection(NomineeDetailsActivity activity, EditText editText, int year, int monthOfYear, int dayOfMonth) {
        activity.previousDatePicker1 = new DatePicker(activity);
        // The month is stored 0-based in previousDatePicker1, and the touch handler restores it
        // as is. These two steps must change together.
        activity.previousDatePicker1.init(year, (monthOfYear), dayOfMonth, null);

        // monthOfYear is the 0-based value that GregorianCalendar expects. The string
        // below adds one, so day 5 of month index 2 in year Y becomes "Y-03-05".
        DecimalFormat format = new DecimalFormat("00");
        String customDate = format.format(year) + "-" + format.format((monthOfYear + 1)) + "-" + format.format(dayOfMonth);
        String BIOMETRIC_VALUE = AppUtils.BIOMETRIC_VALUE;
        try {
            // CALCULATE AGE USING DATE PICK
            GregorianCalendar calendarDOB = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            // minAdultAge keeps the current time of day while calendarDOB is at midnight, so a
            // birth date exactly 18 years back counts as adult, since minAdultAge is not before
            // it, and the next day does not. A failure marks the nominee as a minor, which shows
            // the guardian section.
            Calendar minAdultAge = new GregorianCalendar();
            minAdultAge.add(Calendar.YEAR, -18);
            activity.isNomineeOlderThan18 = !minAdultAge.before(calendarDOB);
        } catch (Exception e) {
            e.printStackTrace();
            activity.isNomineeOlderThan18 = false;
        }
        activity.guardianLayout.setVisibility(activity.isNomineeOlderThan18 ? View.GONE : View.VISIBLE);
        editText.setText(customDate);
    }

    /**
     * Checks every field, shows errors in place and returns false if any check failed; phone and
     * email are trimmed into the activity fields first. Checks wrapped in if (isValidate) run only
     * while nothing earlier has failed, so a blank name hides the relation and date rules until it
     * is fixed. The blank, address, pin, phone and email checks always run.
     */
    public static boolean validateNomineeDetails(NomineeDetailsActivity activity) {
        activity.email = activity.emailId.getText().toString().trim();
        activity.phone = activity.phoneNumber.getText().toString().trim();
        String email = activity.email;
        String phone = activity.phone;
        boolean isValidate = true;

        // All error layouts are cleared first so messages from an earlier tap do not remain; the
        // guardian ones are cleared even while the guardian section is hidden.
        clearLayoutError(activity.nomineeNameLayout);
        clearLayoutError(activity.calendarLayout);
        clearLayoutError(activity.relationToAccHolderLayout);
        clearLayoutError(activity.emailIdLayout);
        clearLayoutError(activity.phoneNumberLayout);

        clearLayoutError(activity.guardianEmailIdLayout);

        clearLayoutError(activity.address_err);
        clearLayoutError(activity.address_err_2);
        clearLayoutError(activity.address_err_3);
        clearLayoutError(activity.city_err);
        clearLayoutError(activity.country_err);
        clearLayoutError(activity.state_err);
        clearLayoutError(activity.pin_err);
        clearLayoutError(activity.guardianNameLayout);
        clearLayoutError(activity.guardian_calendar_layout);
        clearLayoutError(activity.relationToNomineeLayout);
        clearLayoutError(activity.guardian_address_err);
        clearLayoutError(activity.guardian_address_err_2);
        clearLayoutError(activity.guardian_address_err_3);
        clearLayoutError(activity.city_err_guardian);
        clearLayoutError(activity.state_err_guardian);
        clearLayoutError(activity.country_err_guardian);
        clearLayoutError(activity.pin_err_guardian);
        clearLayoutError(activity.guardianPhoneNumberLayout);
        clearLayoutError(activity.guardianMobileNumberLayout);
        clearLayoutError(activity.guardianEmailIdLayout);

        if (k_2.isBlank(activity.nomineeName)) {
            activity.showError(activity.nomineeNameLayout, R.string.valid_nominee_name);
            isValidate = false;
        }
        if (isValidate) {
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                && ApplicationData.instance.getUserConfigResponse().getUserDetails().getUsername() != null) {
                // The name is compared, ignoring case, with the account username and then with the
                // first and last name joined by one space; each comparison is skipped when a user
                // detail it needs is null.
                if (activity.nomineeName.getText().toString().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getUserDetails().getUsername())) {
                    activity.showError(activity.nomineeNameLayout, R.string.nominee_name_username_err);
                    isValidate = false;
                }
            }
        }
        if (isValidate) {
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                && ApplicationData.instance.getUserConfigResponse().getUserDetails().getLastName() != null
                && ApplicationData.instance.getUserConfigResponse().getUserDetails().getFirstName() != null) {
                if (activity.nomineeName.getText().toString().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getUserDetails().getFirstName() + " " + ApplicationData.instance.getUserConfigResponse().getUserDetails().getLastName())) {
                    activity.showError(activity.nomineeNameLayout, R.string.nominee_name_username_err);
                    isValidate = false;
                }
            }
        }

        if (k_2.isBlank(activity.relationToAccHolder)) {
            activity.showError(activity.relationToAccHolderLayout, R.string.valid_relation_to_holder);
            isValidate = false;
        }
        if (isValidate) {
            // Spouse and in-law relations are refused when the stored marital status equals
            // single, ignoring case; with no stored status the rule is skipped.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "husband")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "wife")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "sister - in - law")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "brother - in - law")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "mother - in - law")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "father - in - law")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus().getValue() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus().getValue().equalsIgnoreCase("single")) {
                        activity.showError(activity.relationToAccHolderLayout, R.string.please_select_diffrent_option);
                        isValidate = false;
                    }
                }
            }
        }
        if (isValidate) {
            // Husband is refused for a male user, and also for a user whose stored status is
            // widowed or divorced. Both checks run, so either one can set the error.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "husband")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender().getValue() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender().getValue().equalsIgnoreCase("male")) {
                        activity.showError(activity.relationToAccHolderLayout, R.string.please_select_diffrent_option);
                        isValidate = false;
                    }
                }
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus().getValue() != null) {
                    if (
                        (ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus().getValue().equalsIgnoreCase("widowed"))
                            || (ApplicationData.instance.getUserConfigResponse().getUserDetails().getMaritalStatus().getValue().equalsIgnoreCase("divorced"))) {
                        activity.showError(activity.relationToAccHolderLayout, R.string.please_select_diffrent_option);
                        isValidate = false;
                    }
                }
            }
        }

        if (isValidate) {
            // Wife is refused for a user whose stored gender is female.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "wife")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender().getValue() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails().getGender().getValue().equalsIgnoreCase("female")) {
                        activity.showError(activity.relationToAccHolderLayout, R.string.please_select_diffrent_option);
                        isValidate = false;
                    }
                }
            }
        }

        if (isValidate) {
            // The others relation is always refused, whatever the user details hold.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "others")) {
                activity.showError(activity.relationToAccHolderLayout, R.string.please_select_diffrent_option);
                isValidate = false;
            }
        }

        if (k_2.isBlank(activity.dob)) {
            activity.showError(activity.calendarLayout, R.string.valid_date);
            isValidate = false;
        }
        // Outside the listed siblings, spouses and peers, a nominee date equal to the user's
        // stored date of birth is refused. The comparison is on text, so it matches only when the
        // stored value has the same form applyDateSelection writes.
        if (isValidate) {
            if (!BundleUtil.isTextEqual(activity.relationToAccHolder, "Brother")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "sister")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "husband")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "wife")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "friend")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "cousin")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "niece")
                && !BundleUtil.isTextEqual(activity.relationToAccHolder, "nephews")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth() != null) {
                    if (activity.dob.getText().toString().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth())) {
                        activity.showError(activity.calendarLayout, R.string.nominee_dob_user_dob_err);
                        isValidate = false;
                    }
                }
            }
        }

        if (isValidate) {
            // For parent and grandparent relations, parents-in-law included,
            // AppUtils.isAgeEligible is given the nominee date and the user's date, and a true
            // result is the error case.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "father")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "mother")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "grandfather")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "grandmother")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "mother - in - law")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "father - in - law")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth() != null) {
                    if (AppUtils.isAgeEligible(activity.dob.getText().toString(), ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth())) {
                        activity.showError(activity.calendarLayout, R.string.nominee_dob_young_user_dob_err);
                        isValidate = false;
                    }
                }
            }
        }

        if (isValidate) {
            // For son or daughter, the error is raised when AppUtils.isOnOrAfterDate returns false
            // for the nominee date against the user's date.
            if (BundleUtil.isTextEqual(activity.relationToAccHolder, "son")
                || BundleUtil.isTextEqual(activity.relationToAccHolder, "daughter")) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth() != null) {
                    if (!AppUtils.isOnOrAfterDate(activity.dob.getText().toString(), ApplicationData.instance.getUserConfigResponse().getUserDetails().getDateOfBirth())) {
                        activity.showError(activity.calendarLayout, R.string.nominee_dob_user_dob_younger);
                        isValidate = false;
                    }
                }
            }
        }
        // The first address line is required. Lines two and three are optional but are still
        // checked for invalid characters when filled, and each line reports on its own layout.
        if (k_2.isBlank(activity.address)) {
            activity.showError(activity.address_err, R.string.valid_address);
            isValidate = false;
        } else if (AppUtils.containsInvalidChars(activity.address.getText().toString())) {
            activity.showError(activity.address_err, R.string.special_characters_not_allowed_address);
            isValidate = false;
        }
        if (!k_2.isBlank(activity.address2)) {
            if (AppUtils.containsInvalidChars(activity.address2.getText().toString())) {
                activity.showError(activity.address_err_2, R.string.special_characters_not_allowed_address);
                isValidate = false;
            }
        }
        if (!k_2.isBlank(activity.address3)) {
            if (AppUtils.containsInvalidChars(activity.address3.getText().toString())) {
                activity.showError(activity.address_err_3, R.string.special_characters_not_allowed_address);
                isValidate = false;
            }
        }
        // Blank city, state or country all report invalid_pin on the pin layout, since these three
        // are filled from the pincode lookup; a pin that is not six characters long then replaces
        // that message with valid_pin.
        if (k_2.isBlank(activity.city)) {
            activity.showError(activity.pin_err, R.string.invalid_pin);
            isValidate = false;
        }
        if (k_2.isBlank(activity.state)) {
            activity.showError(activity.pin_err, R.string.invalid_pin);
            isValidate = false;
        }

        if (k_2.isBlank(activity.country)) {
            activity.showError(activity.pin_err, R.string.invalid_pin);
            isValidate = false;
        }
        if (activity.pin.getText().toString().length() != 6) {
            activity.showError(activity.pin_err, R.string.valid_pin);
            isValidate = false;
        }
        // Three checks share phoneNumberLayout, and the last failing one wins. An empty phone
        // fails only the first, because startsWith and the repeated-digit list never match an
        // empty string. A number whose first digit is 0 to 5 ends up showing valid_phone_err, and
        // the ten repeated-digit strings are refused whatever their first digit.
        if (!a_2.isTenDigitNumber(phone)) {
            activity.showError(activity.phoneNumberLayout, R.string.phone_err);
            isValidate = false;
        }
        if (phone.startsWith("0") || phone.startsWith("1")
            || phone.startsWith("2") || phone.startsWith("3") || phone.startsWith("4") || phone.startsWith("5")) {
            activity.showError(activity.phoneNumberLayout, R.string.valid_phone_err);
            isValidate = false;
        }
        if (phone.equalsIgnoreCase("0000000000") || phone.equalsIgnoreCase("1111111111") || phone.equalsIgnoreCase("2222222222")
            || phone.equalsIgnoreCase("3333333333") || phone.equalsIgnoreCase("4444444444") || phone.equalsIgnoreCase("5555555555")
            || phone.equalsIgnoreCase("6666666666") || phone.equalsIgnoreCase("7777777777") || phone.equalsIgnoreCase("8888888888")
            || phone.equalsIgnoreCase("9999999999")) {
            activity.showError(activity.phoneNumberLayout, R.string.valid_phone_err);
            isValidate = false;
        }
        // The same check runs in both branches. Whether the field has text, according to k_2.isBlank,
        // only selects which message is shown.
        if (!k_2.isBlank(activity.emailId)) {
            if (!a_2.isValidEmail(email)) {
                activity.showError(activity.emailIdLayout, R.string.valid_string_email);
                isValidate = false;
            }
        } else {
            if (!a_2.isValidEmail(email)) {
                activity.showError(activity.emailIdLayout, R.string.valid_email);
                isValidate = false;
            }
        }
        // Runs only while the nominee is not marked adult, which includes the state before any
        // date is picked. Guardian phone and mobile are both required, and the guardian email is
        // checked without a separate blank message.
        if (!activity.isNomineeOlderThan18) {
            if (k_2.isBlank(activity.guardianName)) {
                activity.showError(activity.guardianNameLayout, R.string.valid_name);
                isValidate = false;
            }
            // This check runs even when the guardian name is blank. With both names blank the
            // equality holds, and valid_guardian_nominee_name replaces valid_name. The username
            // comparison runs only when the two names differ.
            if (activity.guardianName.getText().toString().equalsIgnoreCase(activity.nomineeName.getText().toString())) {
                activity.showError(activity.guardianNameLayout, R.string.valid_guardian_nominee_name);
                isValidate = false;
            } else {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUserDetails() != null
                    && ApplicationData.instance.getUserConfigResponse().getUserDetails().getUsername() != null) {
                    if (activity.guardianName.getText().toString().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getUserDetails().getUsername())) {
                        activity.showError(activity.guardianNameLayout, R.string.valid_gurdian_username);
                        isValidate = false;
                    }
                }
            }
            if (k_2.isBlank(activity.guardianCalendar)) {
                activity.showError(activity.guardian_calendar_layout, R.string.valid_date);
                isValidate = false;
            }
            if (k_2.isBlank(activity.relationToNominee)) {
                activity.showError(activity.relationToNomineeLayout, R.string.valid_relation_to_nominee);
                isValidate = false;
            }
            if (k_2.isBlank(activity.guardianAddress)) {
                activity.showError(activity.guardian_address_err, R.string.valid_address);
                isValidate = false;
            } else if (AppUtils.containsInvalidChars(activity.guardianAddress.getText().toString())) {
                activity.showError(activity.guardian_address_err, R.string.special_characters_not_allowed_address);
                isValidate = false;
            }

            if (!k_2.isBlank(activity.guardianAddress2)) {
                if (AppUtils.containsInvalidChars(activity.guardianAddress2.getText().toString())) {
                    activity.showError(activity.guardian_address_err_2, R.string.special_characters_not_allowed_address);
                    isValidate = false;
                }
            }
            if (!k_2.isBlank(activity.guardianAddress3)) {
                if (AppUtils.containsInvalidChars(activity.guardianAddress3.getText().toString())) {
                    activity.showError(activity.guardian_address_err_3, R.string.special_characters_not_allowed_address);
                    isValidate = false;
                }
            }
            if (k_2.isBlank(activity.guardianCity)) {
                activity.showError(activity.pin_err_guardian, R.string.invalid_pin);
                isValidate = false;
            }
            if (k_2.isBlank(activity.stateGuardian)) {
                activity.showError(activity.pin_err_guardian, R.string.invalid_pin);
                isValidate = false;
            }

            if (k_2.isBlank(activity.guardianCountry)) {
                activity.showError(activity.pin_err_guardian, R.string.invalid_pin);
                isValidate = false;
            }
            if (activity.guardianPin.getText().toString().length() != 6) {
                activity.showError(activity.pin_err_guardian, R.string.valid_pin);
                isValidate = false;
            }
            if (!a_2.isTenDigitNumber(activity.guardianPhoneNumber.getText().toString())) {
                activity.showError(activity.guardianPhoneNumberLayout, R.string.valid_phone_number);
                isValidate = false;
            }
            if (!a_2.isTenDigitNumber(activity.guardianMobileNumber.getText().toString())) {
                activity.showError(activity.guardianMobileNumberLayout, R.string.valid_mobile_number);
                isValidate = false;
            }

            if (!a_2.isValidEmail(activity.guardianEmailId.getText().toString())) {
                activity.showError(activity.guardianEmailIdLayout, R.string.valid_email);
                isValidate = false;
            }
        }

        return isValidate;
    }

    /**
     * Clears the city, state and country set that matches the given type without showing an error;
     * an unknown type does nothing.
     */
    public void clearPinValidationFields(String pinValidationType) {
        if (pinValidationType.equalsIgnoreCase("nominee_pin_validations")) {
            city.setText("");
            state.setText("");
            country.setText("");
        } else if (pinValidationType.equalsIgnoreCase("guardian_pin_validations")) {
            guardianCity.setText("");
            stateGuardian.setText("");
            guardianCountry.setText("");
        }
    }

    /**
     * Used for every error layout despite the parameter name; removes both the message and the
     * error icon.
     */
    public static void clearLayoutError(TextInputLayout nomineeNameLayout) {
        nomineeNameLayout.setError(null);
        nomineeNameLayout.setErrorIconDrawable(null);
    }

    /**
     * Static entry point after validation. The test needs both coordinates to be null; one known
     * coordinate is enough to go on. With a location known it either posts the details or, when
     * the component id is missing, asks KycComponentManager to check components with a
     * NomineeUpdateCallback.
     */
    public static void submitNomineeDetails(NomineeDetailsActivity activity) {
        // Without a known location, request it first; the user submits again afterwards
        if (activity.latitude == null && activity.longitude == null) {
            // Reuses the helper that init created when there is one; otherwise a new one is built
            // here, as continueWithoutNominee also does.
            if (activity.getCurrentLocation != null) {
                activity.getCurrentLocation.requestLocation(activity);
            } else {
                activity.getCurrentLocation = new LocationHelper(activity, activity);
                activity.getCurrentLocation.requestLocation(activity);
            }
        } else {
            if (activity.componentNomineeId != null && !activity.componentNomineeId.isEmpty()) {
                activity.progress_bar.setVisibility(View.VISIBLE);
                // stage is set before the post so that onError2 and onComplete treat the reply as
                // a details submission.
                if (activity.updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                    activity.stage = "nominee_details";
                    activity.repository.postToUrl(activity, activity.buildNomineeRequest(false), "v1/yes_bank_kyc/");
                }
            } else {
                activity.progress_bar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new NomineeUpdateCallback(activity));
            }
        }
    }

    /**
     * Skip path. Like submission, it first needs a location: with no fix it only requests one and
     * returns, and the user has to choose skip again once onPointChanged has stored the
     * coordinates.
     */
    public void continueWithoutNominee() {
        if (latitude == null && longitude == null) {
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(this);
            } else {
                getCurrentLocation = new LocationHelper(this, this);
                getCurrentLocation.requestLocation(this);
            }
        } else {
            // Without a component id it checks components, reads the config value again and calls
            // itself, so the post happens in that second pass; when components are unavailable it
            // hides the overlay and shows a toast. Unlike submission, the skip post does not
            // depend on updateFrom.
            if (componentNomineeId == null || componentNomineeId.isEmpty()) {
                progress_bar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                    @Override
                    public void onKycAvailable() {
                        componentNomineeId = DashboardNavigator.getConfigValue("nominee_details");
                        progress_bar.setVisibility(View.GONE);
                        continueWithoutNominee();
                    }

                    @Override
                    public void onKycUnavailable() {
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(NomineeDetailsActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // stage is set before posting so that the reply and any retry are handled as a
                // skip.
                stage = "nominee_skip";
                progress_bar.setVisibility(View.VISIBLE);
                repository.postToUrl(NomineeDetailsActivity.this, buildNomineeSkipRequest(false), "v1/yes_bank_kyc/");
            }
        }
    }

    /**
     * Builds the skip body with the nominee.NomineeRequest type, written in full because the
     * imported NomineeRequest is the nominee2 one used for details. isRetry marks the automatic
     * resends from onComplete. Coordinates are added only when present, and the IP only when the
     * returned string is not empty. Gson turns a plain object into a JsonObject tree, which the
     * cast expects.
     */
    public JsonObject buildNomineeSkipRequest(boolean isRetry) {
        nominee.NomineeRequest nomineeRequest = new nominee.NomineeRequest();
        nomineeRequest.useNomineeScreen();
        nomineeRequest.setComponentId(componentNomineeId);
        nomineeRequest.useNomineeDocument();
        nomineeRequest.setRetry(isRetry);
        if (latitude != null) {
            nomineeRequest.setLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            nomineeRequest.setLongitude(String.valueOf(longitude));
        }
        String customerIp = b_2.getDeviceIpAddress();
        if (!customerIp.isEmpty()) {
            nomineeRequest.setCustomerIp(customerIp);
        }
        SkipNomineeFlag skipNominee = new SkipNomineeFlag();
        skipNominee.enableSkipNominee();
        nomineeRequest.setData(skipNominee);
        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(nomineeRequest);
    }

    /**
     * Builds the details body from the current field values. Nominee values go as typed and
     * guardian values trimmed, and address lines two and three go only when non-empty. Relations
     * are sent as the item ids at selectedID and selectedIDGuardian, not as the displayed names.
     */
    public JsonObject buildNomineeRequest(boolean isRetry) {
        screenType = "nominee_details";
        NomineeRequest nomineeRequest = new NomineeRequest();
        nomineeRequest.setScreenType(screenType);
        nomineeRequest.setComponentId(componentNomineeId);
        nomineeRequest.setNomineeDocument();
        nomineeRequest.setRetry(isRetry);
        if (latitude != null) {
            nomineeRequest.setLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            nomineeRequest.setLongitude(String.valueOf(longitude));
        }
        String customerIp = b_2.getDeviceIpAddress();
        if (!customerIp.isEmpty()) {
            nomineeRequest.setCustomerIp(customerIp);
        }
        NomineeDetails nomineeDetails = new NomineeDetails();
        // One try block covers every field: if a step throws, filling stops there, the values set
        // so far stay, and the body is still serialised and returned.
        try {
            nomineeDetails.setCountry(country.getText().toString());
            nomineeDetails.setNomineeName(nomineeName.getText().toString());
            nomineeDetails.setRelationToAccHolder(relationToAccHolderList.get(selectedID).getId());
            nomineeDetails.setDateOfBirth(dob.getText().toString());
            nomineeDetails.setAddressLine1(address.getText().toString());
            if (!address2.getText().toString().isEmpty()) {
                nomineeDetails.setAddressLine2(address2.getText().toString());
            }
            if (!address3.getText().toString().isEmpty()) {
                nomineeDetails.setAddressLine3(address3.getText().toString());
            }
            nomineeDetails.setTownOrCity(city.getText().toString());
            nomineeDetails.setState(state.getText().toString());
            nomineeDetails.setZipCode(pin.getText().toString());
            nomineeDetails.setPhoneNumber(phoneNumber.getText().toString());
            nomineeDetails.setEmailId(emailId.getText().toString());
            nomineeDetails.clearSkipNominee();
            // The guardian block is attached only when the nominee is not marked adult, the same
            // split validateNomineeDetails uses.
            if (!isNomineeOlderThan18) {
                GuardianDetails guardianDetails = new GuardianDetails();
                guardianDetails.setGuardianName(guardianName.getText().toString().trim());
                guardianDetails.setDateOfBirth(guardianCalendar.getText().toString().trim());
                guardianDetails.setRelationToNominee(relationToGuardianList.get(selectedIDGuardian).getId());
                guardianDetails.setAddressLine1(guardianAddress.getText().toString().trim());
                if (!guardianAddress2.getText().toString().isEmpty()) {
                    guardianDetails.setAddressLine2(guardianAddress2.getText().toString().trim());
                }
                if (!guardianAddress3.getText().toString().isEmpty()) {
                    guardianDetails.setAddressLine3(guardianAddress3.getText().toString().trim());
                }
                guardianDetails.setCity(guardianCity.getText().toString().trim());
                guardianDetails.setState(stateGuardian.getText().toString().trim());
                guardianDetails.setZipCode(guardianPin.getText().toString().trim());
                guardianDetails.setPhoneNumber(guardianPhoneNumber.getText().toString().trim());
                guardianDetails.setMobileNumber(guardianMobileNumber.getText().toString().trim());
                guardianDetails.setEmailId(guardianEmailId.getText().toString().trim());
                guardianDetails.setCountry(guardianCountry.getText().toString().trim());
                nomineeDetails.setGuardianDetails(guardianDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nomineeRequest.setData(nomineeDetails);
        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(nomineeRequest);
    }

    /**
     * Shows invalid_pin on the layout matching pinValidationType and clears that set's city, state
     * and country, so no earlier lookup result stays beside the error; an unknown type does
     * nothing.
     */
    public void showInvalidPinError() {
        if (pinValidationType.equalsIgnoreCase("nominee_pin_validations")) {
            showError(pin_err, R.string.invalid_pin);
            city.setText("");
            state.setText("");
            country.setText("");
        } else if (pinValidationType.equalsIgnoreCase("guardian_pin_validations")) {
            showError(pin_err_guardian, R.string.invalid_pin);
            guardianCity.setText("");
            stateGuardian.setText("");
            guardianCountry.setText("");
        }
    }

    /**
     * Handles parsed replies keyed by URL, success and error bodies alike; the case labels have to
     * match the strings the repository reports exactly. The overlay is hidden first for every
     * reply, whichever request showed it. Exceptions, such as a failed cast, are printed and the
     * reply is dropped.
     */
    @Override
    public void onError2(Object response, String URL) {
        try {
            Gson gson;
            progress_bar.setVisibility(View.GONE);
            switch (URL) {
                // A failed or empty address reply leaves any earlier saved address in place.
                case "v1/user_address/":
                    LocationResponse userAddressResponse = (LocationResponse) response;
                    if (userAddressResponse != null && userAddressResponse.isSuccess()) {
                        if (userAddressResponse != null && userAddressResponse.getData() != null) {
                            this.userAddressResponse = userAddressResponse;
                        }
                    }
                    break;
                case "v1/relationship_list":
                    ItemListResponse itemListResponse = (ItemListResponse) response;
                    if (itemListResponse != null && itemListResponse.getStatus() && itemListResponse.getData() != null) {
                        // Items are appended to what the list already holds, while the name array
                        // is rebuilt from this reply alone.
                        relationToAccHolderList.addAll(itemListResponse.getData());
                        relationToAccHolderTypeList = new String[itemListResponse.getData().size()];
                        for (int i = 0; i < itemListResponse.getData().size(); i++) {
                            relationToAccHolderTypeList[i] = itemListResponse.getData().get(i).getName();
                        }
                        if (isRetryRelationToAcc) {
                            isRetryRelationToAcc = false;
                            if (relationToAccHolderList != null && relationToAccHolderList.size() > 0) {
                                showRelationToAccHolderPicker();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetryRelationToAcc = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getRelationships(NomineeDetailsActivity.this);
                            }
                        });
                    }
                    break;
                // Success needs status, data, SUCCESS_CODE and all three of city, state and
                // country; anything less goes to showInvalidPinError. Which set gets filled
                // depends on pinValidationType when the reply arrives, not when the lookup
                // started.
                case "v1/validate_pincode/":
                    LocationResponse locationResponse = (LocationResponse) response;
                    if (locationResponse != null && locationResponse.getStatus()) {
                        if (locationResponse != null && locationResponse.getData() != null) {
                            if (locationResponse.getErrorStatus() != null && locationResponse.getErrorStatus().getErrorCode() != null && locationResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                if (pinValidationType.equalsIgnoreCase("nominee_pin_validations")) {
                                    if (locationResponse.getData().getCity() != null && locationResponse.getData().getState() != null && locationResponse.getData().getCountry() != null) {
                                        city.setText(locationResponse.getData().getCity());
                                        state.setText(locationResponse.getData().getState());
                                        country.setText(locationResponse.getData().getCountry());
                                    } else {
                                        showInvalidPinError();
                                    }
                                } else if (pinValidationType.equalsIgnoreCase("guardian_pin_validations")) {
                                    if (locationResponse.getData().getCity() != null && locationResponse.getData().getState() != null && locationResponse.getData().getCountry() != null) {
                                        guardianCity.setText(locationResponse.getData().getCity());
                                        stateGuardian.setText(locationResponse.getData().getState());
                                        guardianCountry.setText(locationResponse.getData().getCountry());
                                    } else {
                                        showInvalidPinError();
                                    }
                                } else {
                                    showInvalidPinError();
                                }

                            } else {
                                showInvalidPinError();
                            }
                        } else {
                            showInvalidPinError();
                        }
                    } else {
                        showInvalidPinError();
                    }
                    break;
                // This label starts with a slash, unlike the other cases; a String switch matches
                // exactly, so the label has to stay identical to what the repository reports.
                case "/v1/list/minor_guardian_rel/":
                    BankListResponse bankListResponses = (BankListResponse) response;
                    if (bankListResponses != null && bankListResponses.getStatus() && bankListResponses.getData() != null) {
                        relationToGuardianList.addAll(bankListResponses.getData());
                        relationToGuardianTypeList = new String[bankListResponses.getData().size()];
                        // The array is sized before this loop, so an empty list gives an empty
                        // array, and tapping relation to nominee then offers a retry instead of
                        // the picker.
                        if (bankListResponses.getData() != null && !bankListResponses.getData().isEmpty()) {
                            for (int i = 0; i < bankListResponses.getData().size(); i++) {
                                relationToGuardianTypeList[i] = bankListResponses.getData().get(i).getName();
                            }
                        }
                        if (isRetryRelationToNominee) {
                            isRetryRelationToNominee = false;
                            if (relationToGuardianTypeList != null && relationToGuardianTypeList.length > 0) {
                                showRelationToNomineePicker();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetryRelationToNominee = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getMinorGuardianRelations(NomineeDetailsActivity.this);
                            }
                        });
                    }
                    break;

                // A null reply gets the generic error code and ends here. Other replies are parsed
                // only while stage is set: the reply is turned back into text with toString and
                // read as an ApplicationResponse.
                case "v1/yes_bank_kyc/":
                    if (response == null) {
                        AppUtils.handleErrorCode(NomineeDetailsActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        return;
                    }
                    if (stage.equalsIgnoreCase("nominee_details") || stage.equalsIgnoreCase("nominee_skip")) {
                        gson = new Gson();
                        yesBankNomineeResponse = gson.fromJson(response.toString(), ApplicationResponse.class);
                        // Success needs status, data and SUCCESS_CODE; then retries reset, the
                        // preview screen receives requestCode and stage, and this screen finishes.
                        // A RETRY_MESSAGE_CODE error gets a message built from the confirm button
                        // label, other codes use the server message, and a reply with no error
                        // code gets the generic error.
                        if (yesBankNomineeResponse != null && yesBankNomineeResponse.getStatus() &&
                            yesBankNomineeResponse.getData() != null && yesBankNomineeResponse.getErrorStatus() != null &&
                            yesBankNomineeResponse.getErrorStatus().getErrorCode() != null &&
                            yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;
                            Intent intent = new Intent(NomineeDetailsActivity.this, PreviewOnboardingActivity.class);
                            intent.putExtra("requestCode", requestCode);
                            intent.putExtra("stage", stage);
                            startActivity(intent);
                            finish();
                        } else {
                            if (yesBankNomineeResponse != null && yesBankNomineeResponse.getErrorStatus() != null && yesBankNomineeResponse.getErrorStatus().getErrorCode() != null) {
                                if (yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    AppUtils.handleErrorCode(NomineeDetailsActivity.this, yesBankNomineeResponse.getErrorStatus().getErrorCode(), requestCode, getString(R.string.retry_error_message, conNext.getText().toString()));
                                } else {
                                    AppUtils.handleErrorCode(NomineeDetailsActivity.this, yesBankNomineeResponse.getErrorStatus().getErrorCode(), requestCode, yesBankNomineeResponse.getMessage());
                                }
                            } else {
                                AppUtils.handleErrorCode(NomineeDetailsActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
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
     * Failure callback. The exact no-network message gives the network error. Otherwise only the
     * KYC post is retried, with isRetry set: retryCount goes from 0 to 1, then 1 to 2, and the
     * third failure finds 2, resets it and shows the generic error, so at most three posts are
     * made. The overlay stays up during retries because only the give-up and network branches hide
     * it.
     */
    @Override
    public void onComplete(String message, String URL) {
        if (message.equalsIgnoreCase("Check your internet connection")) {
            progress_bar.setVisibility(View.GONE);
            AppUtils.handleErrorCode(NomineeDetailsActivity.this, AppUtils.NETWORK_ERROR_CODE, 0, message);
        } else {
            if (retryCount < 2 && URL.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                retryCount++;
                if (stage.equalsIgnoreCase("nominee_details")) {
                    repository.postToUrl(NomineeDetailsActivity.this, buildNomineeRequest(true), "v1/yes_bank_kyc/");
                } else if (stage.equalsIgnoreCase("nominee_skip")) {
                    repository.postToUrl(NomineeDetailsActivity.this, buildNomineeSkipRequest(true), "v1/yes_bank_kyc/");
                }
            } else {
                retryCount = 0;
                progress_bar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(NomineeDetailsActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        }
    }

    /**
     * Compares the selected item's system text, not its display name, ignoring case. Father or
     * mother fills the name from the user's stored parent name and locks the field; moving from
     * such a relation to another clears and unlocks it, and other changes leave a typed name
     * alone. Errors, such as missing user details, are only printed.
     */
    public void updateNomineeNameForParent() {
        try {
            if (selectedID != -1 && relationToAccHolderList.get(selectedID).getSystemText().equalsIgnoreCase("father")) {
                isFatherMotherSelected = true;
                nomineeName.setText(ApplicationData.instance.getUserConfigResponse().getUserDetails().getFatherName());
                nomineeName.setEnabled(false);
            } else if (selectedID != -1 && relationToAccHolderList.get(selectedID).getSystemText().equalsIgnoreCase("mother")) {
                isFatherMotherSelected = true;
                nomineeName.setText(ApplicationData.instance.getUserConfigResponse().getUserDetails().getMotherName());
                nomineeName.setEnabled(false);
            } else if (isFatherMotherSelected) {
                isFatherMotherSelected = false;
                nomineeName.setText("");
                nomineeName.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * positionId is ignored; the skip event is tracked and the skip path starts.
     */
    @Override
    public void onPosition(int positionId) {
        MixpanelEvents.trackSectionStatus(this, "skip for now", "NomineeDetailsActivity", true);
        continueWithoutNominee();
    }

    /**
     * Stores the latest fix, and later updates overwrite it; the submit and skip paths go ahead
     * once these are set.
     */
    @Override
    public void onPointChanged(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    /**
     * Package-level static accessors that return the guardian error layouts to other code in this
     * package.
     */
    static TextInputLayout getGuardianEmailIdLayout(NomineeDetailsActivity activity) {
        return activity.guardianEmailIdLayout;
    }

    static TextInputLayout getGuardianMobileNumberLayout(NomineeDetailsActivity activity) {
        return activity.guardianMobileNumberLayout;
    }

    /**
     * Writes the id whose presence decides whether submit and skip post directly or first check
     * KYC components.
     */
    static void setComponentNomineeId(NomineeDetailsActivity activity, String value) {
        activity.componentNomineeId = value;
    }

    static TextInputLayout getGuardianNameLayout(NomineeDetailsActivity activity) {
        return activity.guardianNameLayout;
    }

    static TextInputLayout getGuardianCalendarLayout(NomineeDetailsActivity activity) {
        return activity.guardian_calendar_layout;
    }

    static TextInputLayout getRelationToNomineeLayout(NomineeDetailsActivity activity) {
        return activity.relationToNomineeLayout;
    }

    static TextInputLayout getGuardianAddressErr(NomineeDetailsActivity activity) {
        return activity.guardian_address_err;
    }

    static TextInputLayout getGuardianAddressErr2(NomineeDetailsActivity activity) {
        return activity.guardian_address_err_2;
    }

    static TextInputLayout getGuardianAddressErr3(NomineeDetailsActivity activity) {
        return activity.guardian_address_err_3;
    }

    static TextInputLayout getCityErrGuardian(NomineeDetailsActivity activity) {
        return activity.city_err_guardian;
    }

    static TextInputLayout getCountryErrGuardian(NomineeDetailsActivity activity) {
        return activity.country_err_guardian;
    }

    static TextInputLayout getStateErrGuardian(NomineeDetailsActivity activity) {
        return activity.state_err_guardian;
    }

    static TextInputLayout getPinErrGuardian(NomineeDetailsActivity activity) {
        return activity.pin_err_guardian;
    }

    static TextInputLayout getGuardianPhoneNumberLayout(NomineeDetailsActivity activity) {
        return activity.guardianPhoneNumberLayout;
    }
}
