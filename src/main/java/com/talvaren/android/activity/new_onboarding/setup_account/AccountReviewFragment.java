/*
 * Shows a read-only review of the applicant's onboarding details and turns a proceed action into a
 * two-step account-creation submission. After the view binding is built, a preview request fills
 * the value labels. Replies come back through the repository callbacks, which branch on the
 * request tag: onError2 receives parsed responses and onComplete receives failure text. The stage
 * field is shared state: it first carries the nominee choice from the fragment arguments, then the
 * step in flight, and both reply handling and retries read it. A step goes out only once a
 * location fix and the component id are known; step one's success chains step two, and step two's
 * outcome finishes the host activity.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.application.ApplicationResponse;
import app.checkout.CheckoutRequest;
import app.checkout.PaymentReference;
import app.callback4.PointListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.binding.AccountProgressBinding;
import app.binding.KycDetailsBinding;
import app.binding.ProgressOverlayBinding;
import kyc.ApiResponse;

/**
 * Implements the repository callback, whose onError2 gets a response object and onComplete gets an
 * error string, each with the tag of the request that produced it. It also implements the location
 * callback, whose onPointChanged stores coordinates. Almost every lifecycle and callback body is
 * wrapped in try/catch that only prints the stack trace. So when a step throws, nothing changes on
 * screen beyond what that branch had already done, for example an overlay left visible.
 */
public class AccountReviewFragment extends Fragment implements ApiCallback, PointListener {

    /**
     * Assigned only at the end of onCreateView's lookup chain, after every required view has been
     * found. All other methods reach views through this field. The preview request is issued after
     * the assignment, so its reply finds the field populated. Nothing in this class clears it, so
     * it keeps pointing at the last inflated hierarchy.
     */
    private KycDetailsBinding binding;
    /**
     * Repository singleton fetched in onCreate. It sends the preview request from onCreateView and
     * the step submissions from submitStep, and it reports each outcome back to this fragment
     * through onError2 or onComplete.
     */
    private RestRepository repository;

    /**
     * Boxed so that null can mean no fix has arrived yet. onPointChanged writes both together.
     * submitStep refuses to send while both are null, and buildRequest copies each one into the
     * request only when it is non-null, so a request never carries a placeholder coordinate.
     */
    private Double latitude, longitude;
    /**
     * componentSaCreationId is read from the dashboard config under "sa_creation" in onCreate and
     * sent as the component id in every request. submitStep reloads it when it is null or empty.
     * stage starts with a value that matches none of the names it is compared against, so the
     * checks on it do nothing until the arguments or submitStep replace it.
     */
    private String componentSaCreationId, stage = "";
    /**
     * Counts automatic resends of a failed submission. onComplete resends while the count is below
     * 2, so one step can be sent up to three times in a row. Example: first failure, count 0
     * becomes 1 and the step is resent; second failure, 1 becomes 2 and it is resent; third
     * failure sees 2, resets to 0 and shows the retry card. A successful step also resets it, so
     * step two gets a fresh allowance after step one.
     */
    private int retryCount = 0;
    /**
     * Holds the most recently parsed submission reply. onError2 overwrites it on each submission
     * reply and reads its status, error code, data, kycType, app reference and customer id to
     * decide between chaining step two, opening a result activity, or offering a retry.
     */
    private ApplicationResponse yesBankNomineeResponse;
    /**
     * Created in onCreate with this fragment as its listener. If creation there failed, it is
     * created again in submitStep. Its fixes reach this class only through onPointChanged.
     */
    private LocationHelper getCurrentLocation;

    /**
     * Registered as a field initializer, so it exists before the fragment reaches the created
     * state, as the AndroidX Activity Result API requires for registration. It receives the result
     * of the retry card opened by showSomethingWrongRetry.
     */
    ActivityResultLauncher<Intent> retrySomethingWrongResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            // Only RESULT_OK resends. Any other result changes nothing here. Every caller of
            // showSomethingWrongRetry first hides the account-creation progress screen, so the
            // review stays visible after the card is dismissed.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The stage field, not the extra put into the intent, decides which step is
                // resent. submitStep set it when the failed step was sent. Both resends pass true
                // so the request is marked as a retry. A stage that names neither step produces no
                // resend.
                if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                    submitStep("sa_creation_step_1", true);
                } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                    submitStep("sa_creation_step_2", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The same repository instance serves the preview call in onCreateView and the
            // submissions in submitStep. onCreate runs before onCreateView, so it is set by the
            // time either is used.
            repository = RestRepository.getInstance();
            // May be null or empty if the config has not been loaded yet. submitStep covers that
            // case by asking KycComponentManager to check components and then reading this key
            // again, instead of failing the submission.
            componentSaCreationId = DashboardNavigator.getConfigValue("sa_creation");

            try {
                // Only an argument stored under "stage" overrides the initial value. The nominee
                // values read by updateNomineeVisibility arrive this way. That method runs from
                // onCreateView, which the fragment lifecycle calls after onCreate, so the argument
                // value is already in place. The inner try keeps a failure here from skipping the
                // location setup below.
                if (getArguments() != null && getArguments().containsKey("stage")) {
                    stage = getArguments().getString("stage");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Registers this fragment as the point listener so fixes land in latitude and
                // longitude. A location is requested up front only when checkPermissions reports
                // true, so a fix may already be stored when the user proceeds. If not, submitStep
                // requests one itself and returns without sending.
                getCurrentLocation = new LocationHelper(requireActivity(), AccountReviewFragment.this);
                if (getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The fragment manager attaches the returned root, and
        // the container only supplies layout parameters.
        @NonNull View view = inflater.inflate(R.layout.fragment_review_all_details, container, false);
        // i is set to the id of each view just before that view is looked up. When any lookup
        // returns null, control falls out of the nested ifs to the end of the method, where i
        // names the first missing view in the thrown exception.
        int i = R.id.buttonProceed;
        // Each result is cast to the widget type the binding expects. A view with the same id but
        // another type fails with ClassCastException rather than the missing-view exception at the
        // end.
        CustomMaterialButton buttonProceed = (CustomMaterialButton) b_2.findChildViewById(view, R.id.buttonProceed);
        if (buttonProceed != null) {
            // The section cards are looked up one after another. Order only affects which id is
            // reported when several are missing, because the first null ends the chain.
            i = R.id.card_address_details;
            MaterialCardView cardAddressDetails = (MaterialCardView) b_2.findChildViewById(view, R.id.card_address_details);
            if (cardAddressDetails != null) {
                i = R.id.card_nominee_details;
                MaterialCardView cardNomineeDetails = (MaterialCardView) b_2.findChildViewById(view, R.id.card_nominee_details);
                if (cardNomineeDetails != null) {
                    i = R.id.card_online_kyc_details;
                    MaterialCardView cardOnlineKycDetails = (MaterialCardView) b_2.findChildViewById(view, R.id.card_online_kyc_details);
                    if (cardOnlineKycDetails != null) {
                        i = R.id.card_other_personal_details;
                        MaterialCardView cardOtherPersonalDetails = (MaterialCardView) b_2.findChildViewById(view, R.id.card_other_personal_details);
                        if (cardOtherPersonalDetails != null) {
                            i = R.id.card_personal_details;
                            MaterialCardView cardPersonalDetails = (MaterialCardView) b_2.findChildViewById(view, R.id.card_personal_details);
                            if (cardPersonalDetails != null) {
                                // Group is a ConstraintLayout helper that applies one visibility
                                // to all the views it references. Each section has one group,
                                // collected here for the binding.
                                i = R.id.group_address_expand;
                                Group groupAddress = (Group) b_2.findChildViewById(view, R.id.group_address_expand);
                                if (groupAddress != null) {
                                    i = R.id.group_nominee_details;
                                    Group groupNomineeDetails = (Group) b_2.findChildViewById(view, R.id.group_nominee_details);
                                    if (groupNomineeDetails != null) {
                                        i = R.id.group_online_kyc;
                                        Group groupOnlineKyc = (Group) b_2.findChildViewById(view, R.id.group_online_kyc);
                                        if (groupOnlineKyc != null) {
                                            i = R.id.group_other_personal_details;
                                            Group groupOtherPersonalDetails = (Group) b_2.findChildViewById(view, R.id.group_other_personal_details);
                                            if (groupOtherPersonalDetails != null) {
                                                i = R.id.group_personal_details;
                                                Group groupPersonalDetails = (Group) b_2.findChildViewById(view, R.id.group_personal_details);
                                                if (groupPersonalDetails != null) {
                                                    i = R.id.layoutAccountCreation;
                                                    // The account-creation progress screen is a nested
                                                    // layout. Its root is found in the main view, and
                                                    // its animation and heading texts are then searched
                                                    // inside that root rather than in the main view.
                                                    View viewLayoutAccountCreation = b_2.findChildViewById(view, R.id.layoutAccountCreation);
                                                    if (viewLayoutAccountCreation != null) {
                                                        i = R.id.animation_view;
                                                        // Searched only inside the nested progress layout.
                                                        // If it is absent, the exception names
                                                        // animation_view even though the nested root itself
                                                        // was found.
                                                        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(viewLayoutAccountCreation, R.id.animation_view);
                                                        if (animationView != null) {
                                                            // The nested root is cast to ConstraintLayout and
                                                            // passed twice to AccountProgressBinding below. A
                                                            // different root type for that layout ends in
                                                            // ClassCastException.
                                                            ConstraintLayout layoutAccountCreation = (ConstraintLayout) viewLayoutAccountCreation;
                                                            i = R.id.tvSignUpDesc;
                                                            TextView tvSignUpDesc = (TextView) b_2.findChildViewById(viewLayoutAccountCreation, R.id.tvSignUpDesc);
                                                            if (tvSignUpDesc != null) {
                                                                i = R.id.tvSignUpHeader;
                                                                TextView tvSignUpHeader = (TextView) b_2.findChildViewById(viewLayoutAccountCreation, R.id.tvSignUpHeader);
                                                                if (tvSignUpHeader != null) {
                                                                    // Bundles the nested progress views, and the result
                                                                    // is passed into KycDetailsBinding. Later,
                                                                    // submitStep, onError2 and onComplete show and hide
                                                                    // binding.layoutAccountCreation.constraintAccountProgressMain
                                                                    // to cover and uncover the review while a step is
                                                                    // pending.
                                                                    AccountProgressBinding viewLayoutProgress = new AccountProgressBinding(layoutAccountCreation, animationView, layoutAccountCreation, tvSignUpDesc, tvSignUpHeader);
                                                                    i = R.id.layoutProgress;
                                                                    // The progress overlay is a separate nested layout.
                                                                    // Its root is found here and wrapped by
                                                                    // ProgressOverlayBinding.bind.
                                                                    View viewProgress = b_2.findChildViewById(view, R.id.layoutProgress);
                                                                    if (viewProgress != null) {
                                                                        // The progressOverlay view from this binding is what
                                                                        // onCreateView, submitStep and both callbacks show
                                                                        // and hide around network work: the preview load,
                                                                        // component loading, and any reply.
                                                                        ProgressOverlayBinding layoutProgress = ProgressOverlayBinding.bind(viewProgress);
                                                                        // From here on, label and value text views mostly
                                                                        // come in pairs. The ones ending in value are filled
                                                                        // by onError2 from the preview reply; the labels are
                                                                        // only checked for presence and keep their layout
                                                                        // text.
                                                                        i = R.id.tv_aadhaar_online_kyc;
                                                                        TextView tvAadhaarOnlineKyc = (TextView) b_2.findChildViewById(view, R.id.tv_aadhaar_online_kyc);
                                                                        if (tvAadhaarOnlineKyc != null) {
                                                                            i = R.id.tv_aadhaar_online_kyc_value;
                                                                            TextView tvAadhaarOnlineKycValue = (TextView) b_2.findChildViewById(view, R.id.tv_aadhaar_online_kyc_value);
                                                                            if (tvAadhaarOnlineKycValue != null) {
                                                                                i = R.id.tv_address;
                                                                                TextView tvAddress = (TextView) b_2.findChildViewById(view, R.id.tv_address);
                                                                                if (tvAddress != null) {
                                                                                    i = R.id.tv_address_details;
                                                                                    TextView tvAddressDetails = (TextView) b_2.findChildViewById(view, R.id.tv_address_details);
                                                                                    if (tvAddressDetails != null) {
                                                                                        // Nominee label and value views are required even
                                                                                        // when the stage later hides the nominee card.
                                                                                        // Hiding happens in updateNomineeVisibility and does
                                                                                        // not relax these lookups, so the layout must always
                                                                                        // contain them.
                                                                                        i = R.id.tv_address_nominee;
                                                                                        TextView tvAddressNominee = (TextView) b_2.findChildViewById(view, R.id.tv_address_nominee);
                                                                                        if (tvAddressNominee != null) {
                                                                                            i = R.id.tv_address_nominee_value;
                                                                                            TextView tvAddressNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_address_nominee_value);
                                                                                            if (tvAddressNomineeValue != null) {
                                                                                                i = R.id.tv_address_value;
                                                                                                TextView tvAddressValue = (TextView) b_2.findChildViewById(view, R.id.tv_address_value);
                                                                                                if (tvAddressValue != null) {
                                                                                                    i = R.id.tv_annual_income;
                                                                                                    TextView tvAnnualIncome = (TextView) b_2.findChildViewById(view, R.id.tv_annual_income);
                                                                                                    if (tvAnnualIncome != null) {
                                                                                                        i = R.id.tv_annual_income_value;
                                                                                                        TextView tvAnnualIncomeValue = (TextView) b_2.findChildViewById(view, R.id.tv_annual_income_value);
                                                                                                        if (tvAnnualIncomeValue != null) {
                                                                                                            i = R.id.tv_city;
                                                                                                            TextView tvCity = (TextView) b_2.findChildViewById(view, R.id.tv_city);
                                                                                                            if (tvCity != null) {
                                                                                                                i = R.id.tv_city_nominee;
                                                                                                                TextView tvCityNominee = (TextView) b_2.findChildViewById(view, R.id.tv_city_nominee);
                                                                                                                if (tvCityNominee != null) {
                                                                                                                    i = R.id.tv_city_nominee_value;
                                                                                                                    TextView tvCityNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_city_nominee_value);
                                                                                                                    if (tvCityNomineeValue != null) {
                                                                                                                        i = R.id.tv_city_value;
                                                                                                                        TextView tvCityValue = (TextView) b_2.findChildViewById(view, R.id.tv_city_value);
                                                                                                                        if (tvCityValue != null) {
                                                                                                                            i = R.id.tv_country;
                                                                                                                            TextView tvCountry = (TextView) b_2.findChildViewById(view, R.id.tv_country);
                                                                                                                            if (tvCountry != null) {
                                                                                                                                i = R.id.tv_country_nominee;
                                                                                                                                TextView tvCountryNominee = (TextView) b_2.findChildViewById(view, R.id.tv_country_nominee);
                                                                                                                                if (tvCountryNominee != null) {
                                                                                                                                    i = R.id.tv_country_nominee_value;
                                                                                                                                    TextView tvCountryNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_country_nominee_value);
                                                                                                                                    if (tvCountryNomineeValue != null) {
                                                                                                                                        i = R.id.tv_country_value;
                                                                                                                                        TextView tvCountryValue = (TextView) b_2.findChildViewById(view, R.id.tv_country_value);
                                                                                                                                        if (tvCountryValue != null) {
                                                                                                                                            i = R.id.tv_dob;
                                                                                                                                            TextView tvDob = (TextView) b_2.findChildViewById(view, R.id.tv_dob);
                                                                                                                                            if (tvDob != null) {
                                                                                                                                                i = R.id.tv_dob_nominee;
                                                                                                                                                TextView tvDobNominee = (TextView) b_2.findChildViewById(view, R.id.tv_dob_nominee);
                                                                                                                                                if (tvDobNominee != null) {
                                                                                                                                                    i = R.id.tv_dob_nominee_value;
                                                                                                                                                    TextView tvDobNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_dob_nominee_value);
                                                                                                                                                    if (tvDobNomineeValue != null) {
                                                                                                                                                        i = R.id.tv_dob_value;
                                                                                                                                                        TextView tvDobValue = (TextView) b_2.findChildViewById(view, R.id.tv_dob_value);
                                                                                                                                                        if (tvDobValue != null) {
                                                                                                                                                            i = R.id.tv_education_status;
                                                                                                                                                            TextView tvEducationStatus = (TextView) b_2.findChildViewById(view, R.id.tv_education_status);
                                                                                                                                                            if (tvEducationStatus != null) {
                                                                                                                                                                i = R.id.tv_education_status_value;
                                                                                                                                                                TextView tvEducationStatusValue = (TextView) b_2.findChildViewById(view, R.id.tv_education_status_value);
                                                                                                                                                                if (tvEducationStatusValue != null) {
                                                                                                                                                                    i = R.id.tv_email;
                                                                                                                                                                    TextView tvEmail = (TextView) b_2.findChildViewById(view, R.id.tv_email);
                                                                                                                                                                    if (tvEmail != null) {
                                                                                                                                                                        i = R.id.tv_email_nominee;
                                                                                                                                                                        TextView tvEmailNominee = (TextView) b_2.findChildViewById(view, R.id.tv_email_nominee);
                                                                                                                                                                        if (tvEmailNominee != null) {
                                                                                                                                                                            i = R.id.tv_email_nominee_value;
                                                                                                                                                                            TextView tvEmailNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_email_nominee_value);
                                                                                                                                                                            if (tvEmailNomineeValue != null) {
                                                                                                                                                                                i = R.id.tv_email_value;
                                                                                                                                                                                TextView tvEmailValue = (TextView) b_2.findChildViewById(view, R.id.tv_email_value);
                                                                                                                                                                                if (tvEmailValue != null) {
                                                                                                                                                                                    // The father-name pair belongs to the online-KYC
                                                                                                                                                                                    // section. It is filled from getOnlineKycInfo in the
                                                                                                                                                                                    // preview reply, together with the two
                                                                                                                                                                                    // identity-number values.
                                                                                                                                                                                    i = R.id.tv_father_name_online_kyc;
                                                                                                                                                                                    TextView tvFatherNameOnlineKyc = (TextView) b_2.findChildViewById(view, R.id.tv_father_name_online_kyc);
                                                                                                                                                                                    if (tvFatherNameOnlineKyc != null) {
                                                                                                                                                                                        i = R.id.tv_father_name_online_kyc_value;
                                                                                                                                                                                        TextView tvFatherNameOnlineKycValue = (TextView) b_2.findChildViewById(view, R.id.tv_father_name_online_kyc_value);
                                                                                                                                                                                        if (tvFatherNameOnlineKycValue != null) {
                                                                                                                                                                                            // The value view of this pair is filled with the yes
                                                                                                                                                                                            // or no string resource from isFinraAssociated
                                                                                                                                                                                            // whenever the preview contains other-personal info.
                                                                                                                                                                                            // Unlike most values, it is written even when the
                                                                                                                                                                                            // flag is false.
                                                                                                                                                                                            i = R.id.tv_finra;
                                                                                                                                                                                            TextView tvFinra = (TextView) b_2.findChildViewById(view, R.id.tv_finra);
                                                                                                                                                                                            if (tvFinra != null) {
                                                                                                                                                                                                i = R.id.tv_finra_value;
                                                                                                                                                                                                TextView tvFinraValue = (TextView) b_2.findChildViewById(view, R.id.tv_finra_value);
                                                                                                                                                                                                if (tvFinraValue != null) {
                                                                                                                                                                                                    i = R.id.tv_full_name;
                                                                                                                                                                                                    TextView tvFullName = (TextView) b_2.findChildViewById(view, R.id.tv_full_name);
                                                                                                                                                                                                    if (tvFullName != null) {
                                                                                                                                                                                                        i = R.id.tv_full_name_value;
                                                                                                                                                                                                        TextView tvFullNameValue = (TextView) b_2.findChildViewById(view, R.id.tv_full_name_value);
                                                                                                                                                                                                        if (tvFullNameValue != null) {
                                                                                                                                                                                                            i = R.id.tv_gender;
                                                                                                                                                                                                            TextView tvGender = (TextView) b_2.findChildViewById(view, R.id.tv_gender);
                                                                                                                                                                                                            if (tvGender != null) {
                                                                                                                                                                                                                i = R.id.tv_gender_value;
                                                                                                                                                                                                                TextView tvGenderValue = (TextView) b_2.findChildViewById(view, R.id.tv_gender_value);
                                                                                                                                                                                                                if (tvGenderValue != null) {
                                                                                                                                                                                                                    i = R.id.tv_marital_status;
                                                                                                                                                                                                                    TextView tvMaritalStatus = (TextView) b_2.findChildViewById(view, R.id.tv_marital_status);
                                                                                                                                                                                                                    if (tvMaritalStatus != null) {
                                                                                                                                                                                                                        i = R.id.tv_marital_status_value;
                                                                                                                                                                                                                        TextView tvMaritalStatusValue = (TextView) b_2.findChildViewById(view, R.id.tv_marital_status_value);
                                                                                                                                                                                                                        if (tvMaritalStatusValue != null) {
                                                                                                                                                                                                                            i = R.id.tv_mother_full_name;
                                                                                                                                                                                                                            TextView tvMotherFullName = (TextView) b_2.findChildViewById(view, R.id.tv_mother_full_name);
                                                                                                                                                                                                                            if (tvMotherFullName != null) {
                                                                                                                                                                                                                                i = R.id.tv_mother_full_name_value;
                                                                                                                                                                                                                                TextView tvMotherFullNameValue = (TextView) b_2.findChildViewById(view, R.id.tv_mother_full_name_value);
                                                                                                                                                                                                                                if (tvMotherFullNameValue != null) {
                                                                                                                                                                                                                                    // This section heading is shown and hidden together
                                                                                                                                                                                                                                    // with cardNomineeDetails by
                                                                                                                                                                                                                                    // updateNomineeVisibility, so both must be present
                                                                                                                                                                                                                                    // for that method to work on both views.
                                                                                                                                                                                                                                    i = R.id.tv_nominee_details;
                                                                                                                                                                                                                                    TextView tvNomineeDetails = (TextView) b_2.findChildViewById(view, R.id.tv_nominee_details);
                                                                                                                                                                                                                                    if (tvNomineeDetails != null) {
                                                                                                                                                                                                                                        i = R.id.tv_nominee_name;
                                                                                                                                                                                                                                        TextView tvNomineeName = (TextView) b_2.findChildViewById(view, R.id.tv_nominee_name);
                                                                                                                                                                                                                                        if (tvNomineeName != null) {
                                                                                                                                                                                                                                            i = R.id.tv_nominee_name_value;
                                                                                                                                                                                                                                            TextView tvNomineeNameValue = (TextView) b_2.findChildViewById(view, R.id.tv_nominee_name_value);
                                                                                                                                                                                                                                            if (tvNomineeNameValue != null) {
                                                                                                                                                                                                                                                i = R.id.tv_occupation_type;
                                                                                                                                                                                                                                                TextView tvOccupationType = (TextView) b_2.findChildViewById(view, R.id.tv_occupation_type);
                                                                                                                                                                                                                                                if (tvOccupationType != null) {
                                                                                                                                                                                                                                                    i = R.id.tv_occupation_type_value;
                                                                                                                                                                                                                                                    TextView tvOccupationTypeValue = (TextView) b_2.findChildViewById(view, R.id.tv_occupation_type_value);
                                                                                                                                                                                                                                                    if (tvOccupationTypeValue != null) {
                                                                                                                                                                                                                                                        // Section headings for the online-KYC,
                                                                                                                                                                                                                                                        // other-personal and personal cards are required
                                                                                                                                                                                                                                                        // here but are never written by this class.
                                                                                                                                                                                                                                                        i = R.id.tv_online_kyc_details;
                                                                                                                                                                                                                                                        TextView tvOnlineKycDetails = (TextView) b_2.findChildViewById(view, R.id.tv_online_kyc_details);
                                                                                                                                                                                                                                                        if (tvOnlineKycDetails != null) {
                                                                                                                                                                                                                                                            i = R.id.tv_other_personal_details;
                                                                                                                                                                                                                                                            TextView tvOtherPersonalDetails = (TextView) b_2.findChildViewById(view, R.id.tv_other_personal_details);
                                                                                                                                                                                                                                                            if (tvOtherPersonalDetails != null) {
                                                                                                                                                                                                                                                                i = R.id.tv_pan_number;
                                                                                                                                                                                                                                                                TextView tvPanNumber = (TextView) b_2.findChildViewById(view, R.id.tv_pan_number);
                                                                                                                                                                                                                                                                if (tvPanNumber != null) {
                                                                                                                                                                                                                                                                    i = R.id.tv_pan_number_value;
                                                                                                                                                                                                                                                                    TextView tvPanNumberValue = (TextView) b_2.findChildViewById(view, R.id.tv_pan_number_value);
                                                                                                                                                                                                                                                                    if (tvPanNumberValue != null) {
                                                                                                                                                                                                                                                                        i = R.id.tv_permanant_address_type_number;
                                                                                                                                                                                                                                                                        TextView tvPermanantAddressTypeNumber = (TextView) b_2.findChildViewById(view, R.id.tv_permanant_address_type_number);
                                                                                                                                                                                                                                                                        if (tvPermanantAddressTypeNumber != null) {
                                                                                                                                                                                                                                                                            i = R.id.tv_permanant_address_type_value;
                                                                                                                                                                                                                                                                            TextView tvPermanantAddressTypeValue = (TextView) b_2.findChildViewById(view, R.id.tv_permanant_address_type_value);
                                                                                                                                                                                                                                                                            if (tvPermanantAddressTypeValue != null) {
                                                                                                                                                                                                                                                                                i = R.id.tv_personal_details;
                                                                                                                                                                                                                                                                                TextView tvPersonalDetails = (TextView) b_2.findChildViewById(view, R.id.tv_personal_details);
                                                                                                                                                                                                                                                                                if (tvPersonalDetails != null) {
                                                                                                                                                                                                                                                                                    i = R.id.tv_phone_number;
                                                                                                                                                                                                                                                                                    TextView tvPhoneNumber = (TextView) b_2.findChildViewById(view, R.id.tv_phone_number);
                                                                                                                                                                                                                                                                                    if (tvPhoneNumber != null) {
                                                                                                                                                                                                                                                                                        i = R.id.tv_phone_number_nominee;
                                                                                                                                                                                                                                                                                        TextView tvPhoneNumberNominee = (TextView) b_2.findChildViewById(view, R.id.tv_phone_number_nominee);
                                                                                                                                                                                                                                                                                        if (tvPhoneNumberNominee != null) {
                                                                                                                                                                                                                                                                                            i = R.id.tv_phone_number_nominee_value;
                                                                                                                                                                                                                                                                                            TextView tvPhoneNumberNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_phone_number_nominee_value);
                                                                                                                                                                                                                                                                                            if (tvPhoneNumberNomineeValue != null) {
                                                                                                                                                                                                                                                                                                i = R.id.tv_phone_number_value;
                                                                                                                                                                                                                                                                                                TextView tvPhoneNumberValue = (TextView) b_2.findChildViewById(view, R.id.tv_phone_number_value);
                                                                                                                                                                                                                                                                                                if (tvPhoneNumberValue != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.tv_pin_code;
                                                                                                                                                                                                                                                                                                    TextView tvPinCode = (TextView) b_2.findChildViewById(view, R.id.tv_pin_code);
                                                                                                                                                                                                                                                                                                    if (tvPinCode != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.tv_pin_code_nominee;
                                                                                                                                                                                                                                                                                                        TextView tvPinCodeNominee = (TextView) b_2.findChildViewById(view, R.id.tv_pin_code_nominee);
                                                                                                                                                                                                                                                                                                        if (tvPinCodeNominee != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.tv_pin_code_nominee_value;
                                                                                                                                                                                                                                                                                                            TextView tvPinCodeNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_pin_code_nominee_value);
                                                                                                                                                                                                                                                                                                            if (tvPinCodeNomineeValue != null) {
                                                                                                                                                                                                                                                                                                                i = R.id.tv_pin_code_value;
                                                                                                                                                                                                                                                                                                                TextView tvPinCodeValue = (TextView) b_2.findChildViewById(view, R.id.tv_pin_code_value);
                                                                                                                                                                                                                                                                                                                if (tvPinCodeValue != null) {
                                                                                                                                                                                                                                                                                                                    // Relationship pair for the nominee section. Its
                                                                                                                                                                                                                                                                                                                    // value comes from the nominee relation's getValue
                                                                                                                                                                                                                                                                                                                    // in the preview reply and is left untouched when
                                                                                                                                                                                                                                                                                                                    // that is null.
                                                                                                                                                                                                                                                                                                                    i = R.id.tv_relation_acc_holder;
                                                                                                                                                                                                                                                                                                                    TextView tvRelationAccHolder = (TextView) b_2.findChildViewById(view, R.id.tv_relation_acc_holder);
                                                                                                                                                                                                                                                                                                                    if (tvRelationAccHolder != null) {
                                                                                                                                                                                                                                                                                                                        i = R.id.tv_relation_acc_holder_value;
                                                                                                                                                                                                                                                                                                                        TextView tvRelationAccHolderValue = (TextView) b_2.findChildViewById(view, R.id.tv_relation_acc_holder_value);
                                                                                                                                                                                                                                                                                                                        if (tvRelationAccHolderValue != null) {
                                                                                                                                                                                                                                                                                                                            // These two ids are also searched inside the nested
                                                                                                                                                                                                                                                                                                                            // progress layout above. Here the search starts at
                                                                                                                                                                                                                                                                                                                            // the root view, and the results are passed to the
                                                                                                                                                                                                                                                                                                                            // binding as arguments separate from the nested
                                                                                                                                                                                                                                                                                                                            // ones.
                                                                                                                                                                                                                                                                                                                            i = R.id.tvSignUpDesc;
                                                                                                                                                                                                                                                                                                                            TextView tvSignUpDesc2 = (TextView) b_2.findChildViewById(view, R.id.tvSignUpDesc);
                                                                                                                                                                                                                                                                                                                            if (tvSignUpDesc2 != null) {
                                                                                                                                                                                                                                                                                                                                i = R.id.tvSignUpHeader;
                                                                                                                                                                                                                                                                                                                                TextView tvSignUpHeader2 = (TextView) b_2.findChildViewById(view, R.id.tvSignUpHeader);
                                                                                                                                                                                                                                                                                                                                if (tvSignUpHeader2 != null) {
                                                                                                                                                                                                                                                                                                                                    // Source-of-income value is filled from
                                                                                                                                                                                                                                                                                                                                    // getSourceOfIncome().getValue() in the preview
                                                                                                                                                                                                                                                                                                                                    // reply, only when both the object and its value are
                                                                                                                                                                                                                                                                                                                                    // non-null.
                                                                                                                                                                                                                                                                                                                                    i = R.id.tv_source_of_income;
                                                                                                                                                                                                                                                                                                                                    TextView tvSourceOfIncome = (TextView) b_2.findChildViewById(view, R.id.tv_source_of_income);
                                                                                                                                                                                                                                                                                                                                    if (tvSourceOfIncome != null) {
                                                                                                                                                                                                                                                                                                                                        i = R.id.tv_source_of_income_value;
                                                                                                                                                                                                                                                                                                                                        TextView tvSourceOfIncomeValue = (TextView) b_2.findChildViewById(view, R.id.tv_source_of_income_value);
                                                                                                                                                                                                                                                                                                                                        if (tvSourceOfIncomeValue != null) {
                                                                                                                                                                                                                                                                                                                                            i = R.id.tv_state;
                                                                                                                                                                                                                                                                                                                                            TextView tvState = (TextView) b_2.findChildViewById(view, R.id.tv_state);
                                                                                                                                                                                                                                                                                                                                            if (tvState != null) {
                                                                                                                                                                                                                                                                                                                                                i = R.id.tv_state_nominee;
                                                                                                                                                                                                                                                                                                                                                TextView tvStateNominee = (TextView) b_2.findChildViewById(view, R.id.tv_state_nominee);
                                                                                                                                                                                                                                                                                                                                                if (tvStateNominee != null) {
                                                                                                                                                                                                                                                                                                                                                    i = R.id.tv_state_nominee_value;
                                                                                                                                                                                                                                                                                                                                                    TextView tvStateNomineeValue = (TextView) b_2.findChildViewById(view, R.id.tv_state_nominee_value);
                                                                                                                                                                                                                                                                                                                                                    if (tvStateNomineeValue != null) {
                                                                                                                                                                                                                                                                                                                                                        i = R.id.tv_state_value;
                                                                                                                                                                                                                                                                                                                                                        TextView tvStateValue = (TextView) b_2.findChildViewById(view, R.id.tv_state_value);
                                                                                                                                                                                                                                                                                                                                                        if (tvStateValue != null) {
                                                                                                                                                                                                                                                                                                                                                            // Stock-owner value is written from isStockOwner as
                                                                                                                                                                                                                                                                                                                                                            // the yes or no string. Like the association flag,
                                                                                                                                                                                                                                                                                                                                                            // it is set whenever other-personal info is present.
                                                                                                                                                                                                                                                                                                                                                            i = R.id.tv_stock_owner;
                                                                                                                                                                                                                                                                                                                                                            TextView tvStockOwner = (TextView) b_2.findChildViewById(view, R.id.tv_stock_owner);
                                                                                                                                                                                                                                                                                                                                                            if (tvStockOwner != null) {
                                                                                                                                                                                                                                                                                                                                                                i = R.id.tv_stock_owner_value;
                                                                                                                                                                                                                                                                                                                                                                TextView tvStockOwnerValue = (TextView) b_2.findChildViewById(view, R.id.tv_stock_owner_value);
                                                                                                                                                                                                                                                                                                                                                                if (tvStockOwnerValue != null) {
                                                                                                                                                                                                                                                                                                                                                                    i = R.id.tv_type_of_company;
                                                                                                                                                                                                                                                                                                                                                                    TextView tvTypeOfCompany = (TextView) b_2.findChildViewById(view, R.id.tv_type_of_company);
                                                                                                                                                                                                                                                                                                                                                                    if (tvTypeOfCompany != null) {
                                                                                                                                                                                                                                                                                                                                                                        i = R.id.tv_type_of_company_value;
                                                                                                                                                                                                                                                                                                                                                                        TextView tvTypeOfCompanyValue = (TextView) b_2.findChildViewById(view, R.id.tv_type_of_company_value);
                                                                                                                                                                                                                                                                                                                                                                        if (tvTypeOfCompanyValue != null) {
                                                                                                                                                                                                                                                                                                                                                                            // This view and the four toggles after it receive
                                                                                                                                                                                                                                                                                                                                                                            // click listeners once the binding exists. Each
                                                                                                                                                                                                                                                                                                                                                                            // listener object is constructed with the fragment
                                                                                                                                                                                                                                                                                                                                                                            // itself, not with the individual views.
                                                                                                                                                                                                                                                                                                                                                                            i = R.id.tvViewMoreAddressDetails;
                                                                                                                                                                                                                                                                                                                                                                            TextView tvViewMoreAddressDetails = (TextView) b_2.findChildViewById(view, R.id.tvViewMoreAddressDetails);
                                                                                                                                                                                                                                                                                                                                                                            if (tvViewMoreAddressDetails != null) {
                                                                                                                                                                                                                                                                                                                                                                                i = R.id.tvViewMoreNomineeDetails;
                                                                                                                                                                                                                                                                                                                                                                                TextView tvViewMoreNomineeDetails = (TextView) b_2.findChildViewById(view, R.id.tvViewMoreNomineeDetails);
                                                                                                                                                                                                                                                                                                                                                                                if (tvViewMoreNomineeDetails != null) {
                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.tvViewMoreOtherPersonalDetails;
                                                                                                                                                                                                                                                                                                                                                                                    TextView tvViewMoreOtherPersonalDetails = (TextView) b_2.findChildViewById(view, R.id.tvViewMoreOtherPersonalDetails);
                                                                                                                                                                                                                                                                                                                                                                                    if (tvViewMoreOtherPersonalDetails != null) {
                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.tvViewMorePersonalDetails;
                                                                                                                                                                                                                                                                                                                                                                                        TextView tvViewMorePersonalDetails = (TextView) b_2.findChildViewById(view, R.id.tvViewMorePersonalDetails);
                                                                                                                                                                                                                                                                                                                                                                                        if (tvViewMorePersonalDetails != null) {
                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.tvViewOnlineKYC;
                                                                                                                                                                                                                                                                                                                                                                                            TextView tvViewOnlineKYC = (TextView) b_2.findChildViewById(view, R.id.tvViewOnlineKYC);
                                                                                                                                                                                                                                                                                                                                                                                            if (tvViewOnlineKYC != null) {
                                                                                                                                                                                                                                                                                                                                                                                                // The remaining references are plain View objects
                                                                                                                                                                                                                                                                                                                                                                                                // with no widget cast, so any view type with these
                                                                                                                                                                                                                                                                                                                                                                                                // ids passes. Only their presence is checked before
                                                                                                                                                                                                                                                                                                                                                                                                // the binding is built.
                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewAadhaar;
                                                                                                                                                                                                                                                                                                                                                                                                View viewAadhaar = b_2.findChildViewById(view, R.id.viewAadhaar);
                                                                                                                                                                                                                                                                                                                                                                                                if (viewAadhaar != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewAddress;
                                                                                                                                                                                                                                                                                                                                                                                                    View viewAddress = b_2.findChildViewById(view, R.id.viewAddress);
                                                                                                                                                                                                                                                                                                                                                                                                    if (viewAddress != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewAnnualIncome;
                                                                                                                                                                                                                                                                                                                                                                                                        View viewAnnualIncome = b_2.findChildViewById(view, R.id.viewAnnualIncome);
                                                                                                                                                                                                                                                                                                                                                                                                        if (viewAnnualIncome != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewCity;
                                                                                                                                                                                                                                                                                                                                                                                                            View viewCity = b_2.findChildViewById(view, R.id.viewCity);
                                                                                                                                                                                                                                                                                                                                                                                                            if (viewCity != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewCountry;
                                                                                                                                                                                                                                                                                                                                                                                                                View viewCountry = b_2.findChildViewById(view, R.id.viewCountry);
                                                                                                                                                                                                                                                                                                                                                                                                                if (viewCountry != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewDOB;
                                                                                                                                                                                                                                                                                                                                                                                                                    View viewDOB = b_2.findChildViewById(view, R.id.viewDOB);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewDOB != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewEducationStatus;
                                                                                                                                                                                                                                                                                                                                                                                                                        View viewEducationStatus = b_2.findChildViewById(view, R.id.viewEducationStatus);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewEducationStatus != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewEmail;
                                                                                                                                                                                                                                                                                                                                                                                                                            View viewEmail = b_2.findChildViewById(view, R.id.viewEmail);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewEmail != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewFatherName;
                                                                                                                                                                                                                                                                                                                                                                                                                                View viewFatherName = b_2.findChildViewById(view, R.id.viewFatherName);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewFatherName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewFinra;
                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewFinra = b_2.findChildViewById(view, R.id.viewFinra);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewFinra != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewFullName;
                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewFullName = b_2.findChildViewById(view, R.id.viewFullName);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewFullName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewGender;
                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewGender = b_2.findChildViewById(view, R.id.viewGender);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewGender != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewMaritalStatus;
                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewMaritalStatus = b_2.findChildViewById(view, R.id.viewMaritalStatus);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewMaritalStatus != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewMotherFullName;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewMotherFullName = b_2.findChildViewById(view, R.id.viewMotherFullName);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewMotherFullName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewNomineeAddress;
                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewNomineeAddress = b_2.findChildViewById(view, R.id.viewNomineeAddress);
                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewNomineeAddress != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewNomineeCity;
                                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewNomineeCity = b_2.findChildViewById(view, R.id.viewNomineeCity);
                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewNomineeCity != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewNomineeCountry;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewNomineeCountry = b_2.findChildViewById(view, R.id.viewNomineeCountry);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewNomineeCountry != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewNomineeDOB;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewNomineeDOB = b_2.findChildViewById(view, R.id.viewNomineeDOB);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewNomineeDOB != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewNomineeEmail;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewNomineeEmail = b_2.findChildViewById(view, R.id.viewNomineeEmail);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewNomineeEmail != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewNomineeName;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewNomineeName = b_2.findChildViewById(view, R.id.viewNomineeName);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewNomineeName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewNomineePhoneNumber;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewNomineePhoneNumber = b_2.findChildViewById(view, R.id.viewNomineePhoneNumber);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewNomineePhoneNumber != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewNomineePicCode;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewNomineePicCode = b_2.findChildViewById(view, R.id.viewNomineePicCode);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewNomineePicCode != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewNomineeState;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewNomineeState = b_2.findChildViewById(view, R.id.viewNomineeState);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewNomineeState != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewOccupationType;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewOccupationType = b_2.findChildViewById(view, R.id.viewOccupationType);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewOccupationType != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewPanNumber;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewPanNumber = b_2.findChildViewById(view, R.id.viewPanNumber);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewPanNumber != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewPermanantAddress;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewPermanantAddress = b_2.findChildViewById(view, R.id.viewPermanantAddress);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewPermanantAddress != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewPhone;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewPhone = b_2.findChildViewById(view, R.id.viewPhone);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewPhone != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewPicCode;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewPicCode = b_2.findChildViewById(view, R.id.viewPicCode);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewPicCode != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewRelationAccHolder;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewRelationAccHolder = b_2.findChildViewById(view, R.id.viewRelationAccHolder);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewRelationAccHolder != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.viewSourceOfIncome;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    View viewSourceOfIncome = b_2.findChildViewById(view, R.id.viewSourceOfIncome);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewSourceOfIncome != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.viewState;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewState = b_2.findChildViewById(view, R.id.viewState);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewState != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.viewStockOwner;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            View viewStockOwner = b_2.findChildViewById(view, R.id.viewStockOwner);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (viewStockOwner != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.viewTypeOfCompany;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                View viewTypeOfCompany = b_2.findChildViewById(view, R.id.viewTypeOfCompany);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (viewTypeOfCompany != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // The binding receives every reference in the exact
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // order its constructor declares. The root view is
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // cast to ConstraintLayout, so the root of
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // fragment_review_all_details must be that type or
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // this cast throws.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    KycDetailsBinding kycDetailsBinding = new KycDetailsBinding((ConstraintLayout) view, buttonProceed, cardAddressDetails, cardNomineeDetails, cardOnlineKycDetails, cardOtherPersonalDetails, cardPersonalDetails, groupAddress, groupNomineeDetails, groupOnlineKyc, groupOtherPersonalDetails, groupPersonalDetails, viewLayoutProgress, layoutProgress, tvAadhaarOnlineKyc, tvAadhaarOnlineKycValue, tvAddress, tvAddressDetails, tvAddressNominee, tvAddressNomineeValue, tvAddressValue, tvAnnualIncome, tvAnnualIncomeValue, tvCity, tvCityNominee, tvCityNomineeValue, tvCityValue, tvCountry, tvCountryNominee, tvCountryNomineeValue, tvCountryValue, tvDob, tvDobNominee, tvDobNomineeValue, tvDobValue, tvEducationStatus, tvEducationStatusValue, tvEmail, tvEmailNominee, tvEmailNomineeValue, tvEmailValue, tvFatherNameOnlineKyc, tvFatherNameOnlineKycValue, tvFinra, tvFinraValue, tvFullName, tvFullNameValue, tvGender, tvGenderValue, tvMaritalStatus, tvMaritalStatusValue, tvMotherFullName, tvMotherFullNameValue, tvNomineeDetails, tvNomineeName, tvNomineeNameValue, tvOccupationType, tvOccupationTypeValue, tvOnlineKycDetails, tvOtherPersonalDetails, tvPanNumber, tvPanNumberValue, tvPermanantAddressTypeNumber, tvPermanantAddressTypeValue, tvPersonalDetails, tvPhoneNumber, tvPhoneNumberNominee, tvPhoneNumberNomineeValue, tvPhoneNumberValue, tvPinCode, tvPinCodeNominee, tvPinCodeNomineeValue, tvPinCodeValue, tvRelationAccHolder, tvRelationAccHolderValue, tvSignUpDesc2, tvSignUpHeader2, tvSourceOfIncome, tvSourceOfIncomeValue, tvState, tvStateNominee, tvStateNomineeValue, tvStateValue, tvStockOwner, tvStockOwnerValue, tvTypeOfCompany, tvTypeOfCompanyValue, tvViewMoreAddressDetails, tvViewMoreNomineeDetails, tvViewMoreOtherPersonalDetails, tvViewMorePersonalDetails, tvViewOnlineKYC, viewAadhaar, viewAddress, viewAnnualIncome, viewCity, viewCountry, viewDOB, viewEducationStatus, viewEmail, viewFatherName, viewFinra, viewFullName, viewGender, viewMaritalStatus, viewMotherFullName, viewNomineeAddress, viewNomineeCity, viewNomineeCountry, viewNomineeDOB, viewNomineeEmail, viewNomineeName, viewNomineePhoneNumber, viewNomineePicCode, viewNomineeState, viewOccupationType, viewPanNumber, viewPermanantAddress, viewPhone, viewPicCode, viewRelationAccHolder, viewSourceOfIncome, viewState, viewStockOwner, viewTypeOfCompany);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Stored before listeners and the preview request
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // are set up, because updateNomineeVisibility and
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // every callback read views through this field.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    this.binding = kycDetailsBinding;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Runs here because it needs both the bound views
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // and the stage taken from the arguments in
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // onCreate. It must stay after the binding
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // assignment and before submitStep overwrites stage.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        updateNomineeVisibility();

                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // All six listeners are attached inside one try. An
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // exception partway through leaves the remaining
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // ones unattached, while the view is still returned
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // and the preview request still runs in the next
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // block.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.tvViewMorePersonalDetails.setOnClickListener(new PersonalDetailsToggleClick(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.tvViewMoreOtherPersonalDetails.setOnClickListener(new OtherPersonalDetailsToggleClick(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.tvViewOnlineKYC.setOnClickListener(new OnlineKycToggleClick(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.tvViewMoreAddressDetails.setOnClickListener(new AddressToggleClick(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.tvViewMoreNomineeDetails.setOnClickListener(new NomineeDetailsToggleClick(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // The proceed button's behaviour lives in
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // ReviewProceedClickListener, which is constructed
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // with this fragment.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        binding.buttonProceed.setOnClickListener(new ReviewProceedClickListener(this));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // The overlay is shown before the request. onError2
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // hides it first for any tag, and onComplete hides
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // it on both of its failure paths, so every reply
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // clears it.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // The tag passed first is the string that onError2
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // and onComplete switch on. It must match their case
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // labels exactly, because switch on String compares
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // case-sensitively. The request uses the access
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // token held by ApplicationData.instance at this
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // moment.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        repository.executeRequest("v1/user_info_preview/", this, repository.apiInterfaceOnBoarding.getUserInfoPreview(ApplicationData.instance.getAccessToken()));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Returns the binding's root view, the same view
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // that was inflated above.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    return kycDetailsBinding.getRootView();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. i then holds the id of the first
        // missing view. Example: if card_nominee_details is absent, i was set to it just before
        // its lookup, and the message names that resource.
        String resourceName = view.getResources().getResourceName(i);
        // Thrown from onCreateView, so fragment creation fails with the resource name in the
        // message instead of a later failure on a null binding field.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Builds the submission body from fixed values, the given stage and retry flag, and the
     * current fields. It returns the body as a Gson JSON tree. submitStep is the only caller in
     * this class, and it passes the same step string that it stores in stage.
     */
    public final JsonObject buildRequest(String stage, boolean isRetry) {
        try {
            CheckoutRequest input = new CheckoutRequest();
            input.setScreenType("account_creation");
            input.setComponentId(componentSaCreationId);
            input.setDocument("sa_creation");
            // Records whether this send is a resend. It is true from onComplete's automatic
            // retries and from the retry card, and false for the first send of step two after step
            // one succeeds.
            input.setRetry(isRetry);
            // Only the two step names set a step number: sa_creation_step_1 sets 1 and
            // sa_creation_step_2 sets 2, with case ignored. Any other stage leaves the step at
            // whatever CheckoutRequest holds by default.
            if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                input.setStep(1);
            } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                input.setStep(2);
            }

            // Each coordinate is copied only when present. String.valueOf on a Double uses
            // Double.toString, so a latitude of 19.07 becomes the string "19.07".
            if (latitude != null) {
                input.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                input.setLongitude(String.valueOf(longitude));
            }

            // The device address is added only when the returned string is non-empty. Otherwise
            // the request carries no customer IP field value.
            String customerIp = b_2.getDeviceIpAddress();
            if (!customerIp.isEmpty()) {
                input.setCustomerIp(customerIp);
            }

            // The data member is set to a newly constructed PaymentReference; this method sets
            // nothing on it.
            input.setData(new PaymentReference());
            // toJsonTree serializes the request's fields with Gson's default settings, which leave
            // out fields that are null, such as coordinates that were never set. Serializing an
            // object yields a JsonObject, which the cast relies on.
            return (JsonObject) new Gson().toJsonTree(input);
        } catch (Exception e) {
            // On any exception the returned value comes from this helper instead of the built
            // request, and submitStep sends whatever is returned.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Opens ConfirmationMessageCard in its retry variant through the registered launcher. Every
     * caller in this class hides the account-creation progress screen before calling, and the
     * launcher's callback decides whether to resend.
     */
    public final void showSomethingWrongRetry() {
        try {
            Intent i = new Intent(requireActivity(), ConfirmationMessageCard.class);
            i.putExtra("viewType", "somethingWrongRetry");
            i.putExtra("requestCode", 0);
            // The current stage travels as an extra for the card. The launcher's callback does not
            // read it back from the result; it uses the stage field.
            i.putExtra("stage", stage);
            retrySomethingWrongResultLauncher.launch(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one account-creation step after checking two preconditions in order: a location fix,
     * then a non-empty component id. If the fix is missing it only requests a location. If the id
     * is missing it loads component config and calls itself again with the same arguments. Callers
     * in this class are the retry launcher, onError2 when step one succeeds, and onComplete's
     * automatic retries.
     */
    public final void submitStep(String step, boolean isRetry) {
        try {
            // True when at least one coordinate is known. onPointChanged always sets both
            // together, so in practice this means a fix has arrived.
            if (!(latitude == null && longitude == null)) {
                String str = componentSaCreationId;
                // A null or empty id sends control to the loading branch instead of building a
                // request with a missing component id.
                if (str != null && !str.isEmpty()) {
                    // The account-creation progress screen covers the review
                    // while the request is in flight. The failure paths in onSuccess and onFailure
                    // hide it again.
                    binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.VISIBLE);
                    // Hides the soft keyboard before the request goes out.
                    AppUtils.hideKeyboard(requireActivity());
                    // Set before sending so that the reply, whether it comes through onError2 or
                    // onComplete, is treated as this step. The retry launcher and onComplete's
                    // retry branch also resend according to this value.
                    this.stage = step;
                    // The body is rebuilt on every call, so a resend picks up a newer location fix
                    // or a reloaded component id.
                    JsonObject request = buildRequest(step, isRetry);
                    // Sends through the repository with this fragment as the callback. The
                    // account-creation progress screen shown above stays visible until a reply
                    // branch hides it or a result activity finishes the host.
                    repository.submitYesBankKyc(this, request);
                } else {
                    // Shows the overlay while component config loads. Both listener outcomes hide
                    // it again before doing anything else.
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            // Re-reads the id after loading. The recursive call then repeats both
                            // the location and the id checks with the same step and retry flag, so
                            // a send happens only if the id is now non-empty.
                            componentSaCreationId = DashboardNavigator.getConfigValue("sa_creation");
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);

                            submitStep(step, isRetry); // retry now that the component id is loaded
                        }

                        @Override
                        public void onKycUnavailable() {
                            // When components are unavailable the step is dropped with a toast.
                            // stage is not changed, because it is only assigned on the sending
                            // path.
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(requireActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // Without coordinates no request goes out. A location request is made instead,
                // reusing the helper from onCreate or creating one if that attempt failed.
                // onPointChanged only stores the fix, so the step is sent when submitStep is next
                // called.
                try {
                    if (getCurrentLocation != null) {
                        getCurrentLocation.requestLocation(requireActivity());
                    } else {
                        getCurrentLocation = new LocationHelper(requireActivity(), this);
                        getCurrentLocation.requestLocation(requireActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the nominee card and its heading together, based on stage. It is called from
     * onCreateView, when stage still holds the argument value. Values other than "nominee_details"
     * and "nominee_skip", case ignored, leave both views as the layout declares them.
     */
    public final void updateNomineeVisibility() {
        try {
            if (stage.equalsIgnoreCase("nominee_details")) {
                binding.cardNomineeDetails.setVisibility(View.VISIBLE);
                binding.tvNomineeDetails.setVisibility(View.VISIBLE);
            } else if (stage.equalsIgnoreCase("nominee_skip")) {
                binding.cardNomineeDetails.setVisibility(View.GONE);
                binding.tvNomineeDetails.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 44 is handled; results for other codes pass through without any effect
        // here.
        if (requestCode == 44) {
            try {
                // An empty grantResults array counts as a denial and shows the permission-required
                // dialog. On a grant, the helper's permission check runs again before a location
                // is requested, so the fix can arrive before the user proceeds.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(requireActivity());
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog((AppCompatActivity) requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sets FLAG_SECURE on the host window each time this fragment resumes. The platform
            // then keeps the window out of screenshots and non-secure displays such as the
            // recent-apps preview. This class never clears the flag, so it remains on the host
            // window after leaving this screen.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String tag) {
        try {
            // Hidden first for every tag, so the preview overlay and the component-loading overlay
            // both clear on any reply. The account-creation progress screen is handled separately
            // in each branch.
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (tag) {
                case "v1/yes_bank_kyc/":
                    // Which step replied is read from stage, which submitStep set just before
                    // sending. A stage that names neither step makes this case do nothing.
                    if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                        Gson gson = new Gson();
                        // The reply is turned into text and parsed as ApplicationResponse, so its
                        // toString must produce the JSON body. A parse failure goes to the outer
                        // catch and leaves the progress screen up.
                        yesBankNomineeResponse = gson.fromJson(response.toString(), ApplicationResponse.class);
                        if (yesBankNomineeResponse != null && yesBankNomineeResponse.getStatus() && yesBankNomineeResponse.getData() != null) {
                            // Step one succeeds only if status is true, data is present, and the
                            // error code equals AppUtils.SUCCESS_CODE with case ignored. Any other
                            // combination hides the progress screen and offers the retry card.
                            if (yesBankNomineeResponse.getErrorStatus() != null && yesBankNomineeResponse.getErrorStatus().getErrorCode() != null && yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                retryCount = 0; // Reset on success
                                // Step two is chained at once as a fresh, non-retry send.
                                // submitStep shows the progress screen again, so it stays up
                                // across both steps without flickering back to the review.
                                submitStep("sa_creation_step_2", false);
                            } else {
                                binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                                showSomethingWrongRetry();
                            }
                        } else {
                            binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                            showSomethingWrongRetry();
                        }
                    } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                        Gson gson = new Gson();
                        yesBankNomineeResponse = gson.fromJson(response.toString(), ApplicationResponse.class);
                        // Step two succeeds under the same four conditions as step one. Only here
                        // does the fragment leave for a result screen; every failure path either
                        // opens the failure activity or offers a retry.
                        if (yesBankNomineeResponse != null && yesBankNomineeResponse.getStatus() && yesBankNomineeResponse.getData() != null
                                && yesBankNomineeResponse.getErrorStatus() != null && yesBankNomineeResponse.getErrorStatus().getErrorCode() != null
                                && yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0; // Reset on success
                            binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                            // A kycType of "vkyc", case ignored, leads to AccountSuccessActivity;
                            // any other type leads to AccountSetActivity. Both then finish the
                            // host activity, so back navigation does not return to this review.
                            if (yesBankNomineeResponse.getData().getKycType().equalsIgnoreCase("vkyc")) {
                                Intent nextIntent = new Intent(requireActivity(), AccountSuccessActivity.class);
                                // Each extra is added only when its value is non-null, so either
                                // "appref" or "customerID" may be absent from the intent that
                                // starts the success screen.
                                if (yesBankNomineeResponse != null && yesBankNomineeResponse.getData() != null &&
                                        yesBankNomineeResponse.getData().getAppRef() != null) {
                                    nextIntent.putExtra("appref", yesBankNomineeResponse.getData().getAppRef());
                                }

                                if (yesBankNomineeResponse != null && yesBankNomineeResponse.getData() != null &&
                                        yesBankNomineeResponse.getData().getCustomerId() != null) {
                                    nextIntent.putExtra("customerID", yesBankNomineeResponse.getData().getCustomerId());
                                }
                                startActivity(nextIntent);
                                requireActivity().finish();
                            } else {
                                startActivity(new Intent(requireActivity(), AccountSetActivity.class));
                                requireActivity().finish();
                            }
                        } else {
                            // A failed step two with error code "10056" opens
                            // AccountCreationFailedActivity and finishes the host. The progress
                            // screen is left as is, because the activity is closing. Any other
                            // failure hides it and offers the retry card.
                            if (yesBankNomineeResponse != null && yesBankNomineeResponse.getErrorStatus() != null &&
                                    yesBankNomineeResponse.getErrorStatus().getErrorCode() != null && yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10056")) {
                                startActivity(new Intent(requireActivity(), AccountCreationFailedActivity.class));
                                requireActivity().finish();
                            } else {
                                binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                                showSomethingWrongRetry();
                            }
                        }
                    }
                    break;
                case "v1/user_info_preview/":
                    // The preview reply is cast directly rather than parsed from text, so the
                    // repository has to deliver an ApiResponse object for this tag. Any other type
                    // raises ClassCastException into the outer catch, and the labels keep their
                    // layout text.
                    ApiResponse preferredDetailsModel = (ApiResponse) response;
                    // Nothing is filled unless status is true and data is present. Each section
                    // below is filled only if its object is non-null, and any value left null
                    // keeps whatever text the layout provides.
                    if (preferredDetailsModel != null && preferredDetailsModel.getStatus() && preferredDetailsModel.getData() != null) {
                        if (preferredDetailsModel.getData().getPersonalDetails() != null) {
                            // Built from the salutation value and the full name, joined by one
                            // space. Example: salutation "Ms" and name "Asha Rao" give "Ms Asha
                            // Rao". With no salutation the result starts with the space; with
                            // neither part, the label is set to an empty string.
                            String fullName = "";
                            if (preferredDetailsModel.getData().getPersonalDetails().getSalutation() != null && preferredDetailsModel.getData().getPersonalDetails().getSalutation().getValue() != null) {
                                fullName = preferredDetailsModel.getData().getPersonalDetails().getSalutation().getValue();
                            }
                            if (preferredDetailsModel.getData().getPersonalDetails().getFullName() != null) {
                                fullName = fullName + " " + preferredDetailsModel.getData().getPersonalDetails().getFullName();
                            }
                            binding.tvFullNameValue.setText(fullName);

                            // Converted from the pattern "yyyy-MM-dd" to "dd MMM, yyyy", so a
                            // stored "1990-04-07" is meant to read as "07 Apr, 1990".
                            if (preferredDetailsModel.getData().getPersonalDetails().getDob() != null) {
                                binding.tvDobValue.setText(AppUtils.convertDateFormat(preferredDetailsModel.getData().getPersonalDetails().getDob(), "yyyy-MM-dd", "dd MMM, yyyy"));
                            }
                            // Gender, email, mobile and marital status follow the same rule: a
                            // value is written only when it and any wrapper holding it are
                            // non-null.
                            if (preferredDetailsModel.getData().getPersonalDetails().getGender() != null && preferredDetailsModel.getData().getPersonalDetails().getGender().getValue() != null) {
                                binding.tvGenderValue.setText(preferredDetailsModel.getData().getPersonalDetails().getGender().getValue());
                            }
                            if (preferredDetailsModel.getData().getPersonalDetails().getEmail() != null) {
                                binding.tvEmailValue.setText(preferredDetailsModel.getData().getPersonalDetails().getEmail());
                            }
                            if (preferredDetailsModel.getData().getPersonalDetails().getMobileNumber() != null) {
                                binding.tvPhoneNumberValue.setText(preferredDetailsModel.getData().getPersonalDetails().getMobileNumber());
                            }
                            if (preferredDetailsModel.getData().getPersonalDetails().getMaritalStatus() != null && preferredDetailsModel.getData().getPersonalDetails().getMaritalStatus().getValue() != null) {
                                binding.tvMaritalStatusValue.setText(preferredDetailsModel.getData().getPersonalDetails().getMaritalStatus().getValue());
                            }

                            // Built as salutation, then a dot if the text has none, then a space
                            // and the name. Example: "Mrs" and "Leela" give "Mrs. Leela", while
                            // "Dr." stays "Dr." and gives "Dr. Leela". With no salutation the text
                            // starts as a lone dot.
                            String motherFullName = "";
                            if (preferredDetailsModel.getData().getPersonalDetails().getMotherName() != null && preferredDetailsModel.getData().getPersonalDetails().getMotherName().getSalutation() != null) {
                                motherFullName = preferredDetailsModel.getData().getPersonalDetails().getMotherName().getSalutation();
                            }
                            // contains checks for a dot anywhere in the text, not only at the end,
                            // so a salutation with an inner dot gets no extra one.
                            if (!motherFullName.contains(".")) { // check if the character is already present
                                motherFullName = motherFullName + ".";
                            }
                            if (preferredDetailsModel.getData().getPersonalDetails().getMotherName() != null && preferredDetailsModel.getData().getPersonalDetails().getMotherName().getName() != null) {
                                motherFullName = motherFullName + " " + preferredDetailsModel.getData().getPersonalDetails().getMotherName().getName();
                            }
                            binding.tvMotherFullNameValue.setText(motherFullName);
                        }

                        // Other-personal fields are written only when both the field object and
                        // its value are non-null.
                        if (preferredDetailsModel.getData().getOtherPersonalInfo() != null) {
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().getEducationStatus() != null && preferredDetailsModel.getData().getOtherPersonalInfo().getEducationStatus().getValue() != null) {
                                binding.tvEducationStatusValue.setText(preferredDetailsModel.getData().getOtherPersonalInfo().getEducationStatus().getValue());
                            }
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().getOccupationType() != null && preferredDetailsModel.getData().getOtherPersonalInfo().getOccupationType().getValue() != null) {
                                // The check is on the occupation's value, but the text shown is
                                // its label.
                                binding.tvOccupationTypeValue.setText(preferredDetailsModel.getData().getOtherPersonalInfo().getOccupationType().getLabel());
                            }
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().getSourceOfIncome() != null && preferredDetailsModel.getData().getOtherPersonalInfo().getSourceOfIncome().getValue() != null) {
                                binding.tvSourceOfIncomeValue.setText(preferredDetailsModel.getData().getOtherPersonalInfo().getSourceOfIncome().getValue());
                            }
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().getAnnualIncome() != null && preferredDetailsModel.getData().getOtherPersonalInfo().getAnnualIncome().getValue() != null) {
                                binding.tvAnnualIncomeValue.setText(preferredDetailsModel.getData().getOtherPersonalInfo().getAnnualIncome().getValue());
                            }
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().getTypeOfCompany() != null && preferredDetailsModel.getData().getOtherPersonalInfo().getTypeOfCompany().getValue() != null) {
                                binding.tvTypeOfCompanyValue.setText(preferredDetailsModel.getData().getOtherPersonalInfo().getTypeOfCompany().getValue());
                            }
                            // Unlike the text fields, these two flags are always written when
                            // other-personal info is present: the yes string resource for true,
                            // the no string resource for false.
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().isFinraAssociated()) {
                                binding.tvFinraValue.setText(R.string.yes);
                            } else {
                                binding.tvFinraValue.setText(R.string.no);
                            }
                            if (preferredDetailsModel.getData().getOtherPersonalInfo().isStockOwner()) {
                                binding.tvStockOwnerValue.setText(R.string.yes);
                            } else {
                                binding.tvStockOwnerValue.setText(R.string.no);
                            }
                        }

                        // The online-KYC values are copied as they arrive, with no formatting,
                        // only when each one is non-null.
                        if (preferredDetailsModel.getData().getOnlineKycInfo() != null) {
                            if (preferredDetailsModel.getData().getOnlineKycInfo().getPanNumber() != null) {
                                binding.tvPanNumberValue.setText(preferredDetailsModel.getData().getOnlineKycInfo().getPanNumber());
                            }
                            if (preferredDetailsModel.getData().getOnlineKycInfo().getAadhaarNumber() != null) {
                                binding.tvAadhaarOnlineKycValue.setText(preferredDetailsModel.getData().getOnlineKycInfo().getAadhaarNumber());
                            }
                            if (preferredDetailsModel.getData().getOnlineKycInfo().getFatherName() != null) {
                                binding.tvFatherNameOnlineKycValue.setText(preferredDetailsModel.getData().getOnlineKycInfo().getFatherName());
                            }
                        }

                        // Address type uses the value inside its wrapper. The address, city,
                        // state, country and pin code are plain strings copied only when non-null.
                        if (preferredDetailsModel.getData().getAddressDetails() != null) {
                            if (preferredDetailsModel.getData().getAddressDetails().getAddressType() != null && preferredDetailsModel.getData().getAddressDetails().getAddressType().getValue() != null) {
                                binding.tvPermanantAddressTypeValue.setText(preferredDetailsModel.getData().getAddressDetails().getAddressType().getValue());
                            }
                            if (preferredDetailsModel.getData().getAddressDetails().getAddress() != null) {
                                binding.tvAddressValue.setText(preferredDetailsModel.getData().getAddressDetails().getAddress());
                            }
                            if (preferredDetailsModel.getData().getAddressDetails().getCity() != null) {
                                binding.tvCityValue.setText(preferredDetailsModel.getData().getAddressDetails().getCity());
                            }
                            if (preferredDetailsModel.getData().getAddressDetails().getState() != null) {
                                binding.tvStateValue.setText(preferredDetailsModel.getData().getAddressDetails().getState());
                            }
                            if (preferredDetailsModel.getData().getAddressDetails().getCountry() != null) {
                                binding.tvCountryValue.setText(preferredDetailsModel.getData().getAddressDetails().getCountry());
                            }
                            if (preferredDetailsModel.getData().getAddressDetails().getPincode() != null) {
                                binding.tvPinCodeValue.setText(preferredDetailsModel.getData().getAddressDetails().getPincode());
                            }
                        }

                        // Nominee values are filled only when the preview includes nominee
                        // details. Whether the card is visible at all was already decided by
                        // updateNomineeVisibility from stage.
                        if (preferredDetailsModel.getData().getNomineeDetails() != null) {
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeName() != null) {
                                binding.tvNomineeNameValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineeName());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getRelation() != null && preferredDetailsModel.getData().getNomineeDetails().getRelation().getValue() != null) {
                                binding.tvRelationAccHolderValue.setText(preferredDetailsModel.getData().getNomineeDetails().getRelation().getValue());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeDob() != null) {
                                // Uses the same "yyyy-MM-dd" to "dd MMM, yyyy" conversion as the
                                // applicant's own date of birth.
                                binding.tvDobNomineeValue.setText(AppUtils.convertDateFormat(preferredDetailsModel.getData().getNomineeDetails().getNomineeDob(), "yyyy-MM-dd", "dd MMM, yyyy"));
                            }

                            // The three address lines are joined with no separator. Example: "12
                            // Lake Rd" and "Block C" give "12 Lake RdBlock C". Missing lines are
                            // skipped.
                            String addressNominee = "";
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr1() != null) {
                                addressNominee = preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr1();
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr2() != null) {
                                addressNominee = addressNominee + preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr2();
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr3() != null) {
                                addressNominee = addressNominee + preferredDetailsModel.getData().getNomineeDetails().getNomineeAddr3();
                            }
                            // Written whenever nominee details exist, even when all three lines
                            // are null, in which case the label is set to an empty string.
                            binding.tvAddressNomineeValue.setText(addressNominee);

                            // City, state, country, pin code, phone and email are each copied only
                            // when non-null.
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeCity() != null) {
                                binding.tvCityNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineeCity());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeState() != null) {
                                binding.tvStateNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineeState());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeCountry() != null) {
                                binding.tvCountryNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineeCountry());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineePincode() != null) {
                                binding.tvPinCodeNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineePincode());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineePhone() != null) {
                                binding.tvPhoneNumberNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineePhone());
                            }
                            if (preferredDetailsModel.getData().getNomineeDetails().getNomineeEmail() != null) {
                                binding.tvEmailNomineeValue.setText(preferredDetailsModel.getData().getNomineeDetails().getNomineeEmail());
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String error, String tag) {
        try {
            // Compared with case ignored against a fixed message. This branch hides both overlays,
            // reports NETWORK_ERROR_CODE through AppUtils, and neither resends nor changes
            // retryCount.
            if (error.equalsIgnoreCase("Check your internet connection")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, error);
            } else {
                // Only submission failures are resent, and only while retryCount is below 2. The
                // progress screen stays up during a resend, because submitStep shows it again. A
                // preview failure skips this branch and is reported at once.
                if (retryCount < 2 && tag.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                    retryCount++;
                    // stage selects which step to resend. A stage naming neither step increments
                    // the count but sends nothing.
                    if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                        submitStep("sa_creation_step_1", true);
                    } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                        submitStep("sa_creation_step_2", true);
                    }
                } else {
                    // Giving up resets the count, so a later manual retry through the card starts
                    // with a full allowance. Both overlays are hidden before any message appears.
                    retryCount = 0;
                    binding.layoutAccountCreation.constraintAccountProgressMain.setVisibility(View.GONE);
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    switch (tag) {
                        case "v1/yes_bank_kyc/":
                            // A submission failure during either step offers the retry card, which
                            // can resend through the launcher. Any other stage gets the generic
                            // SOMETHING_ERROR_CODE handling.
                            if (stage.equalsIgnoreCase("sa_creation_step_1") || stage.equalsIgnoreCase("sa_creation_step_2")) {
                                showSomethingWrongRetry();
                            } else {
                                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                            break;
                        // Preview failures, and any other tag, go straight to the generic error
                        // handling with no retry.
                        default:
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointChanged(double onChangedLat, double onChangedLong) {
        // Stores the latest fix, replacing any earlier one. It does not start a submission; the
        // next submitStep call reads these fields and passes them to buildRequest.
        latitude = onChangedLat;
        longitude = onChangedLong;
    }

    // static accessors used by this screen's helper listener classes
    static KycDetailsBinding getBinding(AccountReviewFragment h) { return h.binding; }
}
