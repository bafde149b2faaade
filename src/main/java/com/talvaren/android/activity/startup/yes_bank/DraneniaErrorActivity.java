/*
 * Shows an error screen whose title, subtitle, button label and ticket-link visibility are chosen
 * from Intent extras, then routes the single button's tap by the label it ended up with. onCreate
 * copies the extras into fields and picks one of three layouts: coded service-request errors when
 * "from" is create_sr and a code is present, LRS states when is_from_lrs is true, otherwise the
 * general coded errors. The button label set during onCreate is the shared state that
 * navigateFromButton later reads to decide whether to open a dashboard, simply finish, or return
 * RESULT_OK. Back presses are ignored on the create_sr path.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.TicketSubmittedBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public class DraneniaErrorActivity extends BaseActivity {

    /**
     * Inflated in onCreate; every method that touches views dereferences it, so they are only
     * usable after onCreate has run.
     */
    private TicketSubmittedBinding binding;
    /**
     * Stays null when the extra is absent, so callers check it before comparing; showSrErrorState
     * relies on onCreate's non-empty check.
     */
    private String error_code;
    /**
     * Passed as the format argument of the date-range message in showGeneralErrorState; defaults
     * to empty text when no extra supplies it.
     */
    private String date_range = "";
    private String from = "";
    private boolean isFromLrs = false;
    private boolean isInvalidMetaData = false;
    /**
     * Displayed only in the LRS branch without invalid metadata; when the extras are absent both
     * remain empty, so the title and subtitle show blank.
     */
    private String errorTitle = "", errorMessage = "";
    /**
     * Left null without a from_type extra; navigateFromButton calls equalsIgnoreCase on the
     * literal, so null simply fails to match and selects the ProTrade dashboard.
     */
    private String fromType;

    /**
     * These static getters expose private state read from the launching Intent to other code.
     */
    public static String getErrorCode(DraneniaErrorActivity activity) {
        return activity.error_code;
    }

    public static String getFrom(DraneniaErrorActivity activity) {
        return activity.from;
    }

    public static boolean getIsFromLrs(DraneniaErrorActivity activity) {
        return activity.isFromLrs;
    }

    public static boolean getIsInvalidMetaData(DraneniaErrorActivity activity) {
        return activity.isInvalidMetaData;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root must exist before setContentView, and all later view updates go
        // through this binding.
        binding = TicketSubmittedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(DraneniaErrorActivity.this, R.color.grey_line);
        // Kept in its own try so a failure building the ticket-link span does not stop the extras
        // below from being read.
        try {
            AppUtils.setSpannableSpan(binding.txvSubmitTicket,
                    getString(R.string.have_issues_submit_ticket),
                    getString(R.string.submit_ticket),
                    R.font.manrope_medium,
                    this,
                    new SupportLinkSpan(this)
            );
        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            // Without extras every field keeps its default, which leads to showGeneralErrorState
            // with a null code, leaving the layout's own texts.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("error_code") && getIntent().getStringExtra("error_code") != null) {
                    error_code = getIntent().getStringExtra("error_code");
                }
                if (getIntent().hasExtra("error_code") && getIntent().getStringExtra("date_range") != null) {
                    date_range = getIntent().getStringExtra("date_range");
                }
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent().hasExtra("from_type") && getIntent().getStringExtra("from_type") != null) {
                    fromType  = getIntent().getStringExtra("from_type");
                }
                // Copies only when the extra is true, so the result matches assigning the extra
                // directly with false as default.
                if (getIntent().hasExtra("is_from_lrs") && getIntent().getBooleanExtra("is_from_lrs", false)) {
                    isFromLrs = getIntent().getBooleanExtra("is_from_lrs", false);
                }
                if (getIntent().hasExtra("invalid_meta_data") && getIntent().getBooleanExtra("invalid_meta_data", false)) {
                    isInvalidMetaData = getIntent().getBooleanExtra("invalid_meta_data", false);
                }
                if (getIntent().hasExtra("error_title") && getIntent().getStringExtra("error_title") != null) {
                    errorTitle = getIntent().getStringExtra("error_title");
                }
                if (getIntent().hasExtra("error_message") && getIntent().getStringExtra("error_message") != null) {
                    errorMessage = getIntent().getStringExtra("error_message");
                }
            }

            // Both conditions are needed for the service-request layout; for example
            // from="CREATE_SR" with error_code="" fails the code check and falls through to the
            // LRS or general branch.
            if (error_code != null && !error_code.isEmpty() && from != null && !from.isEmpty() && from.equalsIgnoreCase("create_sr")) {
                showSrErrorState();
            } else if (isFromLrs) {
                if (isInvalidMetaData) {
                    // Invalid metadata overrides any supplied title and message, and the retry
                    // label later falls to the RESULT_OK branch of navigateFromButton.
                    binding.txvTitle.setText(R.string.error_80082_title);
                    binding.txvSubTitle.setText(R.string.error_80082_description);
                    binding.btnOkay.setText(getString(R.string.retry));
                    binding.txvSubmitTicket.setVisibility(View.GONE);
                } else {
                    binding.txvTitle.setText(errorTitle);
                    binding.txvSubTitle.setText(errorMessage);
                    // This label is what makes navigateFromButton open a dashboard instead of just
                    // finishing.
                    binding.btnOkay.setText(getString(R.string.go_to_dashboard));
                    binding.txvSubmitTicket.setVisibility(View.VISIBLE);
                }
            } else {
                showGeneralErrorState();
            }

            // The listener reads the label at tap time, so it is attached only after one of the
            // branches above has set it.
            binding.btnOkay.setOnClickListener(view -> navigateFromButton(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Case-insensitive match on the code; a code not listed here leaves title, subtitle and
      * button text as the layout defines them.
      */
     public final void showSrErrorState() {
         try {
             if (error_code.equalsIgnoreCase("80013")){
                 binding.txvTitle.setText(getString(R.string.verification_failed));
                 binding.txvSubTitle.setText(getString(R.string.sorry_your_income_proof));
                 binding.btnOkay.setText(getString(R.string.go_to_dashboard));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80014")){
                 binding.txvTitle.setText(getString(R.string.something_wrong));
                 binding.txvSubTitle.setText(getString(R.string.sorry_your_income_proof));
                 binding.btnOkay.setText(getString(R.string.re_upload_bank_statement));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80015")){
                 binding.txvTitle.setText(getString(R.string.something_wrong));
                 binding.txvSubTitle.setText(getString(R.string.sorry_your_income_proof));
                 binding.btnOkay.setText(getString(R.string.re_upload_bank_statement));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80016")){
                 binding.txvTitle.setText(getString(R.string.something_wrong));
                 binding.txvSubTitle.setText(getString(R.string.sorry_your_income_proof));
                 binding.btnOkay.setText(getString(R.string.re_upload_bank_statement));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80017")){
                 binding.txvTitle.setText(getString(R.string.something_wrong));
                 binding.txvSubTitle.setText(getString(R.string.sorry_your_income_proof_after_24_hours));
                 binding.btnOkay.setText(getString(R.string.go_to_dashboard));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80040")){
                 binding.txvTitle.setText(getString(R.string.setting_up_your_us_trading_account_now));
                 binding.txvSubTitle.setText(getString(R.string.setting_up_your_us_trading_account_now_desc));
                 binding.btnOkay.setText(getString(R.string.go_to_dashboard));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             } else if (error_code.equalsIgnoreCase("80018")){
                 binding.txvTitle.setText(getString(R.string.lrs_limit_reached));
                 binding.txvSubTitle.setText(getString(R.string.lrs_limit_reached_desc));
                 binding.btnOkay.setText(getString(R.string.okay));
                 binding.txvSubmitTicket.setVisibility(View.VISIBLE);

             }
         } catch (Exception e) {
             e.printStackTrace();
         }
    }

    /**
     * Maps the code to an index first and then the index to texts; unlike showSrErrorState this
     * switch is case-sensitive, so "LIMIT_EXCEED" takes the default branch. Null or empty codes
     * change nothing.
     */
    public final void showGeneralErrorState() {
        try {
            int errorType = -1;

            if (error_code != null && !error_code.isEmpty()) {
                // Codes other than these four keep errorType at -1 and get the generic default
                // message.
                switch (error_code) {
                    case "10083":
                        errorType = 0;
                        break;
                    case "10034":
                        errorType = 1;
                        break;
                    case "10084"  :
                        errorType = 2;
                        break;
                    case "limit_exceed":
                        errorType = 3;
                        break;
                }

                switch (errorType) {
                    case 0:
                        binding.txvTitle.setText(getString(R.string.date_range_error));
                        // The date_range extra is substituted into the description's format
                        // placeholder.
                        binding.txvSubTitle.setText(getString(R.string.date_range_error_desc, date_range));
                        binding.txvSubmitTicket.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.txvTitle.setText(getString(R.string.statement_name_mismatch));
                        binding.txvSubTitle.setText(getString(R.string.statement_name_mismatch_desc));
                        binding.txvSubmitTicket.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.txvTitle.setText(getString(R.string.incomplete_statement));
                        binding.txvSubTitle.setText(getString(R.string.incomplete_statement_desc));
                        binding.txvSubmitTicket.setVisibility(View.GONE);
                        break;
                    case 3:
                        binding.txvTitle.setText(getString(R.string.transfer_amount_limit_exceed));
                        binding.txvSubTitle.setText(getString(R.string.transfer_amount_limit_exceed_desc));
                        binding.txvSubmitTicket.setVisibility(View.GONE);
                        break;
                    // The button label is never set in this method, so its tap behaviour depends
                    // on the text the layout already holds.
                    default:
                        binding.txvTitle.setText(getString(R.string.something_wrong_capital));
                        binding.txvSubTitle.setText(getString(R.string.retry_exceeded_desc));
                        binding.txvSubmitTicket.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides by comparing the button's current text with string resources, so a label set from an
     * extra that equals one of these strings triggers the same action.
     */
    public static void navigateFromButton(DraneniaErrorActivity activity) {
        try {
            if (activity.binding.btnOkay.getText().toString().equalsIgnoreCase(activity.getString(R.string.go_to_dashboard))) {
                // money_transfer and goal open the dashboard with UI "Dashboard"; any other or
                // missing fromType uses "ProTrade".
                if ("money_transfer".equalsIgnoreCase(activity.fromType) || "goal".equalsIgnoreCase(activity.fromType)) {
                    // The remote-config flag selects the Flutter route, which alone receives the
                    // "route" extra, over CommonOnBoardingActivity; all four branches otherwise
                    // pass the same extras.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        // Forwards this screen's own launching Intent as a Parcelable extra under
                        // component_name.
                        intent.putExtra("component_name", activity.getIntent());
                        intent.putExtra("UI", "Dashboard");
                        // NEW_TASK with CLEAR_TOP clears activities above an existing dashboard
                        // instance, and finish removes this screen as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", activity.getIntent());
                        intent.putExtra("UI", "Dashboard");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", activity.getIntent());
                        intent.putExtra("UI", "ProTrade");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", activity.getIntent());
                        intent.putExtra("UI", "ProTrade");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            } else if (activity.binding.btnOkay.getText().toString().equalsIgnoreCase(activity.getString(R.string.okay))) {
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                activity.finish();
            } else {
                // Any other label, such as retry or re-upload, reports RESULT_OK with an empty
                // Intent so the caller can repeat its step.
                activity.setResult(RESULT_OK, new Intent());
                activity.finish();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // On the create_sr path super is skipped, so back does nothing and the button is the only
        // exit; for example from="Create_SR" blocks back, while from="" allows it.
        if (from == null || from.isEmpty() || !from.equalsIgnoreCase("create_sr")) {
            super.onBackPressed();
        }
    }
}
