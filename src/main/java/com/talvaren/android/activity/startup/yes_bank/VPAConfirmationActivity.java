/*
 * Screen that polls the server until a UPI payment is confirmed, then requests savings account
 * creation, showing progress in a three-row stepper. init builds the stepper and starts a Runnable
 * that posts the confirmation request to v1/yes_bank_kyc/ and reschedules itself on a Handler
 * every 5 seconds. The field step tells the shared callbacks which request a reply belongs to.
 * onError2 parses reply bodies: on a success status it stops polling and sends the account
 * creation request, and once that succeeds it opens KycComplete. onComplete marks the current step
 * failed, sets result 28 and finishes. The transaction id and order number come from the launching
 * intent.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.KycComplete;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.data_controls.onboarding.StepperAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import vkyc.stage.VkycResponse;
import app.transaction.TxnResponse;
import app.model.kyc.StatusItem;
import app.checkout.CheckoutRequest;
import app.checkout.PaymentReference;

import java.util.ArrayList;

public class VPAConfirmationActivity extends BaseActivity implements ApiCallback {
    private ImageView backButton, info,circleLogo;
    private TextView completeLater, headerTitle,subTitle;
    private RecyclerView rvStepper;
    private StepperAdapter adapter;
    /**
     * Rows by index are 0 payment, 1 bank confirmation and 2 savings account creation. The
     * callbacks update rows 1 and 2 by position, so addStepperItems must run before any reply
     * arrives.
     */
    private ArrayList<StatusItem> stepperModelArrayList=new ArrayList<>();
    private int mInterval = 5000; // 5 seconds
    /**
     * Created in init and null until then, which is why onDestroy checks it before removing
     * callbacks.
     */
    private Handler mUPIPaymentHandler;
    private RestRepository repository;
    /**
     * Stays 0 unless the intent carries a requestCode extra.
     */
    private int requestCode=0;
    /**
     * The request in flight: yes_bank_confirmation while polling, then sa_account_creation once
     * confirmation succeeds. Both callbacks branch on it, and the empty start value matches
     * neither branch.
     */
    private String step="";
    /**
     * txnId and orderNumbar stay empty when the intent lacks the extras; every poll sends them as
     * the payment reference.
     */
    private String txnId="";
    private String orderNumbar="";

    //region[Runnable]
    Runnable mUPIPaymentChecker  = new Runnable() {
        @Override
        public void run() {
            // Because the next post sits in finally, a poll that throws still schedules the next
            // one. Polling stops only when removeCallbacks runs, on success or in onDestroy.
            try {
                // Set on every poll so the reply is routed to the confirmation branch.
                step="yes_bank_confirmation";
                repository.postToUrl(VPAConfirmationActivity.this,buildConfirmationRequest(), "v1/yes_bank_kyc/");
            } finally {
                // always schedule the next status check
                mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, mInterval);
            }
        }
    };
    //endregion


    //region[buildConfirmationRequest]
    public JsonObject buildConfirmationRequest() {
        // Builds the poll body: a CheckoutRequest with screen and document yes_bank_confirmation,
        // the component id from the ybl_payment_confirmation config value, and txnId and
        // orderNumbar as the payment reference, turned into a JsonObject by Gson.
        JsonObject request;
        try {
            CheckoutRequest checkoutRequest = new CheckoutRequest();
            checkoutRequest.setScreenType("yes_bank_confirmation");
            checkoutRequest.setComponentId(DashboardNavigator.getConfigValue("ybl_payment_confirmation"));
            checkoutRequest.setDocument("yes_bank_confirmation");

            PaymentReference model = new PaymentReference();
            model.setTransactionId(txnId);
            model.setOrderNumber(orderNumbar);
            checkoutRequest.setData(model);


            request=(JsonObject) new Gson().toJsonTree(checkoutRequest);
        } catch (Exception e) {
            // Any failure while building is handed to b_2.printStackTraceAndNewJson, and its
            // result is returned instead of throwing.
            request=androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }
    //endregion


    //region[buildAccountCreationRequest]
    public static JsonObject buildAccountCreationRequest() {
        // Same shape for the account creation step, with sa_creation as screen, document and
        // config key and an empty PaymentReference. It is static because it reads no activity
        // state.
        JsonObject request;
        try {
            CheckoutRequest checkoutRequest = new CheckoutRequest();
            checkoutRequest.setScreenType("sa_creation");
            checkoutRequest.setComponentId(DashboardNavigator.getConfigValue("sa_creation"));
            checkoutRequest.setDocument("sa_creation");
            checkoutRequest.setData(new PaymentReference());
            request=(JsonObject) new Gson().toJsonTree(checkoutRequest);
        } catch (Exception e) {
            request=androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }
    //endregion



    //region[onError2]
    @Override
    public void onError2(Object object, String endpoint) {
        // Only v1/yes_bank_kyc/ is handled; other endpoints fall through the switch, and any parse
        // or null error is caught and printed.
        try {
            switch (endpoint) {
                case "v1/yes_bank_kyc/":
                    // Example: a body with status true and data.status SUCCESS (compared ignoring
                    // case) stops polling and moves on. Any other value leaves polling running for
                    // the next 5-second check.
                    if (step.equalsIgnoreCase("yes_bank_confirmation")) {
                        TxnResponse confirmationResponse = new Gson().fromJson(object.toString(), TxnResponse.class);
                        if (confirmationResponse!=null){
                            if (confirmationResponse.getStatus()){
                                if (confirmationResponse.getData()!=null){
                                    if (confirmationResponse.getData().getStatus()!=null){
                                        if (confirmationResponse.getData().getStatus().equalsIgnoreCase("success")){
                                            try {
                                                if (mUPIPaymentHandler != null) {
                                                    mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            // step changes before the account creation request is
                                            // sent, so its reply takes the sa_account_creation
                                            // branch.
                                            step="sa_account_creation";
                                            // Marks row 1 done and row 2 in progress;
                                            // notifyDataSetChanged redraws the whole stepper.
                                            stepperModelArrayList.get(1).setName("Yes bank confirmation completed");
                                            stepperModelArrayList.get(1).setStatus("done");
                                            stepperModelArrayList.get(2).setStatus("in_progress");
                                            adapter.notifyDataSetChanged();

                                            repository.postToUrl(VPAConfirmationActivity.this,buildAccountCreationRequest(), "v1/yes_bank_kyc/");
                                        }
                                    }
                                }
                            }
                        }

                    } else if (step.equalsIgnoreCase("sa_account_creation")){
                        // The creation reply is parsed as a VkycResponse and only its top-level
                        // status decides success. A false status leaves the screen as it is.
                        VkycResponse vkycResponse = new Gson().fromJson(object.toString(), VkycResponse.class);
                        if (vkycResponse!=null){
                            if (vkycResponse.getStatus()){
                                stepperModelArrayList.get(2).setStatus("done");
                                adapter.notifyDataSetChanged();
                                // KycComplete is started without finishing this activity.
                                startActivity(new Intent(VPAConfirmationActivity.this, KycComplete.class));
                            }
                        }
                    }

                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onComplete]
    @Override
    public void onComplete(String object, String endpoint) {
        // Treats the call as a failure of whichever step is current: it marks that row failed,
        // sets result code 28 for the caller and finishes. When step is empty, nothing happens.
        try {
            if (step.equalsIgnoreCase("yes_bank_confirmation")) {
                stepperModelArrayList.get(1).setName("Yes bank confirmation failed");
                stepperModelArrayList.get(1).setStatus("failed");
                adapter.notifyDataSetChanged();
                // finish() leads to onDestroy, which removes any poll still pending.
                setResult(28, new Intent());
                finish();
            } else if (step.equalsIgnoreCase("sa_account_creation")){
                stepperModelArrayList.get(2).setName("Saving account creation failed");
                stepperModelArrayList.get(2).setStatus("failed");
                adapter.notifyDataSetChanged();
                setResult(28, new Intent());
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[init]
    public void init() {
        // Binds the header views; hides the back button, step icon and complete-later text; fills
        // the stepper; then starts polling.
        try {
            completeLater =findViewById(R.id.navigation_text);
            backButton =findViewById(R.id.back);
            headerTitle =findViewById(R.id.common_header);
            subTitle =findViewById(R.id.common_header_content);
            circleLogo =findViewById(R.id.common_step_icon);

            headerTitle.setText(getResources().getString(R.string.quick_kyc));
            subTitle.setText(getResources().getString(R.string.chnag_ahe));
            backButton.setVisibility(View.INVISIBLE);
            circleLogo.setVisibility(View.INVISIBLE);
            circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_kyc_pro_3));
            completeLater.setText(getResources().getString(R.string.complete_later));
            completeLater.setVisibility(View.INVISIBLE);
            rvStepper =findViewById(R.id.rvStepper);
            rvStepper.setLayoutManager(new LinearLayoutManager(this));
            // This must run before the adapter is created and before polling starts, since replies
            // index rows 1 and 2.
            addStepperItems();
            adapter = new StepperAdapter(this,stepperModelArrayList);
            rvStepper.setAdapter(adapter);

            try {
                // The no-argument Handler uses the current thread's Looper, the main thread here,
                // so later polls run there too.
                mUPIPaymentHandler=new Handler();
                // Calling run() directly sends the first poll at once and schedules the next one 5
                // seconds later.
                mUPIPaymentChecker.run();
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onCreate]
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_vpaconfirmation);
            // The repository must be set before init triggers the first postToUrl.
            repository=RestRepository.getInstance();
            // Extras are read before init, because the first poll is sent inside init and needs
            // txnId and orderNumbar.
            readIntentExtras();
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onDestroy]
    @Override
    protected void onDestroy() {
        // Removes the pending poll so the Handler stops posting requests after the screen is gone.
        if (mUPIPaymentHandler != null) {
            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
        }
        super.onDestroy();
    }
    //endregion


    //region[addStepperItems]
    public void addStepperItems() {
        // Appends the three rows in a fixed order, with statuses done, in_progress and waiting;
        // only the first is selected. A second call would append three more rows.
        try {
            StatusItem paymentModel = new StatusItem();
            paymentModel.setName("Payment successful");
            paymentModel.setIsSelected(true);
            paymentModel.setStatus("done");
            stepperModelArrayList.add(paymentModel);

            StatusItem statusModel = new StatusItem();
            statusModel.setName("Waiting for yes bank confirmation");
            statusModel.setIsSelected(false);
            statusModel.setStatus("in_progress");
            stepperModelArrayList.add(statusModel);

            StatusItem creationModel = new StatusItem();
            creationModel.setName("Saving account creation");
            creationModel.setIsSelected(false);
            creationModel.setStatus("waiting");
            stepperModelArrayList.add(creationModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[readIntentExtras]
    public void readIntentExtras() {
        // Each extra is read only when present, so a missing extra keeps its default of 0 or an
        // empty string.
        try {
            if (getIntent()!=null){
                if (getIntent().getExtras()!=null){
                    if (getIntent().hasExtra("requestCode")) {
                        requestCode = getIntent().getIntExtra("requestCode", 0);
                    }
                    if (getIntent().hasExtra("txnId")){
                        txnId= getIntent().getStringExtra("txnId");
                    }
                    if (getIntent().hasExtra("orderNumber")){
                        orderNumbar= getIntent().getStringExtra("orderNumber");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion
}
