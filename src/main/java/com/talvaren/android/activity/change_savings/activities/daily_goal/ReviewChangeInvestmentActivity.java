/*
 * Shows a review screen for a change-savings setup and saves it to the server when the user
 * confirms. onCreate reads the launching Intent's extras into fields, fills the header, then init
 * binds the views and setupPaymentSection lays out the rows for the chosen flow, so the extras
 * must be read before the views are configured. The confirm button builds a PortfolioConfig from
 * the same fields and either creates a new config or updates the existing one by id. Server
 * replies come back through the ApiCallback methods, where onError2 moves on to the dashboard or
 * onboarding screen. onStringChanged updates daily_goal, which the next confirm sends.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.ConfirmationActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ScreenStackManager;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.PaymentMethodAdapter;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.callback4.StringListener;

public class ReviewChangeInvestmentActivity extends BaseActivity implements ApiCallback, StringListener{

    public static final int DEFAULT_STATE = 0;

    // Header views (from included half_blue_layout)
    private TextView common_header, commonheader_content, common_navigation;
    private ImageView backbuttonIv, commonLoaderIv, commonPatternsIv;
    private View commonupperhalf;

    /**
     * Picks the save path on confirm: empty (the default when the extra is absent) creates a new
     * config, anything else updates the config with this id.
     */
    private String changeConfigId = "";
    /**
     * Flow marker compared case-insensitively against "smspermission" and "nosmspermission"; it
     * decides which rows are shown and whether the request is "sms_on" or "sms_off".
     */
    private String from = "";
    private String value = "";
    /**
     * Shown as the debit account and sent as-is; a case-insensitive match with R.string.yesbank
     * also sets the yes-bank flag in the request.
     */
    private String debit_bank = "";
    /**
     * Shown with an "x" suffix, so 3 is displayed as "3x", and sent as a string, "3", on the SMS
     * path only.
     */
    private int multiplier = 0;
    /**
     * Display text of the daily goal, which may hold "," and "₹"; these are stripped before
     * sending, so "₹1,000" goes out as "1000".
     */
    private String daily_goal = "";
    private boolean changeConfigStatus = false;
    private RestRepository repository;

    /**
     * Each of the three source lists starts empty and is replaced by the Intent's list only when
     * that extra is present.
     */
    ArrayList<BankSourceListResponse.BankSourceDataItem> bank_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> card_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> wallet_list = new ArrayList<>();
    /**
     * Built by appending the bank, then card, then wallet entries, which fixes the row order in
     * the payment method list.
     */
    ArrayList<BankSourceListResponse.BankSourceDataItem> payment_linked_list = new ArrayList<>();

    private String link_card_acc_wallet;

    private TextView  tvSavingsTypeValue, txv_daily_goal, tvDebitAccountValue, txv_multipler,tooltipTV, tvSavingsTypeEdit, tvDebitAccountEdit, txv_edit_daily_goal, txv_edit_multipler, editTv;
    private Button confirm_btn;
    private RecyclerView rv_payment_linked;
    private Switch switch_savings_type;
    private ImageView img_saving_type_info;
    private ConstraintLayout cl_payment_method_linked, cl_daily_goal, cl_multipler;

    /**
     * One sheet instance serves both the savings-type info icon and the daily goal editor; the
     * isAdded checks mean that while either is showing, a tap on the other does nothing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before init, because setupPaymentSection reads from,
        // multiplier, daily_goal and the source lists; any exception is only printed, leaving a
        // partly set-up screen rather than a crash.
        try {
            ScreenStackManager.pushScreen(this, "ReviewChangeInvestmentActivity");
            setContentView(R.layout.activity_review_change_investment);
            b_2.logScreenOpen("ReviewChangeInvestment");
            repository = RestRepository.getInstance();
            readIntentExtras();
            setupHeader();
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("ReviewChangeInvestment");
    }

    /**
     * Copies each known extra into its field only when the key is present, so missing keys keep
     * their defaults: empty strings, 0, false or an empty list.
     */
    public final void readIntentExtras() {
        try {
            // All reads share one try, so an exception on one key stops the remaining reads and
            // those fields keep their defaults.
            if (getIntent() != null) {
                if (getIntent().getExtras().containsKey("change_config_id")) {
                    changeConfigId = getIntent().getStringExtra("change_config_id");
                }
                if (getIntent().getExtras().containsKey("change_config_status")) {
                    changeConfigStatus = getIntent().getBooleanExtra("change_config_status", false);
                }
                if (getIntent().getExtras().containsKey("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent().getExtras().containsKey("link_card_acc_wallet")) {
                    link_card_acc_wallet = getIntent().getStringExtra("link_card_acc_wallet");
                }
                if (getIntent().getExtras().containsKey("value")) {
                    value = getIntent().getStringExtra("value");
                }
                if (getIntent().getExtras().containsKey("debit_bank")) {
                    debit_bank = getIntent().getStringExtra("debit_bank");
                }
                if (getIntent().getExtras().containsKey("multiplier")) {
                    multiplier = getIntent().getIntExtra("multiplier",0);
                }
                if (getIntent().getExtras().containsKey("daily_goal")) {
                    daily_goal = getIntent().getStringExtra("daily_goal");
                }
                // The list extras are checked with hasExtra and read as parcelable lists from the
                // extras bundle, unlike the scalar keys above.
                if (getIntent().hasExtra("bank_list")) {
                    bank_list = getIntent().getExtras().getParcelableArrayList("bank_list");
                }
                if (getIntent().hasExtra("card_list")) {
                    card_list = getIntent().getExtras().getParcelableArrayList("card_list");
                }
                if (getIntent().hasExtra("wallet_list")) {
                    wallet_list = getIntent().getExtras().getParcelableArrayList("wallet_list");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views first; setupPaymentSection is called only after that, because it changes
     * visibility and text on these views.
     */
    public final void init(){
        try
        {
            tvSavingsTypeValue = findViewById(R.id.tvSavingsTypeValue);
            img_saving_type_info = findViewById(R.id.img_saving_type_info);
            switch_savings_type = findViewById(R.id.switch_savings_type);
            cl_payment_method_linked = findViewById(R.id.cl_payment_method_linked);
            rv_payment_linked = findViewById(R.id.rv_payment_linked);
            tvDebitAccountValue = findViewById(R.id.tvDebitAccountValue);
            tvDebitAccountValue = findViewById(R.id.tvDebitAccountValue);
            tvDebitAccountEdit = findViewById(R.id.tvDebitAccountEdit);
            cl_daily_goal = findViewById(R.id.cl_daily_goal);
            txv_daily_goal = findViewById(R.id.txv_daily_goal);
            txv_edit_daily_goal = findViewById(R.id.txv_edit_daily_goal);
            cl_multipler = findViewById(R.id.cl_multipler);
            txv_multipler = findViewById(R.id.txv_multipler);
            txv_edit_multipler = findViewById(R.id.txv_edit_multipler);
            confirm_btn = findViewById(R.id.confirm_btn);
            setupPaymentSection();

            // Opens the shared sheet with viewType "saving_type_info" to show the savings-type
            // explanation.
            img_saving_type_info.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logInfoClick("ReviewChangeInvestment", "SavingsType");
                    try {
                        if (!bottomSheetFragment.isAdded()) {
                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                            Bundle bundleSheet = new Bundle();
                            bundleSheet.putString("viewType", "saving_type_info");
                            bottomSheetFragment.setArguments(bundleSheet);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The click always forces the switch back to checked, so it cannot be left off from
            // this screen; it logs IS_CHECKED as "True" and opens ConfirmationActivity with the
            // same "from" value.
            switch_savings_type.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString(AnalyticsKeys.SCREEN_NAME, "ReviewChangeInvestment");
                    analyticsBundle.putString(AnalyticsKeys.IS_CHECKED, "True");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REVIEW_CHANGE_SELECT_SAVINGS_TYPE_CLICK, analyticsBundle);
                    getSwitchSavingsType().setChecked(true);
                    Intent intent = new Intent(ReviewChangeInvestmentActivity.this, ConfirmationActivity.class);
                    intent.putExtra("from", getFrom());
                    startActivity(intent);
                }
            });

            // Editing the daily goal reuses the shared sheet through openDailyGoalSheet.
            txv_edit_daily_goal.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logEditClick("ReviewChangeInvestment", "DailySavings");
                    openDailyGoalSheet();
                }
            });

            // Both branches build the request from the current field values, so an edited daily
            // goal is included.
            confirm_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logConfirmClick("ReviewChangeInvestment");
                    if (getChangeConfigId().isEmpty() || getChangeConfigId().equalsIgnoreCase("")){
                        // No existing config id: create a new change investment config
                        RestRepository repo = getRepository();
                        PortfolioConfig config = buildChangeConfigRequest();
                        // The string "v2/change_investment_config" is also the request tag that
                        // onError2 and onComplete match to route the reply.
                        repo.executeRequest("v2/change_investment_config", ReviewChangeInvestmentActivity.this,repo.apiInterfaceChangeSavings.changeInvestmentConfigV2(ApplicationData.instance.getAccessToken(), config));

                    }else {
                        // Update path: the config is turned into a Gson JsonObject tree and posted
                        // with the config id passed separately, under the tag
                        // "v2/change_investment_config/{id}".
                        RestRepository repo = getRepository();
                        PortfolioConfig config = buildChangeConfigRequest();
                        Gson gson = new Gson();
                        JsonObject body = (JsonObject) gson.toJsonTree(config);
                        repo.postSavingsByUrl("v2/change_investment_config/{id}", ReviewChangeInvestmentActivity.this, body, getChangeConfigId());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * For "smspermission" the daily goal row is hidden and the multiplier shown; for
     * "nosmspermission" the payment method and multiplier rows are hidden and the daily goal
     * shown. Any other value hides nothing and leaves the switch unchanged.
     */
    public final void setupPaymentSection(){

        try {
            // Configure UI based on 'from' flow
            if (from.equalsIgnoreCase("smspermission")) {
                switch_savings_type.setChecked(true);
                cl_daily_goal.setVisibility(View.GONE);
                tvSavingsTypeValue.setText("SMS On");
                txv_multipler.setText(multiplier+ "x");
            } else if (from.equalsIgnoreCase("nosmspermission")) {
                switch_savings_type.setChecked(true);
                cl_payment_method_linked.setVisibility(View.GONE);
                cl_multipler.setVisibility(View.GONE);
                tvSavingsTypeValue.setText("Daily Savings");
                txv_daily_goal.setText(daily_goal);
            }
            // The debit account and payment method list are filled in every flow, even when their
            // section is hidden.
            tvDebitAccountValue.setText(debit_bank);

            payment_linked_list.addAll(bank_list);
            payment_linked_list.addAll(card_list);
            payment_linked_list.addAll(wallet_list);

            // The adapter receives the merged list built just above, so the rows appear as all
            // banks, then cards, then wallets.
            PaymentMethodAdapter adapter = new PaymentMethodAdapter(ReviewChangeInvestmentActivity.this,payment_linked_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ReviewChangeInvestmentActivity.this);
            rv_payment_linked.setLayoutManager(layoutManager);
            rv_payment_linked.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the header views inside the included half_blue_layout rather than the activity
     * root, sets the review title and description, and hides the step icon, navigation text and
     * logo.
     */
    public final void setupHeader() {
        try {
            commonupperhalf = findViewById(R.id.half_blue_layout);
            common_header = commonupperhalf.findViewById(R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
            commonLoaderIv = commonupperhalf.findViewById(R.id.common_step_icon);
            commonPatternsIv = commonupperhalf.findViewById(R.id.image_logo);
            backbuttonIv = commonupperhalf.findViewById(R.id.back);
            common_header.setText(R.string.review_change_investment_settings);
            commonheader_content.setText(R.string.review_change_investment_settings_desc);
            commonheader_content.setVisibility(View.VISIBLE);
            commonLoaderIv.setVisibility(View.GONE);
            common_navigation.setVisibility(View.GONE);
            commonPatternsIv.setVisibility(View.GONE);
            // Back only finishes this activity; nothing is saved.
            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current daily_goal text as "value" together with viewType "daily_savings", so the
     * sheet gets the amount currently shown.
     */
    private void openDailyGoalSheet() {
        try {
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                Bundle bundleSheet = new Bundle();
                bundleSheet.putString("viewType", "daily_savings");
                bundleSheet.putString("value",daily_goal);
                bottomSheetFragment.setArguments(bundleSheet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the current fields. The SMS flow sends the multiplier and no
     * daily amount; every other flow sends the cleaned daily amount and no multiplier. If anything
     * throws, an empty PortfolioConfig is returned and the request is still sent.
     */
    private PortfolioConfig buildChangeConfigRequest() {

        PortfolioConfig portfolioConfig;
        try{
            portfolioConfig = new PortfolioConfig();
            boolean yesBankUser = false;
            if (debit_bank.equalsIgnoreCase(getString(R.string.yesbank))) {
                yesBankUser = true;
            }

            // Change savings is marked as enabled on both paths.
            portfolioConfig.setChangeSavingsEnabled(true);

            // Only the exact flow "smspermission", ignoring case, gives "sms_on";
            // "nosmspermission", an empty value or any other text gives "sms_off".
            if (from.equalsIgnoreCase("smspermission")) {
                portfolioConfig.setChangeInvestmentType("sms_on");
                portfolioConfig.setSmsReadAccess(true);
                portfolioConfig.setMultiplier(String.valueOf(multiplier));
                portfolioConfig.setYesBankUser(yesBankUser);
                portfolioConfig.setDebitBank(debit_bank);
            } else {
                portfolioConfig.setChangeInvestmentType("sms_off");
                portfolioConfig.setSmsReadAccess(false);
                // Removes every comma and rupee sign, for example "₹2,500" becomes "2500"; other
                // characters, such as spaces, stay in.
                portfolioConfig.setDailyDeductionAmount(daily_goal.replaceAll(",","").replaceAll("₹",""));
                portfolioConfig.setYesBankUser(yesBankUser);
                portfolioConfig.setDebitBank(debit_bank);
            }

            new Gson().toJson(portfolioConfig);

        }catch (Exception e){
            e.printStackTrace();
            portfolioConfig = new PortfolioConfig();
        }
        return portfolioConfig;

    }

    /**
     * Successful saves are handled here. Each success branch shows the server message, starts the
     * next screen with CLEAR_TOP and NEW_TASK, passes this screen's Intent as "component_name"
     * with UI "change", and finishes. Any other URL gets the generic error toast.
     */
    @Override
    public void onError2(Object obj, String url) {

        try {
            // Navigation on the create path happens here when the returned ErrorResponse2 has
            // status true. A null response or false status leaves the user on this screen with the
            // generic error.
            if (url.equalsIgnoreCase("v2/change_investment_config")) {

                // If obj is not an ErrorResponse2, the cast throws and the outer catch swallows
                // it, so no toast is shown.
                ErrorResponse2 errorResponse = (ErrorResponse2) obj;
                if (errorResponse != null){
                    if (errorResponse.getStatus()){
                        Toast.makeText(this,errorResponse.getMessage(),Toast.LENGTH_SHORT).show();
                        // A remote config flag chooses the destination: the Flutter entry activity
                        // with route "home_dashboard" when enabled, otherwise
                        // CommonOnBoardingActivity.
                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                            Intent dashboardIntent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                            dashboardIntent.putExtra("route", "home_dashboard");
                            dashboardIntent.putExtra("component_name", getIntent());
                            dashboardIntent.putExtra("UI","change");
                            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dashboardIntent);
                            finish();
                        }else {
                            Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                            intent.putExtra("component_name", getIntent());
                            intent.putExtra("UI","change");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
                }


            } else if (url.equalsIgnoreCase("v2/change_investment_config/{id}")) {

                // The update path is stricter than the create path: it needs status true, a
                // non-null error status with code "00000", and a non-null message before it moves
                // on.
                ErrorResponse2 errorResponse = (ErrorResponse2) obj;
                // For example, status true with error code "00001" fails this check and shows the
                // generic error, while the same reply on the create path would still move on.
                if (errorResponse != null && errorResponse.getStatus() && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getErrorCode() != null && errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000") && errorResponse.getMessage() != null) {
                    Toast.makeText(this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        Intent dashboardIntent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                        dashboardIntent.putExtra("route", "home_dashboard");
                        dashboardIntent.putExtra("component_name", getIntent());
                        dashboardIntent.putExtra("UI","change");
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dashboardIntent);
                        finish();
                    }else {
                        Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("UI","change");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any other request type is ignored here without a toast.
     */
    @Override
    public void onComplete(String s, String requestType) {
        // For the create and update URLs this callback only shows the generic error.
        if (requestType.equalsIgnoreCase("v2/change_investment_config/{id}") || requestType.equalsIgnoreCase("v2/change_investment_config")){
            Toast.makeText(this,R.string.error_message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives new daily goal text and updates both the label and daily_goal, so the next confirm
     * sends it and the sheet gets it the next time it opens.
     */
    @Override
    public void onStringChanged(String message) {
        try {
            // The label is set first; if txv_daily_goal were null the exception would skip the
            // field update as well.
            txv_daily_goal.setText(message);
            this.daily_goal = message;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Getters are used by the anonymous click listeners above to read the activity's current state
     * when a click happens.
     */
    public RestRepository getRepository() {
        return repository;
    }

    public String getChangeConfigId() {
        return changeConfigId;
    }

    public String getFrom() {
        return from;
    }

    public Switch getSwitchSavingsType(){
        return switch_savings_type;
    }

}
