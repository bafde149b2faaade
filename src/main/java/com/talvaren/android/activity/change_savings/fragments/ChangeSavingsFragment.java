/*
 * Shows one of several change-savings summary cards, chosen from account flags and the saved
 * amount returned by the server, and sends "invest now" taps through a bank balance check that can
 * require SIM binding first. onResume calls loadSavingDetails; the result comes back through
 * onComplete or onError2, keyed by the request path, and onError2 picks a card and stores it in
 * cl_View so the next load can hide it. An invest tap calls fetchCasaBalance; a good balance
 * response compares change_saved with 87% of the balance and opens either the deposit screen or
 * the account funding screen, while some error codes cause a retry, the link-account sheet or SIM
 * binding. SIM binding goes through permission checks, bottom sheets and two activity-result
 * launchers registered in onCreate. The flags isFromCasaBalance and isFromOutWardSMS record which
 * flow to resume after a permission or token result comes back.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.moneyTransfer.DepositToUSActivity;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SavingsSummaryResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import java.util.Map;

import apipayload.DeviceTokenRequest;
import casa.CasaBalanceResponse;

public class ChangeSavingsFragment extends Fragment implements ApiCallback, View.OnClickListener {

    /**
     * Counts failed balance fetches; onError2 compares it with 3, so the first two failures
     * refetch and the third and later show a toast. It is only ever incremented in this file, so
     * the count carries across invest taps for the life of this fragment instance.
     */
    int retry_flag = 0;
    /**
     * Each clN is one card layout in fragment_saved; cl_View points at whichever card was last
     * shown. It stays null until a card is chosen, and callers test it before using it to hide the
     * card on reload or to show the no-data state.
     */
    private ConstraintLayout cl1, cl2, cl3, cl4, cl5, cl6, cl7, cl8, cl9, cl10, cl11, cl12, cl13, cl14,cl15, cl_View;
    private AppCompatTextView txv_amount2, txv_amount3, txv_amount4, txv_amount5, txv_amount6, txv_amount7, txv_amount8, txv_amount9, txv_amount10, txv_amount12, txv_amount13, txv_amount14,txv_amount15;
    private AppCompatTextView txv_content3, txv_content4, txv_content5, txv_content6,txv_content12, txv_content13, txv_content14,txv_content15;
    private AppCompatTextView txv_note5, txv_note6, txv_note9, txv_note10, txv_note14,txv_note15;

    private AppCompatButton btn_invest_now4, btn_invest_now6, btn_invest_now8, btn_invest_now10, btn_invest_now13, btn_invest_now15;
    private FrameLayout progressBar;

    private ConstraintLayout constraint_no_data_null;
    private AppCompatTextView txv_label;
    private AppCompatButton btn_reload;
    private View shimmer_saved;
    private RestRepository repository;

    String change_config_id;
    /**
     * Both are filled from the saving-details response. change_saved decides the card, fills the
     * amount text, is compared with the bank balance threshold and is passed on as the deposit
     * amount.
     */
    double saving_potential,change_saved;
    boolean sms_read_access;
    boolean yes_bank_user;
    boolean previous_investment;
    String user_change_investment_id;
    /**
     * One shared instance for the link-account sheet. showLinkAccountSheet checks isAdded on it so
     * that a second call while the sheet is open does nothing.
     */
    private FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
    /**
     * Set just before the SIM-binding permission request in checkTokenPermissions, so that
     * onPermissionsResult resumes the token flow rather than the SMS flow; it is cleared when
     * read.
     */
    boolean isFromOutWardSMS = false;


    /**
     * Set when a balance fetch cannot continue without a device token. handleSimBindingResult
     * checks it after a token arrives and retries fetchCasaBalance with that token.
     */
    boolean isFromCasaBalance;
    double cash_in_india;
    /**
     * Both launchers are registered in onCreate, so launchGetTokenActivity and
     * launchSendOutwardSmsActivity must run only after the fragment is created.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Registered in a field initializer, which runs while the fragment is being constructed and
     * before it is created, as the registration API requires; the callback hands the permission
     * map to the static handler together with this fragment.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onPermissionsResult(this, result));

    // Continues the pending sim binding step once every requested permission is granted
    public static void onPermissionsResult(ChangeSavingsFragment fragment, Map<String, Boolean> result) {
        result.toString();
        // The AND over all values starts from true, so an empty result map counts as all granted
        // and the flow continues.
        boolean allGranted = true;
        for (Boolean isGranted : result.values()) {
            allGranted = allGranted && isGranted;
        }
        // If any permission was refused nothing happens, and isFromOutWardSMS keeps its value for
        // the next result.
        if (allGranted) {
            // The flag chooses between the token flow (outward SMS then token) and the plain
            // SIM-binding sheet flow.
            if (fragment.isFromOutWardSMS) {
                fragment.isFromOutWardSMS = false;
                fragment.checkTokenPermissions();
            } else {
                fragment.checkSmsPermissions();
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        // findViewById returns null for an id missing from the layout; a later call on such a null
        // view, for example setting the reload listener, throws and is caught here, and the view
        // is still returned.
        try {
            repository = RestRepository.getInstance();
            cl1=view.findViewById(R.id.cl1);
            cl2=view.findViewById(R.id.cl2);
            txv_amount2=view.findViewById(R.id.txv_amount2);
            cl3=view.findViewById(R.id.cl3);
            txv_content3=view.findViewById(R.id.txv_content3);
            txv_amount3=view.findViewById(R.id.txv_amount3);
            cl4=view.findViewById(R.id.cl4);
            txv_content4=view.findViewById(R.id.txv_content4);
            txv_amount4=view.findViewById(R.id.txv_amount4);
            btn_invest_now4=view.findViewById(R.id.btn_invest_now4);
            cl5=view.findViewById(R.id.cl5);
            txv_content5=view.findViewById(R.id.txv_content5);
            txv_amount5=view.findViewById(R.id.txv_amount5);
            txv_note5=view.findViewById(R.id.txv_note5);
            cl6=view.findViewById(R.id.cl6);
            txv_content6=view.findViewById(R.id.txv_content6);
            txv_amount6=view.findViewById(R.id.txv_amount6);
            btn_invest_now6=view.findViewById(R.id.btn_invest_now6);
            txv_note6=view.findViewById(R.id.txv_note6);

            cl7=view.findViewById(R.id.cl7);
            txv_amount7=view.findViewById(R.id.txv_amount7);

            cl8=view.findViewById(R.id.cl8);
            txv_amount8=view.findViewById(R.id.txv_amount8);
            btn_invest_now8=view.findViewById(R.id.btn_invest_now8);

            cl9=view.findViewById(R.id.cl9);
            txv_amount9=view.findViewById(R.id.txv_amount9);
            txv_note9=view.findViewById(R.id.txv_note9);

            cl10=view.findViewById(R.id.cl10);
            txv_amount10=view.findViewById(R.id.txv_amount10);
            btn_invest_now10=view.findViewById(R.id.btn_invest_now10);
            txv_note10=view.findViewById(R.id.txv_note10);

            cl11=view.findViewById(R.id.cl11);

            cl12=view.findViewById(R.id.cl12);
            txv_content12=view.findViewById(R.id.txv_content12);
            txv_amount12=view.findViewById(R.id.txv_amount12);

            cl13=view.findViewById(R.id.cl13);
            txv_content13=view.findViewById(R.id.txv_content13);
            txv_amount13=view.findViewById(R.id.txv_amount13);
            btn_invest_now13=view.findViewById(R.id.btn_invest_now13);

            cl14=view.findViewById(R.id.cl14);
            txv_content14=view.findViewById(R.id.txv_content14);
            txv_amount14=view.findViewById(R.id.txv_amount14);
            txv_note14=view.findViewById(R.id.txv_note14);

            cl15=view.findViewById(R.id.cl15);
            txv_content15=view.findViewById(R.id.txv_content15);
            txv_amount15=view.findViewById(R.id.txv_amount15);
            btn_invest_now15=view.findViewById(R.id.btn_invest_now15);
            txv_note15=view.findViewById(R.id.txv_note15);

            shimmer_saved=view.findViewById(R.id.shimmer_saved);
            progressBar=view.findViewById(R.id.progress_overlay);
            constraint_no_data_null=view.findViewById(R.id.constraint_no_data_null);
            txv_label=view.findViewById(R.id.txv_label);
            btn_reload=view.findViewById(R.id.btn_reload);
            // The debounced reload hides the no-data layout, logs the click and sends the
            // saving-details request again.
            btn_reload.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    constraint_no_data_null.setVisibility(View.GONE);
                    String eventType = "ChangeSavingsDashboard";
                    String eventName = "Saved";
                    androidx.datastore.preferences.b_2.logReloadClick(eventType,eventName);
                    loadSavingDetails();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so the card is refreshed when the user comes back from the
        // deposit, funding or portfolio screens started here.
        loadSavingDetails();
    }
    /**
     * Hides the current card and shows the shimmer while the request runs. The path string passed
     * to executeRequest comes back as callbackUrl, and it must match the case labels in onComplete
     * and onError2 exactly.
     */
    public final void loadSavingDetails(){
        if(cl_View != null){
            cl_View.setVisibility(View.GONE);
        }
        shimmer_saved.setVisibility(View.VISIBLE);
        repository.executeRequest(
                "v2/saving_details/",
                this,
                repository.apiInterfaceChangeSavings.getSavingDetails(ApplicationData.instance.getAccessToken()));
    }
    @Override
    public final void onComplete(String object, String callbackUrl) {
        try{
            switch (callbackUrl) {
                case "v2/saving_details/":
                    shimmer_saved.setVisibility(View.GONE);
                    // With a card present, that card and the no-data layout are handed to
                    // ViewUtils.showLayoutHideOptional; with none, the no-data layout is simply
                    // made visible.
                    if(cl_View != null){
                        ViewUtils.showLayoutHideOptional(cl_View, constraint_no_data_null);
                    } else {
                        constraint_no_data_null.setVisibility(View.VISIBLE);
                    }
                    break;
                case "v3/get_casa_balance/":
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), object, Toast.LENGTH_SHORT).show();
                    }
                    showLinkAccountSheet();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public final void onError2(Object response, String callbackUrl) {
        try {
            switch (callbackUrl) {
                case "v2/saving_details/":
                    shimmer_saved.setVisibility(View.GONE);
                    SavingsSummaryResponse detailsResponse = (SavingsSummaryResponse) response;
                    if (detailsResponse != null) {
                        // The data is used only when status is true, data is present and the error
                        // code is "00000"; any other response goes to the error-code branches
                        // below.
                        if (detailsResponse.getStatus() && detailsResponse.getData() != null && detailsResponse.getErrorStatus() != null && detailsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                            constraint_no_data_null.setVisibility(View.GONE);
                            sms_read_access = detailsResponse.getData().getSmsReadAccess();
                            yes_bank_user = detailsResponse.getData().getYesBankUser();
                            saving_potential = detailsResponse.getData().getSavingPotential();
                            change_saved = detailsResponse.getData().getChangeSaved();
                            previous_investment = detailsResponse.getData().getPreviousInvestments();
                            try {

                                // The previous card is hidden before a new one is chosen, so at
                                // most one card stays visible after a reload.
                                if(cl_View != null){
                                    cl_View.setVisibility(View.GONE);
                                }
                                // Four branches, one for each combination of SMS access and
                                // bank-user flags. Within a branch, change_saved is split at 2000
                                // and previous_investment picks the row. For example, SMS access
                                // true, bank user false, change_saved 1500 and no previous
                                // investment lead to card 3.
                                if (sms_read_access == true && yes_bank_user == false) {
                                    // Card 1 needs all three to be zero or false; in this branch
                                    // card 2 also needs a positive saving_potential.
                                    if (change_saved == 0 && saving_potential == 0 && previous_investment == false) {
                                        //Start Empty case
                                        try {
                                            cl1.setVisibility(View.VISIBLE);
                                            cl_View = cl1;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (change_saved == 0 && saving_potential > 0 && previous_investment == false) {
                                        showChangeSavingsCard2();
                                    } else if (change_saved > 0 && change_saved < 2000 && previous_investment == false) {
                                        showChangeSavingsCard3();
                                    } else if (change_saved >= 2000 && previous_investment == false) {
                                        showChangeSavingsCard4();
                                    } else if (change_saved < 2000 && previous_investment == true) {
                                        showChangeSavingsCard5();
                                    } else if (change_saved >= 2000 && previous_investment == true) {
                                        showChangeSavingsCard6();
                                    }
                                } else if (sms_read_access == false && yes_bank_user == false) {
                                    // Without SMS access, a zero saving with no previous
                                    // investment goes to card 2 whatever saving_potential holds.
                                    if (change_saved == 0 && previous_investment == false) {
                                        showChangeSavingsCard2();
                                    } else if (change_saved >= 2000 && previous_investment == false) {
                                        showChangeSavingsCard4();
                                    } else if (change_saved < 2000 && previous_investment == true) {
                                        showChangeSavingsCard5();
                                    } else if (change_saved >= 2000 && previous_investment == true) {
                                        showChangeSavingsCard6();
                                    } else if (change_saved > 0 && change_saved < 2000 && previous_investment == false) {
                                        showChangeSavingsCard3();
                                    }
                                } else if (sms_read_access == true && yes_bank_user == true) {
                                    // For bank users with SMS access, a zero saving with no
                                    // previous investment shows cl11, which has no amount or
                                    // listeners set here.
                                    if (change_saved == 0 && previous_investment == false) {
                                        try {
                                            cl11.setVisibility(View.VISIBLE);
                                            cl_View = cl11;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (change_saved > 0 && change_saved < 2000 && previous_investment == false) {
                                        showChangeSavingsCard12();
                                    } else if (change_saved >= 2000 && previous_investment == false) {
                                        showChangeSavingsCard13();
                                    } else if (change_saved < 2000 && previous_investment == true) {
                                        showChangeSavingsCard14();
                                    } else if (change_saved >= 2000 && previous_investment == true) {
                                        showChangeSavingsCard15();
                                    }
                                } else if (sms_read_access == false && yes_bank_user == true) {
                                    // Without SMS access, card 7 covers every amount below 2000
                                    // with no previous investment, zero included.
                                    if (change_saved < 2000 && previous_investment == false) {
                                        showChangeSavingsCard7();
                                    } else if (change_saved >= 2000 && previous_investment == false) {
                                        showChangeSavingsCard8();
                                    } else if (change_saved < 2000 && previous_investment == true) {
                                        showChangeSavingsCard9();
                                    } else if (change_saved >= 2000 && previous_investment == true) {
                                        showChangeSavingsCard10();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (detailsResponse.getErrorStatus() != null && detailsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("60001")) {
                            txv_label.setText(detailsResponse.getMessage());
                            btn_reload.setVisibility(View.GONE);
                            if (cl_View != null) {
                                ViewUtils.showLayoutHideOptional(cl_View, constraint_no_data_null);
                            } else {
                                constraint_no_data_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (cl_View != null) {
                                ViewUtils.showLayoutHideOptional(cl_View, constraint_no_data_null);
                            } else {
                                constraint_no_data_null.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (cl_View != null) {
                            ViewUtils.showLayoutHideOptional(cl_View, constraint_no_data_null);
                        } else {
                            constraint_no_data_null.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "v3/get_casa_balance/":
                    progressBar.setVisibility(View.GONE);
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    // The outer guard needs a true status and a non-null error code; a response
                    // that fails it is handled like a retryable failure in the final else.
                    if (casaBalanceResponse != null && casaBalanceResponse.isStatus() && casaBalanceResponse.getErrorStatus() != null && casaBalanceResponse.getErrorStatus().getCode() != null) {
                        if (casaBalanceResponse.getData() != null && casaBalanceResponse.getData().getBalance() != null && casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            String cashinIndia = casaBalanceResponse.getData().getBalance();
                            // parseDouble throws on a non-numeric balance; the outer catch prints
                            // it and no screen is opened, though the progress overlay is already
                            // hidden.
                            cash_in_india = Double.parseDouble(cashinIndia);
                            // The threshold is 87% of the balance. For example, a balance of 10000
                            // gives 8700, so a change_saved of 5000 opens the deposit screen and
                            // 9000 goes to funding.
                            double valueToCheck = (cash_in_india * 87) / 100;
                            if (change_saved <= valueToCheck) {
                                // Invest buttons get listeners only inside the card methods, and
                                // each of those also sets cl_View, so a balance check started from
                                // a tap has a card to hide.
                                cl_View.setVisibility(View.GONE);
                                //open deposit page
                                Intent intent = new Intent(getActivity(), DepositToUSActivity.class);
                                intent.putExtra("screenFrom", "change_savings");
                                intent.putExtra("cash_in_india", cash_in_india);
                                intent.putExtra("amount", Double.valueOf(change_saved));
                                startActivity(intent);
                            } else {
                                //open yes bank account page
                                double topUpAmount = change_saved - valueToCheck;
                                Intent intent = new Intent(getActivity(), AccountFundingActivity.class);
                                intent.putExtra("screenFrom", "change");
                                intent.putExtra("fundingAmount", String.valueOf(topUpAmount));
                                startActivity(intent);
                            }
                        } else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase("10022")) {
                            retry_flag++;
                            if (retry_flag < 3) {
                                fetchCasaBalance(ApplicationData.instance.getOauthToken());
                            } else {
                                Toast.makeText(getActivity(), casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase("10020")) {
                            showLinkAccountSheet();
                        } else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            // An empty token makes fetchCasaBalance start SIM binding, unless the
                            // MPIN check sends the request straight away.
                            fetchCasaBalance("");
                        } else if (casaBalanceResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            // This code restarts the full SIM-binding permission and sheet flow
                            // instead of the token flow.
                            checkSmsPermissions();
                        }
                    } else {
                        // A null response, a false status or a missing error code also counts
                        // toward the retry limit.
                        retry_flag++;
                        if (retry_flag < 3) {
                            fetchCasaBalance(ApplicationData.instance.getOauthToken());
                        } else {
                            Toast.makeText(getActivity(), R.string.uncaught_exception_meesage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works in three steps. If phone-state or send-SMS permission is missing, a permission sheet
     * is shown and this method runs again once it is granted. With SIM-binding permissions held, a
     * SIM-slot sheet is shown whose continue callback starts the outward SMS. Otherwise those
     * permissions are requested and the flag routes the result back here.
     */
    public final void checkTokenPermissions() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet =
                    new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkTokenPermissions();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
        } else if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            // This local sheet hides the field of the same name, so every call builds a fresh
            // sheet and the isAdded check on it does not stop a second sheet.
            FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
            if (bottomSheetFragmentThree.isAdded())
                return;
            bottomSheetFragmentThree.setCancelable(false);
            bottomSheetFragmentThree.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentThree.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "sim_binding");
            args.putString("header", "");
            args.putString("content", "");
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", "");
            bottomSheetFragmentThree.setArguments(args);
            // The chosen SIM slot goes to the static launcher, which returns through
            // sendOutWardSMSLauncher.
            bottomSheetFragmentThree.setOnContinueBottomSheetListener(simSlot -> launchSendOutwardSmsActivity(this, simSlot));
        } else {
            // Must be set before the request so that onPermissionsResult calls back into this
            // method instead of checkSmsPermissions.
            isFromOutWardSMS = true;
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(),
                    PermissionUtil.getInstance().getSimBindingPermissions(),
                    requestPermissionLauncher);
        }

    }
    /**
     * Same permission ladder as checkTokenPermissions, but it ends in the shared SIM-binding sheet
     * and does not set isFromOutWardSMS, so a granted result comes back to this method.
     */
    public final void checkSmsPermissions() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet =
                    new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            checkSmsPermissions();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
        } else if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            SimBindingScreens.showSimBindingSheet(requireActivity(), null);
        } else {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(),
                    PermissionUtil.getInstance().getSimBindingPermissions(),
                    requestPermissionLauncher);
        }
    }
    /**
     * Does nothing when DashboardNavigator reports the SIM as already bound, and in that case the
     * progress overlay is not shown.
     */
    public final void fetchCasaBalance(String oAuthToken) {
        if (!DashboardNavigator.isSimBound()) {
            progressBar.setVisibility(View.VISIBLE);
            // When the MPIN check passes, the request is sent with an empty token; otherwise a
            // non-empty token is needed, and an empty one starts SIM binding with
            // isFromCasaBalance set so the fetch resumes later.
            if (DashboardNavigator.isMpinSetOrRestricted()) {
                DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest("");
                repository.getCasaBalance(deviceTokenRequest, this);
            } else {
                if (!oAuthToken.isEmpty()) {
                    DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest(oAuthToken);
                    repository.getCasaBalance(deviceTokenRequest, this);
                } else {
                    isFromCasaBalance = true;
                    startSimBinding();
                }
            }
        }
    }
    /**
     * Needs phone-state and send-SMS permissions before the SIM-binding ones; with all held it
     * goes straight to the token activity, and each missing step asks for permission and re-enters
     * this method.
     */
    public final void startSimBinding() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                    PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    launchGetTokenActivity();
                } else {
                    // Set so that the token received after this permission round resumes the
                    // balance fetch.
                    isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(),
                            PermissionUtil.getInstance().getSimBindingPermissions(),
                            requestPermissionLauncher);
                }
            } else {
                PermissionBottomSheet permissionBottomSheet =
                        new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                startSimBinding();
                            }

                            @Override
                            public void onCloseRequested() {

                            }
                        });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void launchGetTokenActivity() {

        // The partner reference number is the current time in milliseconds, as a decimal string.
        long partnerRefNumberTimestamp = System.currentTimeMillis();
        String partnerRefNumber = partnerRefNumberTimestamp + "";
        Intent intent = new Intent(requireActivity(), GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "true");
        // The result arrives in the tokenActivityLauncher callback registered in onCreate.
        tokenActivityLauncher.launch(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A result without data is ignored. Extras lead to the result handler and their absence to
        // the error handler. The tag strings passed must match the ones the handlers compare
        // against.
        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data == null)
                        return;
                    if (data.getExtras() != null) {
                        handleSimBindingResult(data, "launchTokenActivity");
                    } else {
                        handleSimBindingError(data, "launchTokenActivity");
                    }
                });
        sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data == null)
                        return;
                    if (data.getExtras() != null) {
                        handleSimBindingResult(data, "launchSendOutwardSMSActivity");
                    } else {
                        handleSimBindingError(data, "launchSendOutwardSMSActivity");
                    }
                });
    }

    public final void handleSimBindingError(Intent data, String s) {
        // For the token activity, status DB009 restarts the outward-SMS permission flow; any other
        // status opens the failure card with the status code.
        if (s.equals("launchTokenActivity")) {
            String statusDescription = data.getStringExtra("error_msg");
            String statusCode = data.getStringExtra("status_code");
            if ("DB009".equalsIgnoreCase(statusCode)) {
                checkTokenPermissions();
            } else {
                Intent intent = new Intent(requireActivity(), ConfirmationMessageCard.class);
                intent.putExtra("viewType", "sim_binding_failure");
                intent.putExtra("status_code",statusCode);
                startActivity(intent);
            }
        } else if (s.equals("launchSendOutwardSMSActivity")) {
            String statusCode = data.getStringExtra("status_code");
            System.out.println("new Gson().toJson(data) = " + new Gson().toJson(data));
            Intent intent = new Intent(requireActivity(), ConfirmationMessageCard.class);
            intent.putExtra("viewType", "sim_binding_failure");
            intent.putExtra("status_code",statusCode);
            startActivity(intent);
        }
    }

    public final void handleSimBindingResult(Intent data, String s) {
        if (s.equals("launchTokenActivity")) {

            String statusDescription = data.getStringExtra("result");
            String statusCode = data.getStringExtra("status_code");
            String deviceToken = data.getStringExtra("device_token");
            String ypp_reference_number = data.getStringExtra("ypp_reference_number");

            // The device token is saved before the flag check, so later fetches can read it
            // through getOauthToken.
            ApplicationData.instance.saveOAuthToken(deviceToken);
            if (isFromCasaBalance) {
                // The flag is cleared before refetching, so a fetch that again needs SIM binding
                // sets it anew.
                isFromCasaBalance = false;
                fetchCasaBalance(deviceToken);
            }
        } else if (s.equals("launchSendOutwardSMSActivity")) {
            String message = data.getStringExtra("result");
            String statusCode = data.getStringExtra("status_code");
            // After a successful outward SMS, startSimBinding runs again to get a device token,
            // which then comes back through the token branch above.
            androidx.media3.extractor.e0_2.showSmsStatusToast(2, requireContext());
            startSimBinding();
        }
    }

    /**
     * Static helper called from the SIM-slot sheet; the slot is sent as a string extra, and the
     * partner reference and encrypted phone number are added by helper calls.
     */
    public static void launchSendOutwardSmsActivity(ChangeSavingsFragment fragment, int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, fragment.requireContext());
        Intent intent = new Intent(fragment.requireActivity(), SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "true");
        fragment.sendOutWardSMSLauncher.launch(intent);
    }
    /**
     * Reuses the single field sheet. show is called before setArguments, and the sheet can be
     * cancelled. A null activity throws inside the try, and it is caught there.
     */
    public final void showLinkAccountSheet() {
        try {
            if (bottomSheetFragmentThree.isAdded())
                return;
            bottomSheetFragmentThree.setCancelable(true);
            bottomSheetFragmentThree.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentThree.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.link_account));
            bundle.putString("content", getResources().getString(R.string.cash_in_india_details));
            bundle.putString("textGravity", "center");
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.link_account));
            bundle.putString("fromScreen", "change");
            bottomSheetFragmentThree.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onClick(View v) {
        if(v.getId() == R.id.txv_content3|| v.getId() == R.id.txv_content4|| v.getId() == R.id.txv_content5|| v.getId() == R.id.txv_content6|| v.getId() == R.id.txv_content12|| v.getId() == R.id.txv_content13|| v.getId() == R.id.txv_content14 || v.getId() == R.id.txv_content15){
            String eventType = "ChangeSavingsDashboard";
            String eventName = AnalyticsEvents.EVENT_CHANGE_VIEW_PREVIOUS_TRANSACTION_CLICK;
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME,eventType);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,eventName,bundle);
            Intent intent = new Intent(getActivity(), ChangePortfolioMiniModuleActivity.class);
            intent.putExtra("view", 1);
            startActivity(intent);
        }

        if(v.getId() == R.id.btn_invest_now4 || v.getId() == R.id.btn_invest_now6 || v.getId() == R.id.btn_invest_now8 || v.getId() == R.id.btn_invest_now10 || v.getId() == R.id.btn_invest_now13 || v.getId() == R.id.btn_invest_now15 ){
            String eventType = "ChangeSavingsDashboard";
            String eventName = AnalyticsEvents.EVENT_CHANGE_SAVED_INVEST_NOW_CLICK;
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME,eventType);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,eventName,bundle);
            fetchCasaBalance(ApplicationData.instance.getOauthToken());
        }

        if(v.getId() == R.id.txv_note5 || v.getId() == R.id.txv_note6 || v.getId() == R.id.txv_note9 || v.getId() == R.id.txv_note10 || v.getId() == R.id.txv_note14 || v.getId() == R.id.txv_note15){
            String eventType = "ChangeSavingsDashboard";
            String eventName = AnalyticsEvents.EVENT_CHANGE_VIEW_PREVIOUS_TRANSACTION_CLICK;
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME,eventType);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,eventName,bundle);
            Intent intent = new Intent(getActivity(), ChangePortfolioMiniModuleActivity.class);
            intent.putExtra("view", 2);
            startActivity(intent);
        }
    }






    /**
     * Card 6 shows the amount prefixed with a rupee sign and wires content, invest and note to
     * onClick; each card method sets cl_View last, after its views are set up.
     */
    public final void showChangeSavingsCard6(){
        try {
            cl6.setVisibility(View.VISIBLE);
            txv_amount6.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_content6.setOnClickListener(this);
            btn_invest_now6.setOnClickListener(this);
            txv_note6.setOnClickListener(this);
            cl_View = cl6;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 5 wires content and note only, so it has no invest path.
     */
    public final void showChangeSavingsCard5(){
        try {
            cl5.setVisibility(View.VISIBLE);
            txv_amount5.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_content5.setOnClickListener(this);
            txv_note5.setOnClickListener(this);
            cl_View = cl5;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 4 wires content and the invest button, which starts the balance check.
     */
    public final void showChangeSavingsCard4(){
        try {
            cl4.setVisibility(View.VISIBLE);
            txv_amount4.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_content4.setOnClickListener(this);
            btn_invest_now4.setOnClickListener(this);
            cl_View = cl4;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 3 wires only the content link to the view 1 portfolio screen.
     */
    public final void showChangeSavingsCard3(){
        try {
            cl3.setVisibility(View.VISIBLE);
            txv_amount3.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_content3.setOnClickListener(this);
            cl_View = cl3;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 2 only shows the amount; it attaches no click listeners.
     */
    public final void showChangeSavingsCard2(){
        try {
            cl2.setVisibility(View.VISIBLE);
            txv_amount2.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            cl_View = cl2;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 7 only shows the amount; it attaches no click listeners.
     */
    public final void showChangeSavingsCard7(){
        try {
            cl7.setVisibility(View.VISIBLE);
            txv_amount7.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            cl_View = cl7;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 8 wires only the invest button.
     */
    public final void showChangeSavingsCard8(){
        try {
            cl8.setVisibility(View.VISIBLE);
            txv_amount8.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            btn_invest_now8.setOnClickListener(this);
            cl_View = cl8;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 9 wires only the note link to the view 2 portfolio screen.
     */
    public final void showChangeSavingsCard9(){
        try {
            cl9.setVisibility(View.VISIBLE);
            txv_amount9.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_note9.setOnClickListener(this);
            cl_View = cl9;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 10 wires the invest button and the note link.
     */
    public final void showChangeSavingsCard10(){
        try {
            cl10.setVisibility(View.VISIBLE);
            txv_amount10.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            btn_invest_now10.setOnClickListener(this);
            txv_note10.setOnClickListener(this);
            cl_View = cl10;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 12 wires only the content link.
     */
    public final void showChangeSavingsCard12(){
        try {
            cl12.setVisibility(View.VISIBLE);
            txv_content12.setOnClickListener(this);
            txv_amount12.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            cl_View = cl12;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Card 13 wires the content link and the invest button.
     */
    public final void showChangeSavingsCard13(){
        try {
            cl13.setVisibility(View.VISIBLE);
            txv_content13.setOnClickListener(this);
            txv_amount13.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            btn_invest_now13.setOnClickListener(this);
            cl_View = cl13;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Card 14 wires the content and note links.
     */
    public final void showChangeSavingsCard14(){
        try {
            cl14.setVisibility(View.VISIBLE);
            txv_content14.setOnClickListener(this);
            txv_amount14.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            txv_note14.setOnClickListener(this);
            cl_View = cl14;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Card 15 wires content, invest and note, like card 6.
     */
    public final void showChangeSavingsCard15(){
        try {
            cl15.setVisibility(View.VISIBLE);
            txv_content15.setOnClickListener(this);
            txv_amount15.setText("₹" + NumberFormatUtils.formatAmount(change_saved));
            btn_invest_now15.setOnClickListener(this);
            txv_note15.setOnClickListener(this);
            cl_View = cl15;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
