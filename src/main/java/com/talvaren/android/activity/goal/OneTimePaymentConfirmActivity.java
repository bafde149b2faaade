/*
 * Shows a confirmation screen for a payment amount passed in by intent, and on confirm sends one
 * of several request bodies through the shared RestRepository, chosen by the "From" extra.
 * Responses come back through the ApiCallback methods, and onError2 dispatches on the endpoint
 * string. In the two-step flows, submitScheduledPayment first creates an unfulfilled schedule.
 * That response supplies PaymentScheduleId and rewrites From to "goalPaynow" or "editGoalPaynow"
 * before submitCheckoutRequest posts the order, so the later checkout response takes those
 * branches. The instance fields are mutable state shared by the click handlers and these
 * callbacks.
 */
package com.talvaren.android.activity.goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet2;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pay_now_sucess.PayNowSucessActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.parsing_pojoUtility.PaymentRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.BankDepositOrder;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalOneTimeTransactionRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalOneTimeUpdate;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTargetUpdate;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.order3.OrderResponse;
import schedule.PaymentScheduleResponse;

public class OneTimePaymentConfirmActivity extends BaseActivity implements ApiCallback {

    ConstraintLayout form;
    AppCompatTextView tvValue;
    MaterialButton confirm_btn, cancel_btn;
    /**
     * Filled from intent extras in onCreate; each defaults to "" so that the equals checks in the
     * click handler still work when an extra is absent. From is also reassigned after a schedule
     * is created.
     */
    String oneTimePayment = "",GoalId="",PaymentType="",PaymentScheduleId="",GoalCategoryId="",GoalName="",TargetDate="",From="";
    /**
     * Read from the "TargetValue" extra and only sent by submitGoalUpdate.
     */
    Double TargetValue = 0.0;
    /**
     * Static and assigned in onCreate, so the static submit and build helpers below only work once
     * an instance has been created.
     */
    public static RestRepository repository;
    boolean unPaidPayment = false;
    /**
     * Holds the latest response from creating an unfulfilled schedule, kept after its ids have
     * been copied into PaymentScheduleId.
     */
    PaymentScheduleResponse unfulfilledScheduleResponse;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_one_time_payment_confirm);
            // Must be set before the click handlers or the EditGoal prefetch below can use it.
            repository = RestRepository.getInstance();
            if (getIntent() != null && getIntent().hasExtra("OneTimePayment")){
                oneTimePayment = getIntent().getStringExtra("OneTimePayment");
            }
            if (getIntent() != null && getIntent().hasExtra("GoalId")){
                GoalId = getIntent().getStringExtra("GoalId");
            }
            if (getIntent() != null && getIntent().hasExtra("PaymentType")){
                PaymentType = getIntent().getStringExtra("PaymentType");
            }
            if (getIntent() != null && getIntent().hasExtra("PaymentScheduleId")){
                PaymentScheduleId = getIntent().getStringExtra("PaymentScheduleId");
            }
            if (getIntent() != null && getIntent().hasExtra("GoalCategoryId")){
                GoalCategoryId = getIntent().getStringExtra("GoalCategoryId");
            }

            if (getIntent() != null && getIntent().hasExtra("GoalName")){
                GoalName = getIntent().getStringExtra("GoalName");
            }
            if (getIntent() != null && getIntent().hasExtra("From")) {
                From = getIntent().getStringExtra("From");
            }
            if (getIntent() != null && getIntent().hasExtra("TargetValue")) {
                TargetValue = getIntent().getDoubleExtra("TargetValue",0.0);
            }
            if (getIntent() != null && getIntent().hasExtra("UnpaidPayment")) {
                unPaidPayment = getIntent().getBooleanExtra("UnpaidPayment", false);
            }
            if (getIntent() != null && getIntent().hasExtra("TargetDate")) {
                TargetDate = getIntent().getStringExtra("TargetDate");
            }
            // Runs after the extras are read, because it formats oneTimePayment into tvValue.
            bindViews();

            confirm_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // An empty From, "resumeGoal" or "TransactionHistory" posts the checkout
                        // directly with the intent values. "PayNowGoal", "GoalSuccess" and
                        // "EditGoal" create a schedule first. Any other value, such as "pro" or
                        // "goal", goes to submitPayment.
                        if (!From.equals("")){
                            if (From.equals("resumeGoal")){
                                submitCheckoutRequest();
                            }else if (From.equals("TransactionHistory")){
                                submitCheckoutRequest();
                            }else if (From.equals("PayNowGoal")){
                                submitScheduledPayment(OneTimePaymentConfirmActivity.this);
                            }else if (From.equals("GoalSuccess")){
                                submitScheduledPayment(OneTimePaymentConfirmActivity.this);
                            }else if (From.equals("EditGoal")){
                                submitScheduledPayment(OneTimePaymentConfirmActivity.this);
                            }else {
                                submitPayment(OneTimePaymentConfirmActivity.this);
                            }

                        }else {
                            submitCheckoutRequest();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            cancel_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // Cancel sends no request and just leaves the screen.
                        onBackPressed();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Fetches the goal so that the "v1/goal/get/create/update/" case can fill
            // PaymentScheduleId, GoalName and GoalCategoryId before the user confirms.
            if (From.equals("EditGoal")){
                repository.getGoal(this,GoalId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bindViews() {
        try {
            tvValue = findViewById(R.id.tvValue);
            confirm_btn = findViewById(R.id.confirm_btn);
            cancel_btn = findViewById(R.id.cancel_btn);
            form = findViewById(R.id.form);
            // Prefixes the rupee sign to the formatted amount string as it was received, without
            // parsing it first.
            tvValue.setText("\u20B9" + AppUtils.formatIndianNumber(oneTimePayment));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike submitCheckoutRequest, an empty amount falls back to 100000 here. A non-numeric
     * amount throws, and the method returns null. The goal fields are read from the intent rather
     * than from the instance fields, only when a GoalId extra exists, and the schedule id and
     * payment type are sent as empty strings.
     */
    public JsonObject buildOneTimePaymentRequest() {
        JsonObject request = null;
        try {
            BankDepositOrder depositOrder = new BankDepositOrder();
            depositOrder.setDefaultProduct();
            depositOrder.setDefaultTransactionType();
            depositOrder.setDefaultOrderType();
            if (oneTimePayment.equals("")){
                depositOrder.setAmount(100000);
            }else {
                depositOrder.setAmount(Double.parseDouble(oneTimePayment));
            }
            depositOrder.setDefaultPaymentSource();
            depositOrder.setDefaultSourceId();
            depositOrder.setDefaultPaymentSourceName();
            depositOrder.setPaymentScheduleId("");
            depositOrder.setPaymentType("");
            if (getIntent().hasExtra("GoalId")) {
                depositOrder.setGoalId(getIntent().getStringExtra("GoalId"));
                depositOrder.setGoalCategory(getIntent().getStringExtra("GoalCategoryId"));
                depositOrder.setGoalName(getIntent().getStringExtra("GoalName"));
            }
            Gson gson = new Gson();
            // Gson serialises the bean's fields into a JSON object tree, which the cast relies on.
            request = (JsonObject) gson.toJsonTree(depositOrder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }



    /**
     * Builds the same cash-deposit body as buildProRequest except for the product string. The
     * amount comes from setAmountDefault, not from the entered value.
     */
    public static JsonObject buildFractionRequest() {
        JsonObject request = null;
        try {
            PaymentRequest depositOrder = new PaymentRequest();
            depositOrder.setTransactionTypeCash();
            depositOrder.setOrderTypeCashDeposit();
            depositOrder.setAmountDefault();
            depositOrder.setPaymentSourceBankAccount();
            depositOrder.setProduct("fraction");
            depositOrder.setSourceIdDefault();
            depositOrder.setPaymentSourceNameYesBank();
            depositOrder.clearPaymentScheduleId();
            depositOrder.clearPaymentType();
            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(depositOrder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }

    public static JsonObject buildProRequest() {
        JsonObject request = null;
        try {
            PaymentRequest depositOrder = new PaymentRequest();
            depositOrder.setTransactionTypeCash();
            depositOrder.setOrderTypeCashDeposit();
            depositOrder.setAmountDefault();
            depositOrder.setPaymentSourceBankAccount();
            depositOrder.setProduct("pro");
            depositOrder.setSourceIdDefault();
            depositOrder.setPaymentSourceNameYesBank();
            depositOrder.clearPaymentScheduleId();
            depositOrder.clearPaymentType();
            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(depositOrder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }

    /**
     * "pro" sends the pro body, and "goal", "goalPaynow" and "editGoalPaynow" send the one-time
     * goal body. Every other From value sends the fraction body. The response arrives in onError2
     * under "v1/order/checkout/".
     */
    public static void submitPayment(OneTimePaymentConfirmActivity oneTimePaymentConfirm) {
        try {
            if (oneTimePaymentConfirm.From.equals("pro")) {
                repository.submitOrderCheckout(oneTimePaymentConfirm, buildProRequest());
            }else if(oneTimePaymentConfirm.From.equals("goal")){
                repository.submitOrderCheckout(oneTimePaymentConfirm,oneTimePaymentConfirm.buildOneTimePaymentRequest());
            }else if (oneTimePaymentConfirm.From.equals("goalPaynow")){
                repository.submitOrderCheckout(oneTimePaymentConfirm,oneTimePaymentConfirm.buildOneTimePaymentRequest());
            }else if (oneTimePaymentConfirm.From.equals("editGoalPaynow")){
                repository.submitOrderCheckout(oneTimePaymentConfirm,oneTimePaymentConfirm.buildOneTimePaymentRequest());
            }else {
                repository.submitOrderCheckout(oneTimePaymentConfirm,buildFractionRequest());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String tag, String method) {
        try{
            // Both endpoint cases do nothing here, so all response handling happens in onError2.
            switch (method) {
                case "v1/order/checkout/":

                    break;
                case "v1/clear/unpaid_payments/":
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Handles API responses, dispatched by endpoint.
    @Override
    public void onError2(Object response, String method) {
        try{
            switch (method) {
                case "v1/order/checkout/":
                    // Acts only when the response reports success and From is set. A failed status
                    // leaves the screen open with no message.
                    if (response != null) {
                        OrderResponse orderResponse = (OrderResponse) response;
                        if (orderResponse.isStatus() && From != null) {
                            Toast.makeText(this, orderResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            // Refreshes the goal details sheet, then a remote-config flag decides
                            // between the Flutter home dashboard and the onboarding activity.
                            // Either way the original intent travels as "component_name" with
                            // completeGoal set, and this screen closes.
                            if (From.equals("resumeGoal")){
                                GoalDetailsBottomSheet.refreshBottomSheet();
                                boolean isEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);
                                if (isEnabled) {
                                    Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                                    intent.putExtra("route", "home_dashboard");
                                    intent.putExtra("component_name", getIntent());
                                    intent.putExtra("completeGoal", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                                    intent.putExtra("component_name", getIntent());
                                    intent.putExtra("completeGoal", true);
                                    startActivity(intent);
                                    finish();
                                }
                            }else if (From.equals("goalPaynow")){
                                Intent home = new Intent();
                                setResult(RESULT_OK, home);
                                finish();
                            }else if (From.equals("editGoalPaynow")){
                                // With a target date the goal's end date is updated, and otherwise
                                // its target value. The update response is not waited for before
                                // the sheets are refreshed and the success screen opens.
                                if (TargetDate != null && !TargetDate.equals("")){
                                    submitGoalScheduleUpdate();
                                }else {
                                    submitGoalUpdate();
                                }
                                GoalDetailsBottomSheet.refreshBottomSheet();
                                EditGoalBottomSheet.refreshEditGoalFragments();
                                EditGoalBottomSheet2.refreshEditGoalFragments();
                                startActivity(new Intent(OneTimePaymentConfirmActivity.this, PayNowSucessActivity.class));
                                finish();
                            }else if (From.equals("ExtendGoal")){
                                Intent home = new Intent();
                                setResult(RESULT_OK, home);
                                finish();
                            }else {
                                Intent home = new Intent();
                                setResult(RESULT_OK, home);
                                finish();
                            }
                        }
                    }
                    break;
                case "v1/clear/unpaid_payments/":
                    break;
                // The loop keeps the last non-null id. For example, ids [a, null, c] give c and
                // [a, b, null] give b. An empty or missing list stops the flow without a checkout.
                case "v1/create/unfulfilled_schedule/":
                    if (response != null){
                        unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                        if (unfulfilledScheduleResponse.getData() != null && unfulfilledScheduleResponse.getData().getPaymentDates() != null &&
                                unfulfilledScheduleResponse.getData().getPaymentDates().size()>0){
                            for (int i=0;i<unfulfilledScheduleResponse.getData().getPaymentDates().size();i++){
                                if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId() != null){
                                    PaymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                                }
                            }
                            // Rewriting From routes the coming checkout response into the
                            // editGoalPaynow or goalPaynow branch. Both "PayNowGoal" and
                            // "GoalSuccess" end up as "goalPaynow".
                            if (From.equals("EditGoal")) {
                                From = "editGoalPaynow";
                                submitCheckoutRequest();
                            }else {
                                From = "goalPaynow";
                                submitCheckoutRequest();
                            }
                        }
                    }
                    break;
                // Takes the first payment date's id, whereas the schedule case above takes the
                // last. A null data object ends handling early.
                case "v1/goal/get/create/update/":
                    GoalDetailsResponse goalDetailsResponse = (GoalDetailsResponse) response;
                    if (goalDetailsResponse.getData() == null){
                        return;
                    }
                    if (goalDetailsResponse.getData() != null && goalDetailsResponse.getData().getPaymentDates() != null &&
                            goalDetailsResponse.getData().getPaymentDates().size()>0){
                        if (goalDetailsResponse.getData().getPaymentDates().get(0).getId() != null){
                            PaymentScheduleId = goalDetailsResponse.getData().getPaymentDates().get(0).getId();
                        }
                    }
                    // Overwrites the intent-supplied name and category only when the server
                    // returns non-null values.
                    if (goalDetailsResponse.getData().getGoalName() != null){
                        GoalName = goalDetailsResponse.getData().getGoalName();
                    }
                    if (goalDetailsResponse.getData().getGoalCategory() != null){
                        GoalCategoryId = goalDetailsResponse.getData().getGoalCategory();
                    }
                    break;
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the checkout body from the instance fields, so it includes any schedule id and goal
     * details set by earlier responses. An empty or non-numeric amount makes parseDouble throw,
     * which shows a toast and sends nothing.
     */
    public void submitCheckoutRequest() {
        JsonObject request = null;
        try {
            BankDepositOrder depositOrder = new BankDepositOrder();
            depositOrder.setDefaultProduct();
            depositOrder.setDefaultTransactionType();
            depositOrder.setDefaultOrderType();
            depositOrder.setAmount(Double.parseDouble(oneTimePayment));
            depositOrder.setDefaultPaymentSource();
            depositOrder.setDefaultSourceId();
            depositOrder.setDefaultPaymentSourceName();

            depositOrder.setGoalId(GoalId);
            depositOrder.setPaymentScheduleId(PaymentScheduleId);
            depositOrder.setPaymentType(PaymentType);

            depositOrder.setGoalCategory(GoalCategoryId);
            depositOrder.setGoalName(GoalName);

            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(depositOrder);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            return;
        }
        repository.submitOrderCheckout(this, request);
    }

    /**
     * Sends the goal id, the paid amount and TargetValue to updateGoal, which shares the same
     * callback as this screen.
     */
    public void submitGoalUpdate() {
        JsonObject request = null;
        try {
            GoalTargetUpdate goalUpdate = new GoalTargetUpdate();
            goalUpdate.setGoalId(GoalId);
            goalUpdate.setOneTimePayment(Double.parseDouble(oneTimePayment));
            goalUpdate.setTargetValue(TargetValue);
            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(goalUpdate);
        }catch (Exception e){
            e.printStackTrace();
        }
        repository.updateGoal(OneTimePaymentConfirmActivity.this,request);
    }
    /**
     * Same as submitGoalUpdate, but it sends TargetDate as the end date instead of a target value.
     */
    public void submitGoalScheduleUpdate() {
        JsonObject request = null;
        try {
            GoalOneTimeUpdate goalUpdate = new GoalOneTimeUpdate();
            goalUpdate.setGoalId(GoalId);
            goalUpdate.setOneTimePayment(Double.parseDouble(oneTimePayment));
            goalUpdate.setEndDate(TargetDate);
            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(goalUpdate);
        }catch (Exception e){
            e.printStackTrace();
        }
        repository.updateGoal(OneTimePaymentConfirmActivity.this,request);
    }

    /**
     * A null body means the amount did not parse, so a toast is shown instead of a request.
     * Otherwise the schedule response continues the flow in onError2.
     */
    public static void submitScheduledPayment(OneTimePaymentConfirmActivity electronicSignConfirmFragment) {
        try {
            JsonObject request = electronicSignConfirmFragment.buildScheduledPaymentRequest();
            if (request == null) {
                Toast.makeText(electronicSignConfirmFragment, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
                return;
            }
            repository.createUnfulfilledSchedule(electronicSignConfirmFragment,request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Carries only the amount and goal id. Only "GoalSuccess" marks the transaction as one-time,
     * and other sources keep whatever default the request class has.
     */
    public JsonObject buildScheduledPaymentRequest() {
        JsonObject request = null;
        try {
            GoalOneTimeTransactionRequest goalOneTimeTransactionRequest=new GoalOneTimeTransactionRequest();
            goalOneTimeTransactionRequest.setAmount(Double.parseDouble(oneTimePayment));
            goalOneTimeTransactionRequest.setGoalId(GoalId);
            if (From != null && From.equals("GoalSuccess")){
                goalOneTimeTransactionRequest.setTransactionTypeOneTime();
            }
            Gson gson = new Gson();
            request = (JsonObject) gson.toJsonTree(goalOneTimeTransactionRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }
}
