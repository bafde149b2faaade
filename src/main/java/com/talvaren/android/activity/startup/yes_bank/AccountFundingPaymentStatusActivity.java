/*
 * Shows a waiting screen while a UPI funding payment is confirmed, then opens a result screen
 * chosen by the "screenFrom" extra. onCreate reads the order and transaction extras, starts a
 * one-second Timer task and sends the first status request through RestRepository. Status replies
 * arrive in onError2. A pending status posts a recheck 30 seconds later on the Handler. Success or
 * failure calls navigateToSuccessScreen or navigateToErrorScreen, which first call
 * stopPaymentPolling so neither the Timer nor a queued recheck outlives the screen change.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.EasySavingsActivatedActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.payment2.OrderDetails;
import app.payment2.UpiConfirmationRequest;
import payment.PaymentResponse;
import compat.ColorUtils;

import java.util.Timer;

/**
 * Passes itself to RestRepository as the ApiCallback, so replies come back through onError2 and
 * onComplete, which tell endpoints apart by their path string.
 */
public class AccountFundingPaymentStatusActivity extends BaseActivity implements ApiCallback {

    public static final int DEFAULT_FLAG = 0;
    private ImageView backButton;
    private ImageView image_logo, circleLogo;
    private TextView headerTitle, subTitle, completeLater;
    /**
     * Start as empty strings so equalsIgnoreCase and isEmpty calls work when an extra is absent;
     * onCreate overwrites a field only when its key is present. The payer and payee VPAs have no
     * extra and are filled only from a status reply.
     */
    private String txnId = "", upiOneTimePaymentOrderID = "", upiOneTimePaymentOrderNumber = "",
            screenFrom = "", transferAmount = "", payer_vpa = "", payee_vpa = "", paymentScheduleId = "";
    private AppCompatTextView labelStepOneDescription;
    private AddFundsStockModel addFundsStockModel;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed rechecks run on the UI thread.
     */
    private Handler mUPIPaymentHandler = new Handler();
    private int mInterval = 30 * 1000; // 30 seconds
    private RestRepository repository;
    /**
     * Holds only the most recently posted recheck, which is what stopPaymentPolling removes from
     * the handler.
     */
    Runnable mUPIPaymentChecker;  //This is a call back
    private String stepYes = "";
    private AppCompatTextView txvApprovePayment, txvYourUpiId;
    public int seconds = 60, minutes = 9;
    private String upiID = "";
    /**
     * Created in onCreate and cancelled in stopPaymentPolling; a java.util.Timer runs its tasks on
     * its own background thread, not the UI thread.
     */
    private Timer timer;
    private String fundingAmount ="";

    // Gives the countdown task access to the approve-payment label
    public static AppCompatTextView getTxvApprovePayment(AccountFundingPaymentStatusActivity activity) {
        return activity.txvApprovePayment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_funding_payment_status_activity);
        // Paired with the logScreenExit call in onDestroy using the same "AccountFundingStatus" tag.
        androidx.datastore.preferences.b_2.logScreenOpen("AccountFundingStatus");
        repository = RestRepository.getInstance();
        AppDateUtils.applyStatusBarColor(AccountFundingPaymentStatusActivity.this, R.color.dark_blue);

        try {
            labelStepOneDescription = findViewById(R.id.label_step_one_description);
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);


            // Set Header Layout Elements
            backButton.setVisibility(View.GONE);
            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.VISIBLE);
            headerTitle.setText(getResources().getString(R.string.account_funding));
            circleLogo.setImageDrawable(ColorUtils.getDrawable(AccountFundingPaymentStatusActivity.this, R.drawable.ic_change_saving_step_two));
            subTitle.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each extra is copied only when present, so a missing key keeps the field's empty-string
        // default; "selectedStockObjectData" is only forwarded later by the fallback branch of
        // navigateToSuccessScreen.
        if(getIntent().hasExtra("txnId")) {
            txnId = getIntent().getStringExtra("txnId");
        }
        if(getIntent().hasExtra("upiOneTimePaymentOrderID")) {
            upiOneTimePaymentOrderID = getIntent().getStringExtra("upiOneTimePaymentOrderID");
        }
        if(getIntent().hasExtra("upiOneTimePaymentOrderNumber")) {
            upiOneTimePaymentOrderNumber = getIntent().getStringExtra("upiOneTimePaymentOrderNumber");
        }
        if(getIntent().hasExtra("screenFrom")) {
            screenFrom = getIntent().getStringExtra("screenFrom");
        }
        if (getIntent().hasExtra("transferAmount")) {
            transferAmount = getIntent().getStringExtra("transferAmount");
        }
        if(getIntent().hasExtra("stepYes")) {
            stepYes = getIntent().getStringExtra("stepYes");
        }
        if (getIntent().hasExtra("selectedStockObjectData")) {
            addFundsStockModel = getIntent().getExtras().getParcelable("selectedStockObjectData");
        }
        if(getIntent().hasExtra("upiID")) {
            upiID = getIntent().getStringExtra("upiID");
        }
        if(getIntent().hasExtra("paymentScheduleId")) {
            paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
        }
        if(getIntent().hasExtra("fundingAmount")) {
            fundingAmount = getIntent().getStringExtra("fundingAmount");
        }

        StringBuilder approveOnUpiApp = new StringBuilder(getResources().getString(R.string.account_funding_step_one));
        labelStepOneDescription.setText(approveOnUpiApp);

        try {

            txvApprovePayment = findViewById(R.id.txv_approve_payment);
            txvYourUpiId = findViewById(R.id.txv_your_upi_id);
            // The label text is the "your_upi_id" string with the raw upiID appended, or the label
            // alone if no upiID extra was given.
            StringBuilder upiDetails = new StringBuilder(getResources().getString(R.string.your_upi_id)).append(upiID);
            txvYourUpiId.setText(upiDetails);
            timer = new Timer();
            // Schedule the task to run every 1 second
            timer.scheduleAtFixedRate(new CountdownTimerTask(this), 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last because it branches on screenFrom and sends txnId and the order number, all of
        // which are read from the intent above.
        fetchPaymentStatus();
    }

    /**
     * Left empty without calling super, so the back key never leaves this screen; only the
     * navigate methods finish it.
     */
    @Override
    public final void onBackPressed() {
        // Do Nothing
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("AccountFundingStatus");
        // Stops the recheck and the countdown so neither fires against a destroyed activity.
        stopPaymentPolling();
    }

    //Step for checking Payment status after any interval
    public final void fetchPaymentStatus() {
        try {

            // Picks the request by screenFrom: "onBoarding" posts a JSON body, the eight listed
            // values query the UPI status endpoint, and any other value, including an empty one,
            // sends nothing, so no reply arrives and no polling starts.
            if (screenFrom.equalsIgnoreCase("onBoarding")) {
                stepYes = "vpa_confirmation";
                // buildPaymentStatusRequest takes the order number first and the transaction id
                // second, matching this call.
                repository.postToUrl(this, buildPaymentStatusRequest(upiOneTimePaymentOrderNumber, txnId), "v1/yes_bank_kyc/");
            } else if (screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("goal") || screenFrom.equalsIgnoreCase("money_transfer") ||
                    screenFrom.equalsIgnoreCase("mini_modules") || screenFrom.equalsIgnoreCase("tradesDashboard") || (screenFrom.equalsIgnoreCase("change_savings"))
                    || (screenFrom.equalsIgnoreCase("change")) || (screenFrom.equalsIgnoreCase("easy_savings"))) {
                stepYes = "upi_transaction_status_confirmation";
                // Note the opposite argument order here: transaction id first, then order number.
                repository.getUpiPaymentStatus(this, txnId, upiOneTimePaymentOrderNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object response, String url) {
        try {
            // Only replies from the UPI status endpoint are handled; replies for any other path
            // are ignored.
            if ("v2/payment/upi_payment_status/".equalsIgnoreCase(url)) {
                PaymentResponse paymentStatusResponse = (PaymentResponse) response;
                 // Returning here schedules no recheck, so a null reply or null data ends polling
                 // and leaves the screen waiting.
                 if(null == paymentStatusResponse){
                    return;
                }
                  if(null == paymentStatusResponse.getData()){
                    return;
                }
                  // A null status throws inside this chain and is caught by the outer catch, which
                  // also ends polling. A status other than the three below schedules nothing
                  // either.
                  if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_success")) {
                    // For these six sources the reply's ids, amount and VPAs replace the intent
                    // values before navigating; for "tradesDashboard" and "mini_modules" the
                    // intent values are kept.
                    if(screenFrom!=null && (screenFrom.equalsIgnoreCase("goal")||screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("money_transfer")
                            || screenFrom.equalsIgnoreCase("change_savings") || screenFrom.equalsIgnoreCase("change")||screenFrom.equalsIgnoreCase("easy_savings"))){
                        txnId=paymentStatusResponse.getData().getTransactionId();
                        upiOneTimePaymentOrderNumber= paymentStatusResponse.getData().getOrderNumber();
                        upiOneTimePaymentOrderID= paymentStatusResponse.getData().getOrderId();
                        transferAmount= paymentStatusResponse.getData().getAmount();
                        payer_vpa= paymentStatusResponse.getData().getPayerVpa();
                        payee_vpa= paymentStatusResponse.getData().getPayeeVpa();
                    }
                    navigateToSuccessScreen();
                } else if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_failed")) {
                    if(screenFrom!=null && (screenFrom.equalsIgnoreCase("goal")||screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("money_transfer")
                            || screenFrom.equalsIgnoreCase("change_savings") || screenFrom.equalsIgnoreCase("change")||screenFrom.equalsIgnoreCase("easy_savings"))){
                        txnId=paymentStatusResponse.getData().getTransactionId();
                        upiOneTimePaymentOrderNumber= paymentStatusResponse.getData().getOrderNumber();
                        upiOneTimePaymentOrderID= paymentStatusResponse.getData().getOrderId();
                        transferAmount= paymentStatusResponse.getData().getAmount();
                        payer_vpa= paymentStatusResponse.getData().getPayerVpa();
                        payee_vpa= paymentStatusResponse.getData().getPayeeVpa();
                    }
                    navigateToErrorScreen();
                } else if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_pending")) {
                    try {
                        // A new runnable is created for each pending reply and its reference
                        // replaces the previous one. Example: pending at 0 s posts a recheck for
                        // 30 s; if that is pending too, the next is posted for 60 s.
                        mUPIPaymentChecker = new PaymentStatusRunnable(this);
                        mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, mInterval);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-pads single digits with a zero, e.g. 7 gives "07" while 10 gives "10"; any value below
     * 10 gets the "0" prefix.
     */
    public final String padTwoDigits(int number) {
        try {
            return number >= 10 ? String.valueOf(number) : "0" + number;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0" + number;
    }

    @Override
    public final void onComplete(String sResponse, String apiName) {
        try {
            // A null apiName makes the String switch throw, which the catch below swallows.
            switch (apiName) {
                case "v2/payment/upi_payment_status/":
                    // A reply for the status endpoint delivered here is treated as failure: a
                    // toast is shown and the error screen opens, which also stops polling.
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    navigateToErrorScreen();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the order number and transaction id in OrderDetails inside an UpiConfirmationRequest
     * whose component, document and screen type come from its own setters, then serialises it with
     * Gson.
     */
    public final JsonObject buildPaymentStatusRequest(String orderNumber , String txnId){
        try {
            UpiConfirmationRequest status = new UpiConfirmationRequest();

            status.setDefaultComponentId();
            status.setDocumentToUpiConfirmation();
            status.setScreenTypeToUpiConfirmation();
            OrderDetails orderDetails = new OrderDetails();

            orderDetails.setOrderNumber(orderNumber);
            orderDetails.setTransactionId(txnId);

            status.setData(orderDetails);
            // Gson turns an object into a JSON object tree, which is why the cast to JsonObject
            // holds.
            return (JsonObject) new Gson().toJsonTree(status);

        } catch (Exception ex) {
            // Any failure while building returns this helper's value instead of throwing, so the
            // caller always gets a result.
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Removes the queued recheck and cancels the Timer. It runs on every navigation and again in
     * onDestroy, so it must tolerate being called twice.
     */
    public final void stopPaymentPolling() {
        try {
            if (null != mUPIPaymentHandler)
                mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
            if (null != timer) {
                timer.cancel();
                timer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void navigateToErrorScreen() {
        // Polling is stopped before a branch is chosen, so no recheck can start a second screen
        // after this one.
        stopPaymentPolling();
        // These three sources open the shared result screen with "StatusError" and the refreshed
        // transaction details. Unlike "money_transfer", they pass no orderId.
        if(screenFrom != null && (screenFrom.equalsIgnoreCase("change_savings") || screenFrom.equalsIgnoreCase("change") || screenFrom.equalsIgnoreCase("easy_savings"))){
            Intent intent = new Intent(AccountFundingPaymentStatusActivity.this, TransactionResultActivity.class);
            intent.putExtra("viewType", "StatusError");
            intent.putExtra("transactionID", txnId);
            intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
            intent.putExtra("transferAmount", transferAmount);
            intent.putExtra("payer_vpa", payer_vpa);
            intent.putExtra("payee_vpa", payee_vpa);
            startActivity(intent);
            finish();
            return;
        }
        else if(screenFrom != null && screenFrom.equalsIgnoreCase("money_transfer")){

            MixpanelEvents.trackSectionStatus(AccountFundingPaymentStatusActivity.this, "Check transaction history", "AccountFundingPaymentStatusActivity", true);
            AnalyticsTracker.sendStatusEvent(AccountFundingPaymentStatusActivity.this, "Check transaction history", "AccountFundingPaymentStatusActivity", true,"");
            Intent intent = new Intent(AccountFundingPaymentStatusActivity.this, NewGenStatusOrderDetailsPaymentsActivity.class);
            intent.putExtra("viewType", "StatusError");
            intent.putExtra("transactionID", txnId);
            intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
            intent.putExtra("orderId", upiOneTimePaymentOrderID);
            intent.putExtra("transferAmount", transferAmount);
            intent.putExtra("payer_vpa", payer_vpa);
            intent.putExtra("payee_vpa", payee_vpa);
            startActivity(intent);
            finish();
            return;
        }
        // Any other source, including "onBoarding", "goal" and "pro", gets a generic failure
        // screen with no transaction extras.
        Intent intent = null;
        //Make payment failed screen
        intent = new Intent(AccountFundingPaymentStatusActivity.this, TransactionResultActivity.class);
        intent.putExtra("viewType", "UPIPaymentStatusError");

        startActivity(intent);
        finish();
    }

    public final void navigateToSuccessScreen() {
        Intent intent = null;
        try {
            // Stops polling first, inside the try, so an exception later in a branch still leaves
            // the timer and recheck cancelled.
            stopPaymentPolling();
            // Sources are tested in this order, and each branch starts its screen, finishes this
            // activity and returns; "goal" and "pro" therefore always take the "lrs_upi" branch
            // below.
            if (screenFrom != null && screenFrom.equalsIgnoreCase("money_transfer")) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, NewGenStatusOrderDetailsPaymentsActivity.class);
                intent.putExtra("viewType", "MoneyTransferAddFunds");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("orderId", upiOneTimePaymentOrderID);
                intent.putExtra("payer_vpa", payer_vpa);
                intent.putExtra("payee_vpa", payee_vpa);
                startActivity(intent);
                finish();
                return;
            } else if (screenFrom != null && screenFrom.equalsIgnoreCase("change")) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, TransactionResultActivity.class);
                intent.putExtra("viewType", "changeAddFunds");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                startActivity(intent);
                finish();
                return;
            } else if (screenFrom != null && screenFrom.equalsIgnoreCase("change_savings")) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, TransactionResultActivity.class);
                intent.putExtra("viewType", "ChangeSavingAddFunds");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("payer_vpa", payer_vpa);
                intent.putExtra("payee_vpa", payee_vpa);
                startActivity(intent);
                finish();
                return;
            }else if (screenFrom != null && screenFrom.equalsIgnoreCase("tradesDashboard")) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, FeesDetailsActivity.class);
                intent.putExtra("viewType", "TradesDashboardAddFunds");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("fundingAmount", fundingAmount);
                startActivity(intent);
                finish();
                return;
            }
            else if (screenFrom != null && screenFrom.equalsIgnoreCase("easy_savings")) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, EasySavingsActivatedActivity.class);
                startActivity(intent);
                finish();
                return;
            }else if (screenFrom != null && (screenFrom.equalsIgnoreCase("goal")||screenFrom.equalsIgnoreCase("pro"))) {
                MixpanelEvents.trackSectionStatus(AccountFundingPaymentStatusActivity.this, "Check transaction history", "AccountFundingPaymentStatusActivity", true);
                AnalyticsTracker.sendStatusEvent(AccountFundingPaymentStatusActivity.this, "Check transaction history", "AccountFundingPaymentStatusActivity", true,"");
                intent = new Intent(AccountFundingPaymentStatusActivity.this, NewGenStatusOrderDetailsPaymentsActivity.class);
                intent.putExtra("viewType", "lrs_upi");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("fundingAmount", fundingAmount);
                startActivity(intent);
                finish();
                return;
            }else if (txnId != null && !transferAmount.isEmpty() && upiOneTimePaymentOrderNumber != null) {
                intent = new Intent(AccountFundingPaymentStatusActivity.this, FeesDetailsActivity.class);
                if(screenFrom.equalsIgnoreCase("goal")){
                    intent.putExtra("viewType", "goal");
                    intent.putExtra("paymentScheduleId",paymentScheduleId);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes the result this activity was asked for
                    // on to the screen started here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }else{
                    intent.putExtra("viewType", "UPIPaymentStatusSuccess");
                }
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", transferAmount);
                intent.putExtra("totalDepositAmount", transferAmount);
                intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                // The parcelable read in onCreate is forwarded unchanged; it is null when the
                // extra was absent.
                intent.putExtra("selectedStockObjectData", addFundsStockModel);
                intent.putExtra("fundingAmount",fundingAmount);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
