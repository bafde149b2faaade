/*
 * Shows a progress screen while the status of a UPI payment is checked, then moves to a result
 * screen. onCreate copies order, transaction and amount details from the intent extras, starts
 * PaymentTimerTask on a one-second Timer and calls requestPaymentStatus at once. Replies tagged
 * "v2/payment/upi_payment_status/" come in through onError2 and go to handleStatusResponse. It
 * routes a success by screenFrom, sends a failure to showErrorResult, and for a pending status
 * posts PaymentStatusRefreshRunnable on the Handler after mInterval. stopPolling, which removes
 * that posted runnable and cancels the timer, runs before every hand-off and again in onDestroy.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsActivatedActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payment2.OrderDetails;
import app.payment2.UpiConfirmationRequest;
import app.binding.PaymentProgressBinding;
import payment.PaymentResponse;

import java.util.Timer;

public class PaymentUpiStatusActivity extends BaseActivity implements ApiCallback {
    protected PaymentProgressBinding binding;

    /**
     * Every string field starts as "" rather than null, so the equalsIgnoreCase calls and string
     * concatenation on them still work when an extra is missing.
     */
    protected String screenFrom = "";
    protected String txnId = "";
    protected String upiOneTimePaymentOrderID = "";
    protected String upiOneTimePaymentOrderNumber = "";
    protected String transferAmount = "";
    protected String stepYes = "";
    protected String upiID = "";
    protected String paymentScheduleId = "";
    protected String fundingAmount = "";
    protected String payer_vpa = "", payee_vpa = "";
    protected Timer timer;
    protected int seconds = 0;
    protected int minutes = 10;
    /**
     * Delay in milliseconds between a pending status reply and the next posted run: 30 * 1000 =
     * 30000 ms.
     */
    protected int mInterval = 30 * 1000; // 30 seconds
    /**
     * Created with no Looper argument while the activity is being constructed, so its posts run on
     * the thread that built the activity, normally the main thread.
     */
    private Handler mUPIPaymentHandler = new Handler();
    /**
     * Holds only the most recently posted status runnable; each pending reply replaces it, and
     * this latest one is what stopPolling removes.
     */
    Runnable mUPIPaymentChecker;
    private RestRepository repository;
    /**
     * Set from the success reply's first-payment flag; together with a wallet-flow screenFrom it
     * selects the Flutter route instead of the result screen.
     */
    private boolean isFirstTransaction = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AppDateUtils.applyStatusBarColor(PaymentUpiStatusActivity.this, R.color.grey_line);
        repository = RestRepository.getInstance();

        try {
            // Each string extra is copied only when its key exists and its value is non-null, so
            // absent extras leave the "" defaults in place.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if ((getIntent().hasExtra("screenFrom") && getIntent().getStringExtra("screenFrom") != null)) {
                    screenFrom = getIntent().getStringExtra("screenFrom");
                }
                if ((getIntent().hasExtra("txnId") && getIntent().getStringExtra("txnId") != null)) {
                    txnId = getIntent().getStringExtra("txnId");
                }
                if ((getIntent().hasExtra("upiOneTimePaymentOrderID") && getIntent().getStringExtra("upiOneTimePaymentOrderID") != null)) {
                    upiOneTimePaymentOrderID = getIntent().getStringExtra("upiOneTimePaymentOrderID");
                }
                if ((getIntent().hasExtra("upiOneTimePaymentOrderNumber") && getIntent().getStringExtra("upiOneTimePaymentOrderNumber") != null)) {
                    upiOneTimePaymentOrderNumber = getIntent().getStringExtra("upiOneTimePaymentOrderNumber");
                }
                if (getIntent().hasExtra("transferAmount")) {
                    // The amount is read as a double and kept as text, e.g. 250.5 becomes "250.5";
                    // a value stored under another type reads as the 0.0 default and becomes
                    // "0.0".
                    transferAmount = String.valueOf(getIntent().getDoubleExtra("transferAmount", 0.0));
                }
                if ((getIntent().hasExtra("stepYes") && getIntent().getStringExtra("stepYes") != null)) {
                    stepYes = getIntent().getStringExtra("stepYes");
                }
                if ((getIntent().hasExtra("upiID") && getIntent().getStringExtra("upiID") != null)) {
                    upiID = getIntent().getStringExtra("upiID");
                }
                if ((getIntent().hasExtra("paymentScheduleId") && getIntent().getStringExtra("paymentScheduleId") != null)) {
                    paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                }

                if (getIntent().hasExtra("fundingAmount")) {
                    fundingAmount = String.valueOf(getIntent().getDoubleExtra("fundingAmount", 0.0));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.txvUpiId.setText(getResources().getString(R.string.your_upi_id) + " " + upiID);
            // Runs PaymentTimerTask immediately and then every 1000 ms on the Timer's own
            // background thread, not on the main thread.
            timer = new Timer();
            timer.scheduleAtFixedRate(new PaymentTimerTask(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first status request goes out straight away; later ones follow only pending replies,
        // spaced by mInterval.
        requestPaymentStatus();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the posted runnable and cancels the timer so neither keeps running after the
        // activity is destroyed.
        stopPolling();
    }

    /**
     * Empty and without a super call, so the back button does nothing while the payment is being
     * checked.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Chooses the request by screenFrom, compared without case, and records the step in stepYes.
     * For "onBoarding" it builds an UpiConfirmationRequest carrying the order number and txnId,
     * converts it to a JsonObject with Gson and posts it. For the six payment flows it asks the
     * repository for the UPI payment status of txnId and the order number. Any other value,
     * including the "" default, sends nothing.
     */
    public void requestPaymentStatus() {
        if (screenFrom.equalsIgnoreCase("onBoarding")) {
            stepYes = "vpa_confirmation";
            JsonObject request;
            try {
                UpiConfirmationRequest confirmationRequest = new UpiConfirmationRequest();
                confirmationRequest.setScreenTypeToUpiConfirmation();
                confirmationRequest.setDefaultComponentId();
                confirmationRequest.setDocumentToUpiConfirmation();
                OrderDetails orderDetails = new OrderDetails();
                orderDetails.setOrderNumber(upiOneTimePaymentOrderNumber);
                orderDetails.setTransactionId(txnId);
                confirmationRequest.setData(orderDetails);
                request = (JsonObject) new Gson().toJsonTree(confirmationRequest);
            } catch (Exception e) {
                request = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            // onComplete and onError2 in this class act only on "v2/payment/upi_payment_status/",
            // so a reply tagged with this URL takes neither branch.
            repository.postToUrl(this, request, "v1/yes_bank_kyc/");

        } else if (screenFrom.equalsIgnoreCase("pro") ||
                screenFrom.equalsIgnoreCase("goal") ||
                screenFrom.equalsIgnoreCase("mini_modules") ||
                screenFrom.equalsIgnoreCase("change_savings") ||
                screenFrom.equalsIgnoreCase("change") ||
                screenFrom.equalsIgnoreCase("easy_savings")) {
            stepYes = "upi_transaction_status_confirmation";
            repository.getUpiPaymentStatus(this, txnId, upiOneTimePaymentOrderNumber);
        }

    }

    /**
     * Acts on the reply's status text, ignoring case. A null reply or null data does nothing, and
     * a status other than the three handled values also leaves no new run posted. A null status
     * string throws before any branch; onError2 catches and prints it.
     */
    public void handleStatusResponse(PaymentResponse paymentStatusResponse) {
        if (paymentStatusResponse != null) {
            if (paymentStatusResponse.getData() != null) {
                if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_success")) {
                    if (paymentStatusResponse.getData().getIsFirstPayment()) {
                        isFirstTransaction = true;
                    } else {
                        isFirstTransaction = false;
                    }
                    try {
                        stopPolling();
                        /*
                         * Once payment is Success, then show success result.
                         */
                        boolean fromWalletFlow = screenFrom != null && (screenFrom.equalsIgnoreCase("mini_modules") || screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("goal"));
                        // Example: screenFrom "Goal" with a non-first payment makes fromWalletFlow
                        // true but skips this branch, so the result screen opens with
                        // "statusSuccess". A success for "onBoarding" matches no branch, so
                        // polling stops and this screen stays open.
                        if (fromWalletFlow && isFirstTransaction) {
                            Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "transferToUsWallet");
                            startActivity(intent);
                            finish();
                        } else if (fromWalletFlow || (screenFrom != null && (screenFrom.equalsIgnoreCase("change") || screenFrom.equalsIgnoreCase("change_savings")))) {
                            Intent intent = new Intent(PaymentUpiStatusActivity.this, PaymentUpiResultActivity.class);
                            intent.putExtra("screenFrom", screenFrom);
                            intent.putExtra("viewType", "statusSuccess");
                            // transferAmount travels as a String such as "250.5", not a double, so
                            // reading it with getDoubleExtra would give the default instead.
                            intent.putExtra("transferAmount", transferAmount);
                            intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                            intent.putExtra("orderId", upiOneTimePaymentOrderID);
                            // Passes on this screen's own flag, false when absent; showErrorResult
                            // does not send this extra.
                            intent.putExtra("continueWhereYouLeft", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                            // Because this activity finishes right after, the forward-result flag
                            // hands its result target to the result screen, so that screen's
                            // result reaches whoever started this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        } else if (screenFrom != null && screenFrom.equalsIgnoreCase("easy_savings")) {
                            // The easy-savings confirmation screen is started without any extras.
                            startActivity(new Intent(PaymentUpiStatusActivity.this, EasySavingsActivatedActivity.class));
                            finish();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_failed")) {
                    /*
                     * Once payment is Failed, then show the error result.
                     */
                    showErrorResult();
                } else if (paymentStatusResponse.getData().getStatus().equalsIgnoreCase("transaction_pending")) {
                    try {
                        // A fresh runnable is posted for each pending reply and replaces
                        // mUPIPaymentChecker; e.g. a pending reply at 0 s leads to a run at about
                        // 30 s, and a pending reply to that run leads to one at about 60 s.
                        mUPIPaymentChecker = new PaymentStatusRefreshRunnable(this);
                        mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, mInterval);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A completion with the status endpoint's request type is treated as an undetermined status: a
     * generic error toast, then the error result. Other request types are ignored, and a null
     * request type throws in the switch and is caught.
     */
    @Override
    public void onComplete(String res, String requestType) {
        try {
            switch (requestType) {
                case "v2/payment/upi_payment_status/":
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    showErrorResult();
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs on success, on failure and again in onDestroy, so it can be called more than once; a
     * repeated Timer.cancel has no effect. Once cancelled, this Timer cannot schedule tasks again,
     * and purge drops the cancelled task from its queue.
     */
    public void stopPolling() {
        /*
         * Removes the pending payment status check and stops the countdown timer.
         */
        try {
            if (mUPIPaymentHandler != null) {
                mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Status replies arrive here and are cast to PaymentResponse; an object of another type throws
     * ClassCastException, which is caught and printed, so nothing else happens.
     */
    @Override
    public void onError2(Object response, String requestType) {
        try {
            if ("v2/payment/upi_payment_status/".equalsIgnoreCase(requestType)) {
                handleStatusResponse((PaymentResponse) response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorResult() {
        /*
         * if payment status is failed or cannot be determined(SUCCESS/FAILED) then show error result.
         */
        try {
            stopPolling();
            // Reached from a "transaction_failed" reply and from onComplete on the status
            // endpoint, in both cases after stopPolling has cleared the pending run and timer.
            Intent intent = new Intent(PaymentUpiStatusActivity.this, PaymentUpiResultActivity.class);
            intent.putExtra("screenFrom", screenFrom);
            intent.putExtra("viewType", "StatusError");
            intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
            intent.putExtra("orderId", upiOneTimePaymentOrderID);
            intent.putExtra("transferAmount", transferAmount);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
