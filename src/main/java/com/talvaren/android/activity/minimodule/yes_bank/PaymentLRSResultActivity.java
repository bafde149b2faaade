/*
 * Shows the result of an LRS remittance payment and keeps it in step with the server's state of
 * the order. onCreate gathers user identity and intent extras, then calls setupResultView, which
 * either shows the failure layout at once or starts a java.util.Timer that runs a poll task every
 * 30 seconds. Order-details responses are handled in onError2, which stores the last tracked
 * status code, sends a front-end log through the repository and switches the layout through
 * showSuccessState, showRejectedState or an inline submitted layout. Some codes stop the timer
 * through cancelTimer and others leave polling running. The main button's current label decides
 * whether a tap goes back or to the dashboard, so each layout method also sets what that button
 * does.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;

import com.google.gson.JsonObject;

import java.util.Timer;

import apipayload.SdkLogRequest;
import compat.ColorUtils;
import app.binding.TransactionStatusBinding;
import unnamed.BundleUtil;

/**
 * Shows the outcome of an LRS remittance payment. Unless the remittance has already failed, the order
 * details are polled until a final status arrives; a failed remittance shows its discard reason
 * with a retry button.
 * <p>
 * <b>{@code fromType} intent extra, as used by the dashboard and order-history links:</b>
 * <ul>
 *   <li>{@code "UPIPaymentStatusSuccess"} — dashboard opens with {@code "UI"} = {@code "ProTrade"}; order history gets {@code "productType"} = {@code "pro"}.</li>
 *   <li>{@code "MoneyTransferAddFunds"} and {@code "money_transfer"} — dashboard opens with {@code "UI"} = {@code "Dashboard"}; order history gets {@code "productType"} = {@code "pro"}.</li>
 *   <li>{@code "goal"} — dashboard opens with {@code "UI"} = {@code "Goal"}; order history gets {@code "productType"} = {@code "goal"}.</li>
 *   <li>{@code "change_savings"} — order history gets {@code "productType"} = {@code "change_savings"}; the dashboard link does not navigate.</li>
 * </ul>
 */
public class PaymentLRSResultActivity extends BaseActivity implements ApiCallback {
    /**
     * The states rewrite views on this one layout rather than swapping layouts, so any view a
     * state leaves untouched keeps whatever an earlier state or the layout default gave it.
     */
    TransactionStatusBinding binding;

    /**
     * Null until readIntentExtras finds a non-null "fromType" extra. The click handlers compare it
     * case-insensitively.
     */
    private String fromType;
    private String orderId;
    private String orderNumber;
    private String viewType;
    private String status;
    private double transferAmount;
    private String userType;
    private String userPhone;
    private String userUUId;


    /**
     * Comes from the "remittanceFailed" extra. When true, setupResultView shows the failure layout
     * straight away and never creates the timer.
     */
    private boolean remittanceFailed = false;
    private String discardReason;
    private RestRepository repository;
    /**
     * Created only on the non-failed path, so it stays null for a failed remittance. cancelTimer
     * checks for that case.
     */
    private Timer timer;
    /**
     * Last tracked status code seen in an order-details response. It is not reset between
     * responses, so a response with no tracked entry keeps the previous value. The starting 0
     * matches no tracked code and leads to the default success layout.
     */
    private int approvedStatusOrder = 0;
    /**
     * Period in milliseconds passed to scheduleAtFixedRate. 30000 ms means one run every 30
     * seconds, with the first run having no delay.
     */
    private int mInterval = 30000;
    Runnable mUPIPaymentChecker;
    private Handler mUPIPaymentHandler = new Handler();
    /**
     * Set only from an order-details response that carries a non-empty date. The layout methods
     * re-show the estimated-date row only once this is non-null.
     */
    private String estimatedDepositDate;
    /**
     * Increased before each order-details request and sent as ApiCallCount in the front-end log.
     * The log for the first response therefore reports 1, provided no earlier request was made.
     */
    private int orderDetailsCallCount = 0;
    private double depositAmount;
    private String fundingAmount;
    private String transactionID;
    private OrderDetailsResponse proOrderDetailsResponse;
    /**
     * Both objects are rebuilt on each order-details response and form the request and response
     * halves of the front-end log.
     */
    JsonObject api_request,api_response;
    /**
     * Stage label set on every front-end log this screen sends.
     */
    private String stage_name = "LRS_PAYMENT";
    private String paymentScheduleId;

    /**
     * Inflates the result layout, resolves user identity from {@link ApplicationData},
     * obtains the {@link RestRepository}, reads intent extras, starts polling or shows the failure UI,
     * wires the click handlers and sets up the submit-ticket link.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransactionStatusBinding.inflate(getLayoutInflater());;
        setContentView(binding.getRoot());
        // Runs before the try block, so the status bar colour is applied even if everything after
        // it fails.
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        try {

            // Each step of the chain is null-checked. Without a loaded user config, userType,
            // userPhone and userUUId stay null, and the log's user_details then carry null values.
            if(ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getUser() != null) {

                // "ETB" for an existing customer and "NTB" otherwise. Within this class the value
                // is used only as user_type in the front-end log.
                if(ApplicationData.instance.getUserConfigResponse().getUser().isExistingCustomer()){
                    userType = "ETB";
                } else {
                    userType = "NTB";
                }

                if (ApplicationData.instance.getUserConfigResponse().getUser().getPhoneNumber() != null) {

                    userPhone = ApplicationData.instance.getUserConfigResponse().getUser().getPhoneNumber();
                }

                if (ApplicationData.instance.getUserConfigResponse().getUser().getUserUuid() != null) {

                    userUUId = ApplicationData.instance.getUserConfigResponse().getUser().getUserUuid();
                }
            }

            // Must be set before setupResultView starts polling, because fetchOrderDetails and the
            // log call in onError2 both go through this field.
            repository = RestRepository.getInstance();

            // Must run before setupResultView, which branches on remittanceFailed and builds its
            // text from depositAmount and discardReason. If this throws, the outer catch below
            // skips everything that follows it.
            readIntentExtras();
            setupResultView();

            TextView linkTextView = binding.txvSubmitTicket;
            String fullText = getString(R.string.have_issues_submit_a_ticket);
            String linkText;
            // The link wording must be an exact substring of the localized string. The Hindi
            // wording is used when the app language is "hi" and the English wording otherwise.
            if(AppUtils.getAppLanguage(this).equalsIgnoreCase("hi")){
                linkText ="टिकट जमा करे";
            }else{
                linkText ="submit a ticket";
            }

            // Opens the support screen when the linked part is tapped. A failure in tracking or
            // navigation is caught and reported as a Mixpanel error instead of crashing the
            // screen.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    try {
                        MixpanelEvents.trackSectionStatus(PaymentLRSResultActivity.this, "get support", "PaymentLRSResultActivity", true);
                        Intent intent = new Intent(PaymentLRSResultActivity.this, SupportActivity.class);
                        startActivity(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                        MixpanelEvents.trackError(PaymentLRSResultActivity.this, "get support", "PaymentLRSResultActivity", false, BundleUtil.getErrorMessage(e,""));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link styling and only turns off the underline.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // The inner try keeps a failure in building the span from reaching the outer catch, so
            // the rest of onCreate is unaffected.
            try {
                SpannableString spannableString = new SpannableString(fullText);
                // start is the first occurrence and end is the end of the last occurrence, so with
                // a single occurrence the span covers exactly the link wording. For example, if
                // the 15-character "submit a ticket" begins at index 13, the span runs from 13 to
                // 28. If the wording is missing, indexOf gives -1, and any exception that follows
                // is caught, leaving the view's existing text in place.
                int start = fullText.indexOf(linkText);
                int end = fullText.lastIndexOf(linkText) + linkText.length();
                NumberFormatUtils.applyClickableSpan(clickableSpan, spannableString, start, end, R.font.manrope_bold, linkTextView, this);
                linkTextView.setText(spannableString);
                // LinkMovementMethod routes taps on the span to its onClick. Without it the link
                // text would not react to taps.
                linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }catch (Exception e){
                e.printStackTrace();
            }
            
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Accessor for {@link #fromType}, set from intent extras, used by the {@code txvGoToDashboard}
     * and {@code txvOrderHistory} click handlers.
     */
    public static String getFromType(PaymentLRSResultActivity mainActivity){
        return mainActivity.fromType;
    }
    /** Number of times the order-details endpoint has been called by this screen. */
    public static int getOrderDetailsCallCount(PaymentLRSResultActivity mainActivity){
        return mainActivity.orderDetailsCallCount;
    }
    /** Id of the order being tracked, passed on to the order-history screen. */
    public static String getOrderId(PaymentLRSResultActivity mainActivity){
        return mainActivity.orderId;
    }
    /** Number of the order being tracked. */
    public static String getOrderNumber(PaymentLRSResultActivity mainActivity){
        return mainActivity.orderNumber;
    }

    /**
     * Sets up the UI for either the failed-remittance case or starts polling the order status,
     * then installs the click listeners.
     */
    public final void setupResultView() {
        String payloadAmount = "";
        try{
            // Failure subtitle: the first localized part, the rupee sign, depositAmount as
            // formatted by formatTwoDecimals, then the second localized part. It is built on both
            // paths but shown only when the remittance failed. depositAmount is 0.0 when the extra
            // was absent.
            StringBuilder messageDR = new StringBuilder();
            messageDR.append(getResources().getString(R.string.your_remittance_request)).append(" ");
            messageDR.append(getResources().getString(R.string.rupee_symbol));
            messageDR.append(NumberFormatUtils.formatTwoDecimals(depositAmount)).append(" ");
            messageDR.append(getResources().getString(R.string.your_remittance_request1));
            payloadAmount = messageDR.toString();
            // Set on both paths. Only the failure branch makes the reason row visible.
            binding.txvFailureReason.setText(discardReason);
            // The failure layout is final: no timer starts, and the retry_payment label makes a
            // tap on the main button finish this screen.
            if (remittanceFailed) {
                binding.mainCL.setVisibility(View.VISIBLE);
                binding.llFailureReason.setVisibility(View.VISIBLE);
                binding.txvGoToDashboard.setVisibility(View.VISIBLE);
                binding.llUpiEstDate.setVisibility(View.GONE);
                binding.llTransferAmount.setVisibility(View.GONE);
                binding.txvSubmitTicket.setVisibility(View.GONE);
                binding.view.setVisibility(View.GONE);
                binding.txvOrderHistory.setVisibility(View.GONE);
                binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(PaymentLRSResultActivity.this, R.drawable.img_something_wrong_reload));
                binding.txvTitle.setText(getResources().getString(R.string.transaction_processing_error));
                binding.txvSubTitle.setText(payloadAmount);
                binding.btnGoTo.setText(getResources().getString(R.string.retry_payment));
            } else {
                try {
                    // A fixed-rate schedule with zero initial delay runs the poll task at once,
                    // then every mInterval ms on the Timer's own background thread, until
                    // cancelTimer runs. A new Timer is made on each call, so any earlier one is no
                    // longer referenced by the field.
                    timer = new Timer();
                    timer.scheduleAtFixedRate(new LrsResultPollTask(this), 0, mInterval);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            // The only state this listener reads is the button's current label. If the last layout
            // method set retry_payment, a tap finishes the screen; any other label sends the user
            // to the home dashboard. Changing which label a layout method sets therefore changes
            // what this button does.
            binding.btnGoTo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        if (binding.btnGoTo.getText().toString().equalsIgnoreCase(getString(R.string.retry_payment))) {
                            MixpanelEvents.trackSectionStatus(PaymentLRSResultActivity.this, "retry", "PaymentLRSResultActivity", true);
                            // Only finish() is called, so the user lands on whichever activity
                            // sits below this one in the task.
                            finish();
                        } else {
                            MixpanelEvents.trackSectionStatus(PaymentLRSResultActivity.this, "go to dashboard", "PaymentLRSResultActivity", true);
                            // The remote-config flag chooses between the Flutter home route and
                            // the legacy onboarding host. Both receive the launching intent as
                            // component_name and clear the task, so this screen cannot be returned
                            // to.
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only the failure layout makes this link visible. Every order-status layout hides it.
            binding.txvGoToDashboard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    // Continue-flow analytics fire only when the launcher set
                    // continueWhereYouLeft. The continueFromLeft extra is passed through as their
                    // flag.
                    if (getIntent().getBooleanExtra("continueWhereYouLeft", false)) {
                        AnalyticsTracker.sendContinueEvent(PaymentLRSResultActivity.this, "go to dashboard", "PaymentLRSResultActivity", getIntent().getBooleanExtra("continueFromLeft", false));
                        MixpanelEvents.trackContinueFlow(PaymentLRSResultActivity.this, "go to dashboard", "PaymentLRSResultActivity", getIntent().getBooleanExtra("continueFromLeft", false));
                    }

                    // Each recognised fromType picks the UI extra for the dashboard. An
                    // unrecognised value matches none of the branches, and the tap does nothing
                    // beyond the analytics above.
                    if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("UPIPaymentStatusSuccess")) {
                        try {
                            // The poller is stopped before navigating, so it does not keep firing
                            // for a screen the user is leaving.
                            cancelTimer();
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "ProTrade");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "ProTrade");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("MoneyTransferAddFunds")
                            || getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("money_transfer")) {
                        try {
                            cancelTimer();
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Dashboard");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Dashboard");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("goal")) {
                        try {
                            cancelTimer();
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Goal");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PaymentLRSResultActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Goal");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            // Opens the order detail screen. It passes the current orderId and orderNumber, which
            // onError2 may already have replaced with the values from a response.
            binding.txvOrderHistory.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    try{

                        MixpanelEvents.trackSectionStatus(PaymentLRSResultActivity.this,"Check transaction history", "PaymentLRSResultActivity", true);
                        AnalyticsTracker.sendStatusEvent(PaymentLRSResultActivity.this,"Check transaction history", "PaymentLRSResultActivity", true, "");


                        Intent intent = new Intent(PaymentLRSResultActivity.this, LrsOrderDetailsActivity.class);
                        intent.putExtra("orderId", getOrderId(PaymentLRSResultActivity.this));
                        // Concatenating with "" makes the extra a String in every case.
                        intent.putExtra("orderNumber", "" + getOrderNumber(PaymentLRSResultActivity.this));
                        // A fromType outside these four values leaves productType unset on the
                        // intent.
                        if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("UPIPaymentStatusSuccess")
                                || getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("MoneyTransferAddFunds")
                                || getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("money_transfer")) {
                            intent.putExtra("productType", "pro");
                        }   else if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("goal")) {
                            intent.putExtra("productType", "goal");
                        } else if (getFromType(PaymentLRSResultActivity.this).equalsIgnoreCase("change_savings")) {
                            intent.putExtra("productType", "change_savings");
                        }
                        startActivity(intent);

                    } catch (Exception e){
                        e.printStackTrace();
                        MixpanelEvents.trackError(PaymentLRSResultActivity.this,"Check transaction history", "PaymentLRSResultActivity", false, BundleUtil.getErrorMessage(e,""));
                        AnalyticsTracker.sendStatusEvent(PaymentLRSResultActivity.this,"Check transaction history", "PaymentLRSResultActivity", false, BundleUtil.getErrorMessage(e,""));
                    }

                }
            });
        }catch (Exception e){
            // Wrapped and rethrown unchecked. When called from onCreate, that method's catch
            // swallows it, so the screen stays open without these listeners.
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts the call and requests the "v1/order/details/" endpoint for the current LRS order number.
     */
    public static void fetchOrderDetails(PaymentLRSResultActivity tm) {
        try {
            // The counter is increased before the request, so the figure also counts requests
            // whose response never arrives.
            tm.orderDetailsCallCount = tm.orderDetailsCallCount+1;
            // The result comes back through this activity's ApiCallback methods under the name
            // "v1/order/details/", which onError2 compares case-insensitively, so the two strings
            // must stay in step. The order number sent is whatever the field holds at call time,
            // taken from the extras or from the last response.
            tm.repository.executeRequest("v1/order/details/", tm, tm.repository.apiInterfaceProOrders.getOrderDetailsByNumber(ApplicationData.instance.getAccessToken(), tm.orderNumber, AppDateUtils.getDeviceTimeZoneId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** Stops the polling timer if running and purges cancelled tasks. */
    public final void cancelTimer() {
        try {
            // timer is null when the remittance failed, because that path never creates one.
            if (timer != null) {
                // A cancelled java.util.Timer cannot schedule further tasks, so this Timer object
                // is finished. purge only drops cancelled tasks from its queue.
                timer.cancel();
                timer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Back navigation is disabled on this screen. */
    @Override
    public final void onBackPressed() {

    }

    /** Stops the order status poller when the activity is torn down. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this call, the Timer thread would keep running the poll task, which holds a
        // reference to this activity, after the activity is destroyed.
        cancelTimer();
    }

    /**
     * {@link ApiCallback} callback; nothing is done for the order-details call.
     */
    @Override
    public final void onComplete(String msg, String url) {
        // The order-details name is matched here, but the branch is empty; everything done with
        // that response happens in onError2.
        if (url.equalsIgnoreCase("v1/order/details/")) {

        }
    }

    /**
     * Handles order-details responses: shows the order data, sends the polled status to the
     * front-end logs, and switches to the rejected, success or submitted layout by the last
     * matching order status.
     */
    @Override
    public final void onError2(Object mResponse, String apiName) {
        // Only the order-details response is handled here. Any other API name is ignored.
        if (apiName.equalsIgnoreCase("v1/order/details/")) {

            if (mResponse != null) {
                // The cast relies on this API name always carrying an OrderDetailsResponse.
                OrderDetailsResponse response = (OrderDetailsResponse) mResponse;
                // A response with a false status or no data changes nothing, so the current layout
                // and the timer stay as they were.
                if (response.getStatus()) {
                    if (response.getData() != null) {
                        binding.mainCL.setVisibility(View.VISIBLE);
                        // The response's order number replaces both the one from the extras and
                        // the displayed id, so later requests and the order-history link use it.
                        if (response.getData() != null && response.getData().getOrderNumber() != null && !BundleUtil.isEmptyResponse(response)) {
                            binding.txvTranscationId.setText(response.getData().getOrderNumber());
                            orderNumber = response.getData().getOrderNumber();
                        }

                        // An empty orderId in the response leaves the earlier value in place.
                        if (response.getData() != null && response.getData().getOrderId() != null && !response.getData().getOrderId().isEmpty()) {
                            orderId = response.getData().getOrderId();
                        }

                        if (response.getData() != null && response.getData().getEstimatedDepositDate() != null && !response.getData().getEstimatedDepositDate().isEmpty()) {
                            // The assignment inside setText both stores the date for the layout
                            // methods and displays it.
                            binding.txvEstDate.setText(estimatedDepositDate = response.getData().getEstimatedDepositDate());
                        } else {
                            // Without a date the row is hidden here. The layout methods re-show it
                            // only if a date was stored from an earlier response.
                            binding.llUpiEstDate.setVisibility(View.GONE);
                        }

                        if (response.getData() != null && response.getData().getRemittanceObject() != null) {
                            // Shows the remittance's total transfer amount, which replaces the
                            // text set from the transferAmount extra at start.
                            binding.txvTransferAmount.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(response.getData().getRemittanceObject().getTotalTransferAmount()));
                        }

                        // Keeps the status of the last order entry whose status is one of the tracked codes
                        for (int i = 0; i < response.getData().getOrderHistory().size(); i++) {
                            // The result follows list order, not code value. For entries with
                            // codes 34 then 6 the result is 6, which shows success but keeps
                            // polling. With 6 then 34 the result is 34, which stops the timer.
                            for (int j = 0; j < response.getData().getOrderHistory().get(i).getOrders().size(); j++) {
                                if (response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 34
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 130
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 143
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 6
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 15
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 115
                                        || response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 114){
                                    approvedStatusOrder = response.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder();
                                }
                            }
                        }
                            // A log is sent for every successful order-details response, so each
                            // poll adds one entry for as long as polling continues.
                            api_request = new JsonObject();
                            api_response = new JsonObject();

                            api_request.addProperty("OrderNumber", orderNumber);
                            // Holds the code kept by the loop, or the previous response's code (0
                            // at first) when this response had no tracked entry.
                            api_response.addProperty("statusOrder", String.valueOf(approvedStatusOrder));
                            // The log carries the transfer and deposit amounts as strings, taken
                            // from the same response when it has a remittance object.
                            if (response.getData().getRemittanceObject() != null) {
                                // The amounts are stringified doubles, so the log shows them
                                // exactly as String.valueOf prints a double.
                                api_response.addProperty("TransferAmount", String.valueOf(response.getData().getRemittanceObject().getTotalTransferAmount()));
                                api_response.addProperty("DepositAmount", String.valueOf(response.getData().getRemittanceObject().getTotalDepositAmount()));
                            }
                            // This count includes the request that produced this response and any
                            // made before it.
                            api_response.addProperty("ApiCallCount", String.valueOf(orderDetailsCallCount));
                            try {
                                // Identity fields resolved in onCreate. Any of them is null when
                                // the user config was not loaded.
                                JsonObject userDetails = new JsonObject();
                                userDetails.addProperty("user_phone", userPhone);
                                userDetails.addProperty("user_id", userUUId);
                                userDetails.addProperty("user_type", userType);
                                api_request.add("user_details", userDetails);
                                SdkLogRequest log_request = new SdkLogRequest();
                                log_request.setSdkRequest(api_request);
                                log_request.setSdkResponse(api_response);
                                // The error field is left empty because this path runs only for
                                // responses whose status is true.
                                log_request.setSdkError("");
                                log_request.setStageName(stage_name);
                                // A logging failure is caught here so it cannot stop the layout
                                // update below.
                                repository.sendFrontEndLogs(PaymentLRSResultActivity.this, log_request);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        // Only codes 34, 130, 143 and 15 stop polling. For 6, 114, 115 or any
                        // other value the layout is updated but the timer keeps running, so a
                        // later response can still move the screen to a different state.
                        if (approvedStatusOrder == 34) {
                            cancelTimer();
                            showSuccessState();
                        } else if (approvedStatusOrder == 130 || approvedStatusOrder == 143) {
                            cancelTimer();
                            showRejectedState();
                        } else if (approvedStatusOrder == 15) {
                            cancelTimer();
                            showRejectedState();
                        } else if (approvedStatusOrder == 6) {
                            showSuccessState();
                        } else if (approvedStatusOrder == 114 || approvedStatusOrder == 115) {
                            binding.txvGoToDashboard.setVisibility(View.GONE);
                            binding.txvSubmitTicket.setVisibility(View.GONE);
                            if (estimatedDepositDate != null) {
                                binding.llUpiEstDate.setVisibility(View.VISIBLE);
                            }
                            binding.llTransferAmount.setVisibility(View.VISIBLE);
                            binding.view.setVisibility(View.VISIBLE);
                            binding.txvOrderHistory.setVisibility(View.VISIBLE);
                            binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(PaymentLRSResultActivity.this, R.drawable.ic_suceessful));
                            binding.txvTitle.setText(getResources().getString(R.string.transaction_submitted_successfully));
                            binding.txvSubTitle.setText(getResources().getString(R.string.you_will_receive_a));
                            binding.btnGoTo.setText(getResources().getString(R.string.go_to_dashboard));
                        } else {
                            // Any other code, including the initial 0, shows the success layout.
                            showSuccessState();
                        }
                        }
                    }
                }
            }
    }

    /** Failure UI for a rejected order. */
    public final void showRejectedState() {
        // Hides the amount and estimated-date rows and offers the ticket link and order history
        // instead. mainCL is not touched here; onError2 has already made it visible.
        binding.txvGoToDashboard.setVisibility(View.GONE);
        binding.txvSubmitTicket.setVisibility(View.VISIBLE);
        binding.llUpiEstDate.setVisibility(View.GONE);
        binding.llTransferAmount.setVisibility(View.GONE);
        binding.view.setVisibility(View.VISIBLE);
        binding.txvOrderHistory.setVisibility(View.VISIBLE);
        binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(PaymentLRSResultActivity.this, R.drawable.img_something_wrong_reload));
        binding.txvTitle.setText(getResources().getString(R.string.your_transaction_was_rejected));
        binding.txvSubTitle.setText(getResources().getString(R.string.transection_error_description));
        // This label makes the main button's tap finish the screen rather than navigate.
        binding.btnGoTo.setText(getResources().getString(R.string.retry_payment));
    }

    /** Submitted-successfully UI, shown for completed and still pending orders. */
    public final void showSuccessState() {
        binding.txvGoToDashboard.setVisibility(View.GONE);
        binding.txvSubmitTicket.setVisibility(View.GONE);
        // estimatedDepositDate is null until a response carried a date. Until then the row keeps
        // whatever visibility onError2 or the layout gave it.
        if (estimatedDepositDate != null) {
            binding.llUpiEstDate.setVisibility(View.VISIBLE);
        }
        binding.llTransferAmount.setVisibility(View.VISIBLE);
        binding.view.setVisibility(View.VISIBLE);
        binding.txvOrderHistory.setVisibility(View.VISIBLE);
        binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(PaymentLRSResultActivity.this, R.drawable.ic_update_vkyc));
        binding.txvTitle.setText(getResources().getString(R.string.transaction_submitted_successfully));
        binding.txvSubTitle.setText(getResources().getString(R.string.you_will_receive_a));
        // This label makes the main button navigate to the dashboard instead of finishing the
        // screen.
        binding.btnGoTo.setText(getResources().getString(R.string.go_to_dashboard));
    }

    /**
     * Reads all extras, stores them in fields, and updates the {@code txvTranscationId} /
     * {@code txvTransferAmount} text on the {@link #binding}.
     */
    public final void readIntentExtras() {
        try{
        // Every extra is optional. A missing extra leaves its field at its default: null for
        // strings, 0.0 for doubles, false for the boolean.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Checking for a non-null value means a string extra that is present but null does not
            // overwrite the field.
            if (getIntent().hasExtra("orderId") && getIntent().getStringExtra("orderId") != null) {
                orderId = getIntent().getStringExtra("orderId");
            }

            if (getIntent().hasExtra("fromType") && getIntent().getStringExtra("fromType") != null) {
                fromType = getIntent().getStringExtra("fromType");
            }

            if (getIntent().hasExtra("orderNumber") && getIntent().getStringExtra("orderNumber") != null) {
                orderNumber  = getIntent().getStringExtra("orderNumber");
                // Shown immediately so the order id is visible before the first poll response
                // arrives.
                binding.txvTranscationId.setText(orderNumber);
            }

            if (getIntent().hasExtra("viewType") && getIntent().getStringExtra("viewType") != null) {
                viewType = getIntent().getStringExtra("viewType");
            }

            if (getIntent().hasExtra("status") && getIntent().getStringExtra("status") != null) {
                status = getIntent().getStringExtra("status");
            }

            if (getIntent().hasExtra("transferAmount")) {
                // Read only when present. Otherwise transferAmount stays 0.0, and the amount text
                // keeps its layout default until a response fills it.
                transferAmount = getIntent().getDoubleExtra("transferAmount", 0.0);
                binding.txvTransferAmount.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(transferAmount));
            }

            // remittanceFailed, discard_reason and depositAmount feed setupResultView, which
            // onCreate calls right after this method.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("remittanceFailed")) {
                remittanceFailed = getIntent().getBooleanExtra("remittanceFailed", false);
            }

            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("discard_reason")) {
                discardReason = getIntent().getStringExtra("discard_reason");
            }

            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("depositAmount")) {
                depositAmount = getIntent().getDoubleExtra("depositAmount",0.0);
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("transactionID")) {
                transactionID = getIntent().getStringExtra("transactionID");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("fundingAmount")) {
                fundingAmount = getIntent().getStringExtra("fundingAmount");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("paymentScheduleId")) {
                paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
            }

        }
        }catch (Exception e){
            // Rethrown unchecked. onCreate's catch then catches it, so setupResultView and the
            // ticket link are skipped for that launch.
            throw new RuntimeException(e);
        }
    }

}
