/*
 * Lets the user pay an amount into their account by UPI, by choosing or adding a VPA and then
 * sending a collect request. onCreate reads the amount and the calling flow from Intent extras,
 * binds the VPA list adapter and asks the server for the user's VPAs. In the goal flow it also
 * creates an unfulfilled schedule or builds a payment order straight away. Server replies come
 * back through the ApiCallback methods keyed by endpoint string, and processSelectedVpa chooses
 * the deposit call or the payment-order call from the from field. A successful reply stores the
 * transaction and order ids, hands off to PaymentUpiStatusActivity and finishes this screen.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.PaymentUpiStatusActivity;
import com.talvaren.android.activity.new_easy_savings.adapter.UpiTypesAdapter;
import com.talvaren.android.activity.new_easy_savings.bottom_sheets.AddUpiIdBottomSheet;
import com.talvaren.android.activity.profile.moneyTransfer.WithdrawalErrorActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.UpiRequestCodes;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.UpiPaymentBinding;
import app.deposit.PaymentResponse;
import order.OrderResponse;
import app.payment.order.PaymentOrderRequest;
import schedule.PaymentScheduleResponse;
import app.upi.VpaResponse;

/**
 * Serves as the ApiCallback for every request it sends, so replies are told apart only by endpoint
 * string, and the case labels in onComplete and onError2 must match the strings the repository
 * reports.
 */
public class NewAddViaUpiActivity extends BaseActivity implements ApiCallback, UpiTypesAdapter.OnUpiTypeClickListener {

    /** Told by AddUpiIdBottomSheet once a UPI id was saved, so the VPA list is loaded again. */
    public interface UpiIdUpdateHandler extends AddUpiIdBottomSheet.OnUpiIdUpdateListener {
        void onUpiIdUpdated();
    }
    protected UpiPaymentBinding binding;
    /**
     * Filled from the amount extra and stays 0.00 when that extra is absent. It is shown in
     * tvToBePaidValue and sent unchanged in the deposit and payment-order requests.
     */
    protected Double amount = 0.00;
    /**
     * Rows shown by upiTypeAdapter. handleVpaListResponse rebuilds them, putting the add-UPI row
     * (view type -1) first and one row per VPA after it.
     */
    ArrayList<BankAccountItem> arrayListVpaList = new ArrayList<>();
    private String es_payment_id, es_deposit_id, vpa;
    private RestRepository repository;
    protected UpiTypesAdapter upiTypeAdapter;
    /**
     * from starts as "" and is only replaced by a non-null screenFrom extra, so the
     * equalsIgnoreCase calls on it in onCreate and processSelectedVpa never see null. stepYes
     * picks the branch taken in handleUpiPaymentResponse. totalDepositAmount stays a string and is
     * parsed with Double.parseDouble when a request needs it.
     */
    protected String stepYes = "", upiOneTimePaymentOrderID = "", upiOneTimePaymentOrderNumber = "", txnId = "", from = "", paymentType, paymentScheduleId, totalDepositAmount = "", accountNumberIFSC = "",
            goalName, goalCategoryId, goalId, fundingAmount = "", change_config_id = "", user_change_investment_id = "";
    /**
     * When false, createUpiPaymentRequest uses only_add_funds. When true, any from value other
     * than mini_modules, change_savings or change sends add_funds_with_remittance together with
     * the parsed deposit amount.
     */
    protected boolean orderSubType;
    /**
     * Copied from the extra of the same name. In the goal flow it decides whether onCreate creates
     * an unfulfilled schedule or builds a payment order.
     */
    protected boolean isUnFullFillCallRequired = false;
    /**
     * Holds the last unfulfilled-schedule reply; paymentScheduleId is taken from it.
     */
    PaymentScheduleResponse unfulfilledScheduleResponse;
    private AddFundsStockModel addFundsStockModel;
    DebouncedClickListener onSingleClickListener;
    /**
     * Receives the result of the WithdrawalErrorActivity opened after a failed VPA list load. If
     * it returns RESULT_OK and screenFrom equals vpaListError in any case, this screen finishes as
     * well.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent intent;
                    try {
                        Objects.toString(result);
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            intent = result.getData();
                            intent.getStringExtra("screenFrom");
                            // hasExtra and the null check run before the comparison, so a returned
                            // intent without screenFrom leaves this screen open.
                            if (intent.hasExtra("screenFrom") && intent.getStringExtra("screenFrom") != null && intent.getStringExtra("screenFrom").equalsIgnoreCase("vpaListError")) {
                                finish();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    @Override
    public void onBackPressed() {
        // In the continue-from-left flow, going back reopens NewAddFundsActivity with the amount
        // as a string (250.0 becomes "250.0"). super.onBackPressed still runs afterwards.
        if (getIntent().getBooleanExtra("continueFromLeft", false)) {
            finish();
            startActivity(new Intent(this, NewAddFundsActivity.class).putExtra("amount", String.valueOf(getIntent().getDoubleExtra("amount", 0.00))).putExtra("continueFromLeft", true));
        }

        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpiPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(NewAddViaUpiActivity.this, R.color.grey_line);
        repository = RestRepository.getInstance();
        try {
            // Every extra is optional. A missing extra keeps the field default above, and an
            // exception while reading is printed while the screen still builds.
            if (getIntent() != null && getIntent().getExtras() != null) {

                if (getIntent().hasExtra("amount")) {
                    amount = getIntent().getDoubleExtra("amount", 0.00);
                    // totalDepositAmount starts as the string form of the same double, so amount
                    // 1200.5 gives "1200.5". Only the goal flow replaces it, with its own
                    // totalDepositAmount string extra below.
                    totalDepositAmount = String.valueOf(getIntent().getDoubleExtra("amount", 0.00));
                }
                if (getIntent().hasExtra("screenFrom") && getIntent().getStringExtra("screenFrom") != null) {
                    from = getIntent().getStringExtra("screenFrom");
                }


                if (getIntent().hasExtra("isUnFullFillCallRequired")) {
                    isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired", false);
                }
                if (getIntent().hasExtra("goalId")) {
                    goalId = getIntent().getStringExtra("goalId");
                }

                if (getIntent().hasExtra("goalCategoryId")) {
                    goalCategoryId = getIntent().getStringExtra("goalCategoryId");
                }

                if (getIntent().hasExtra("paymentType")) {
                    paymentType = getIntent().getStringExtra("paymentType");
                }
                if (getIntent().hasExtra("goalName")) {
                    goalName = getIntent().getStringExtra("goalName");
                }
                if (getIntent().hasExtra("paymentScheduleId")) {
                    paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                }
                if (from != null && from.equalsIgnoreCase("goal") && getIntent().hasExtra("totalDepositAmount")) {
                    totalDepositAmount = getIntent().getStringExtra("totalDepositAmount");
                }
                // Read without a hasExtra check; the default false leads to only_add_funds.
                orderSubType = getIntent().getBooleanExtra("orderSubType", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the amount with a rupee sign inside the HTML deposit string. formatCurrency is
        // given the output of Double.toString, such as "500.0".
        binding.tvToBePaidValue.setText(Html.fromHtml(getResources().getString(R.string.deposit_amount_easy_savings, "\u20B9" + AppUtils.formatCurrency(amount.toString())), Html.FROM_HTML_MODE_LEGACY));
        // The mini_modules, goal and pro flows show the powered-by block, relabel the pay button
        // and reveal one more shimmer placeholder.
        if (from.equalsIgnoreCase("mini_modules") || from.equalsIgnoreCase("goal") || from.equalsIgnoreCase("pro")) {
            binding.llPoweredBy.setVisibility(View.VISIBLE);
            binding.btnPayNow.setText(getResources().getString(R.string.transfer_money_to_yes_ac_via_upi));
            binding.shimmerAddViaUpiLayout.viewShim9.setVisibility(View.VISIBLE);
        }
        // The goal flow starts its server work once, at creation. It either creates the
        // unfulfilled schedule, whose reply sets paymentScheduleId, or builds the payment order at
        // once.
        if (from != null && from.equalsIgnoreCase("goal")) {
            try {
                if (isUnFullFillCallRequired) {
                    repository.createUnfulfilledSchedule(this, buildOneTimePaymentRequest());
                } else {
                    createUpiPaymentRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // recycler view vpa list
        upiTypeAdapter = new UpiTypesAdapter(NewAddViaUpiActivity.this, arrayListVpaList);
        LinearLayoutManager layoutManger = new LinearLayoutManager(NewAddViaUpiActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.rvUPIType.setLayoutManager(layoutManger);
        binding.rvUPIType.setAdapter(upiTypeAdapter);
        upiTypeAdapter.setOnItemClickListener(this);
        try {
            // A single listener instance is shared by the back icon and the pay button.
            onSingleClickListener = new NewAddViaUpiClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            binding.ivBack.setOnClickListener(onSingleClickListener);
            binding.btnPayNow.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shimmer stays visible until the user_vpa reply reaches one of the two callbacks.
        loadUserVpaList();
    }

    /**
     * Also called from the AddUpiIdBottomSheet callback after a new UPI id is saved. The reply
     * replaces the whole list.
     */
    public void loadUserVpaList() {
        try {
            repository.executeRequest("v1/user_vpa/", this, repository.apiInterface.getUserVpa(ApplicationData.instance.getAccessToken()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void processSelectedVpa() {
        boolean itemSelected = false;
        try {
            // Scans every row, and if several are marked selected the last one wins. selectVpaAt
            // leaves at most one row marked.
            for (int i = 0; i < arrayListVpaList.size(); i++) {
                if (arrayListVpaList.get(i).getSelected()) {
                    vpa = arrayListVpaList.get(i).getBankName();
                    itemSelected = true;
                }
            }
            if (itemSelected) {
                // The error flag is kept on the last row and on the adapter. Clearing both removes
                // an earlier "nothing selected" message.
                arrayListVpaList.get(arrayListVpaList.size() - 1).setErrorDisplay(false);
                upiTypeAdapter.setError(false);
                // Marks this as a collect request, so handleUpiPaymentResponse opens the status
                // screen instead of building a UPI intent.
                stepYes = "upi_funds_collect_request";
                // easy_savings posts a deposit directly, while mini_modules, pro and goal build a
                // payment order. Any other from value only clears the error.
                if (from.equalsIgnoreCase("easy_savings")) {
                    repository.executeRequest("v1/easy_savings/create_deposit/", this, repository.apiInterfaceChangeSavings.createEasySavingsDeposit(ApplicationData.instance.getAccessToken(),
                            vpa, amount
                            , "CollectRequest"));
                    binding.layoutProcessing.progressOverlay.setVisibility(View.VISIBLE);
                } else if (from.equalsIgnoreCase("mini_modules") || from.equalsIgnoreCase("pro") || from.equalsIgnoreCase("goal")) {
                    binding.layoutProcessing.progressOverlay.setVisibility(View.VISIBLE);
                    createUpiPaymentRequest();
                }
            } else {
                // When no row is selected, the error is shown on the last row and nothing is sent.
                arrayListVpaList.get(arrayListVpaList.size() - 1).setErrorDisplay(true);
                upiTypeAdapter.setError(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a PaymentOrderRequest from the flow, the amount, the chosen vpa and the goal or
     * change-savings ids, then sends it through payUpi.
     */
    public void createUpiPaymentRequest() {
        PaymentOrderRequest paymentOrderRequest = new PaymentOrderRequest();
        try {
            // goal and change_savings map to products of the same name, and pro, mini_modules,
            // change and tradesDashboard all map to pro. Any other value leaves the product unset.
            if (from != null && !from.isEmpty() && from.equalsIgnoreCase("goal")) {
                paymentOrderRequest.setProduct("goal");
            } else if (from != null && !from.isEmpty() && from.equalsIgnoreCase("pro")) {
                paymentOrderRequest.setProduct("pro");
            } else if (from != null && !from.isEmpty() && from.equalsIgnoreCase("mini_modules")) {
                paymentOrderRequest.setProduct("pro");
            } else if (from != null && !from.isEmpty() && from.equalsIgnoreCase("change")) {
                paymentOrderRequest.setProduct("pro");
            } else if (from != null && !from.isEmpty() && from.equalsIgnoreCase("tradesDashboard")) {
                paymentOrderRequest.setProduct("pro");

            } else if (from != null && !from.isEmpty() && from.equalsIgnoreCase("change_savings")) {
                paymentOrderRequest.setProduct("change_savings");
            }
            paymentOrderRequest.setPaymentTransactionTypeCash();
            paymentOrderRequest.setPaymentOrderTypeCash();
            paymentOrderRequest.setAmount(amount);
            paymentOrderRequest.setPaymentSourceUpi();
            paymentOrderRequest.setMutualFundSourceId();
            paymentOrderRequest.setMutualFundSourceName();
            paymentOrderRequest.setPaymentRequestType("CollectRequest");
            // Example: from "pro" with orderSubType true and totalDepositAmount "800.0" reaches
            // the else branch and sends deposit amount 800.0 with add_funds_with_remittance. The
            // same call with orderSubType false sends only_add_funds and no deposit amount.
            if (from != null && from.equalsIgnoreCase("mini_modules")) {
                paymentOrderRequest.setOrderSubType("only_add_funds");
            } else if (from != null && from.equalsIgnoreCase("change_savings")) {
                paymentOrderRequest.setOrderSubType("only_add_funds");
            } else if ((from != null && from.equalsIgnoreCase("change")) || !orderSubType) {
                paymentOrderRequest.setOrderSubType("only_add_funds");
            } else {
                paymentOrderRequest.setDepositAmount(Double.parseDouble(totalDepositAmount));
                paymentOrderRequest.setOrderSubType("add_funds_with_remittance");
            }
            // Each goal field is set only when non-null and non-empty, so absent extras stay unset
            // on the request.
            if (from != null && !from.isEmpty() && from.equalsIgnoreCase("goal")) {
                if (goalId != null && !goalId.isEmpty()) {
                    paymentOrderRequest.setGoalId(goalId);
                }
                if (goalCategoryId != null && !goalCategoryId.isEmpty()) {
                    paymentOrderRequest.setGoalCategory(goalCategoryId);
                }
                if (goalName != null && !goalName.isEmpty()) {
                    paymentOrderRequest.setGoalName(goalName);
                }
                if (paymentScheduleId != null && !paymentScheduleId.isEmpty()) {
                    paymentOrderRequest.setPaymentScheduleId(paymentScheduleId);
                }
                if (paymentType != null && !paymentType.isEmpty()) {
                    paymentOrderRequest.setPaymentType(paymentType);
                }
            }
            // The change-savings ids are likewise added only when they are non-empty.
            if (from != null && !from.isEmpty() && from.equalsIgnoreCase("change_savings")) {
                if (change_config_id != null && !change_config_id.isEmpty()) {
                    paymentOrderRequest.setChangeConfigId(change_config_id);
                }
                if (user_change_investment_id != null && !user_change_investment_id.isEmpty()) {
                    paymentOrderRequest.setUserChangeInvestmentId(user_change_investment_id);
                }
            }
            // vpa is the value processSelectedVpa took from the list. It is set after the
            // flow-specific fields and applies to every flow.
            paymentOrderRequest.setVpa(vpa);
        } catch (Exception e) {
            e.printStackTrace();
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is sent only when building completed. For example, parseDouble failing on
        // an empty totalDepositAmount stops here without sending.
        repository.payUpi(this, paymentOrderRequest);
    }

    /**
     * Builds the one_time_payment body for the unfulfilled-schedule call. goalId is included only
     * when non-empty, the amount is parsed from totalDepositAmount ("1500.0" gives 1500.0), and
     * Gson turns the result into a JsonObject tree. A parse failure returns an empty JsonObject
     * instead of throwing.
     */
    public JsonObject buildOneTimePaymentRequest() {

        try {
            GoalTransactionRequest goalTransactionRequest = new GoalTransactionRequest();

            if (goalId != null && !goalId.isEmpty()) {
                goalTransactionRequest.setGoalId(goalId);
            }
            goalTransactionRequest.setTransactionType("one_time_payment");
            goalTransactionRequest.setAmount(Double.parseDouble(totalDepositAmount));
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(goalTransactionRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Hides the processing overlay first, whatever the endpoint. For the two payment endpoints the
     * raw response string is shown as a toast. A user_vpa reply here hides the shimmer and opens
     * WithdrawalErrorActivity with code 80004, and the launcher above handles its result. The
     * schedule endpoint shows the generic error toast, and unlisted endpoints only hide the
     * overlay.
     */
    @Override
    public void onComplete(String response, String endPoint) {
        try {
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
            switch (endPoint) {
                case "v1/payment/upi_one_time_payment/":
                case "v1/easy_savings/create_deposit/":
                    Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                    break;

                case "v1/user_vpa/":
                    ViewUtils.toggleViewPair(binding.shimmerAddViaUpiLayout.shimmerMain, binding.clMain, false);
                    Intent intent = new Intent(NewAddViaUpiActivity.this, WithdrawalErrorActivity.class);
                    intent.putExtra("fromScreen", "vpaListError");
                    intent.putExtra("error_code", "80004");
                    intentActivityResultLauncher.launch(intent);
                    break;

                case "v1/create/unfulfilled_schedule/":
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives a parsed response object and casts it according to the endpoint, so each case must
     * match the type the repository builds. A mismatched cast throws ClassCastException, which the
     * catch prints after the overlay is already hidden.
     */
    @Override
    public void onError2(Object response, String endPoint) {
        try {
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
            switch (endPoint) {
                case "v1/easy_savings/create_deposit/":
                    handleDepositResponse((PaymentResponse) response);
                    break;
                case "v1/payment/upi_one_time_payment/":
                    handleUpiPaymentResponse((OrderResponse) response);
                    break;
                case "v1/user_vpa/":
                    handleVpaListResponse((VpaResponse) response);
                    break;
                case "v1/create/unfulfilled_schedule/":
                    handleUnfulfilledScheduleResponse(response);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Marks only the row at itemSelected as selected and clears the rest; indexes outside the list
     * are ignored. Choosing the add row (view type -1) unselects it again and opens
     * AddUpiIdBottomSheet, whose callback reloads the list. With two VPAs, index 0 opens the sheet
     * and index 2 selects the second VPA.
     */
    public void selectVpaAt(int itemSelected) {
        try {
            if (itemSelected < 0 || itemSelected >= arrayListVpaList.size()) return;


            for (int i = 0; i < arrayListVpaList.size(); i++) {
                boolean isSelected = (itemSelected == i);
                arrayListVpaList.get(i).setSelected(isSelected);
            }
            upiTypeAdapter.notifyDataSetChanged();
            // Check if the view type is -1 and open the bottom sheet
            if (arrayListVpaList.get(itemSelected).getViewType() == -1) {
                arrayListVpaList.get(itemSelected).setSelected(false);
                new AddUpiIdBottomSheet(() -> {
                    loadUserVpaList();
                }).show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Success needs non-null data, status true and an error code equal to AppUtils.SUCCESS_CODE.
     * Each id is copied only when non-null, so an earlier value survives a reply that omits it.
     */
    private void handleDepositResponse(PaymentResponse paymentResponse) {
        if (paymentResponse != null && paymentResponse.getData() != null && paymentResponse.getStatus() && paymentResponse.getErrorStatus() != null && paymentResponse.getErrorStatus().getErrorCode() != null && paymentResponse.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {

            if (paymentResponse.getData().getEsDepositId() != null) {
                es_deposit_id = paymentResponse.getData().getEsDepositId();
            }

            if (paymentResponse.getData().getEsPaymentId() != null) {
                es_payment_id = paymentResponse.getData().getEsPaymentId();
            }

            if (paymentResponse.getData().getTxnId() != null) {
                txnId = paymentResponse.getData().getTxnId();
            }
            if (paymentResponse.getData().getOrderNumber() != null) {
                upiOneTimePaymentOrderNumber = paymentResponse.getData().getOrderNumber();
            }
            if (paymentResponse.getData().getOrderId() != null) {
                upiOneTimePaymentOrderID = paymentResponse.getData().getOrderId();
            }
            try {
                Intent intent = new Intent(NewAddViaUpiActivity.this, PaymentUpiStatusActivity.class);
                intent.putExtra("txnId", txnId);
                intent.putExtra("upiOneTimePaymentOrderID", upiOneTimePaymentOrderID);
                intent.putExtra("upiOneTimePaymentOrderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("screenFrom", from);
                intent.putExtra("transferAmount", amount);
                intent.putExtra("stepYes", stepYes);
                intent.putExtra("upiID", vpa);
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to
                // PaymentUpiStatusActivity. finish then takes this screen off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                // Rethrown as unchecked, and the catch in onError2 prints it.
                throw new RuntimeException(e);
            }
        } else if (paymentResponse != null && paymentResponse.getErrorStatus() != null && paymentResponse.getErrorStatus().getErrorCode() != null) {
            AppUtils.handleErrorCode(NewAddViaUpiActivity.this, paymentResponse.getErrorStatus().getErrorCode(), 0, paymentResponse.getMessage());
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
        } else {
            AppUtils.handleErrorCode(NewAddViaUpiActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Ids are copied only when non-null and non-empty, so a reply with an empty order number keeps
     * the earlier one. A null response or null data changes nothing, and onError2 has already
     * hidden the overlay.
     */
    private void handleUpiPaymentResponse(OrderResponse response) {
        if (response != null && response.getData() != null) {
            if (response.getData().getTxnId() != null && !response.getData().getTxnId().isEmpty()) {
                txnId = response.getData().getTxnId();
            }

            if (response.getData().getOrderId() != null && !response.getData().getOrderId().isEmpty()) {
                upiOneTimePaymentOrderID = response.getData().getOrderId();
            }

            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                upiOneTimePaymentOrderNumber = response.getData().getOrderNumber();
            }

            // For a collect request, the status screen receives the ids, the amount (also as
            // fundingAmount), the chosen vpa, the schedule id, the stock model and whether the
            // continue-from-left flow opened this screen.
            if (stepYes.equalsIgnoreCase("upi_funds_collect_request")) {
                Intent intent = new Intent(NewAddViaUpiActivity.this, PaymentUpiStatusActivity.class);
                intent.putExtra("txnId", txnId);
                intent.putExtra("upiOneTimePaymentOrderID", upiOneTimePaymentOrderID);
                intent.putExtra("upiOneTimePaymentOrderNumber", upiOneTimePaymentOrderNumber);
                intent.putExtra("screenFrom", from);
                intent.putExtra("transferAmount", amount);
                intent.putExtra("stepYes", stepYes);
                intent.putExtra("selectedStockObjectData", addFundsStockModel);
                intent.putExtra("upiID", vpa);
                intent.putExtra("paymentScheduleId", paymentScheduleId);
                intent.putExtra("fundingAmount", amount);
                intent.putExtra("continueWhereYouLeft", getIntent().getBooleanExtra("continueFromLeft", false));
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            } else if (stepYes.equalsIgnoreCase("upi_funds_intent_request")) {
                String orderNumber = upiOneTimePaymentOrderNumber;
                String payeeName = "";
                String merchantCode = "0000";
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null
                        && !ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber().isEmpty()
                ) {
                    payeeName = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
                }

                // Spaces are removed before the value goes into the URI, so "98 76" becomes
                // "9876".
                payeeName = payeeName.replace(" ", "");

                String amount1 = String.valueOf(amount);
                String pL = accountNumberIFSC;

                StringBuilder uriBuilder = new StringBuilder("upi://pay?")
                        .append("ver=01")
                        .append("&mode=04")
                        .append("&pa=")
                        .append(pL)
                        .append("&pn=")
                        .append(payeeName)
                        .append("&mc=")
                        .append(merchantCode)
                        .append("&tr=")
                        .append(orderNumber)
                        .append("&am=")
                        .append(amount1)
                        .append("&cu=INR");

                String upiUri = uriBuilder.toString();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(upiUri);
                intent.setData(uri);

                Intent chooser = Intent.createChooser(intent, "Pay Via");

                startActivityForResult(chooser, UpiRequestCodes.UPIRequestCode);
            }
        }
    }

    /**
     * Hides the shimmer, then rebuilds the list from empty. A successful reply with VPAs puts the
     * add-new row first, so two VPAs give three rows. A successful empty reply gives only an
     * enter-UPI-id row. A failed or null reply leaves the list empty and opens the error screen.
     */
    private void handleVpaListResponse(VpaResponse vpaResponse) {
        ViewUtils.toggleViewPair(binding.shimmerAddViaUpiLayout.shimmerMain, binding.clMain, false);
        arrayListVpaList.clear();
        if (vpaResponse != null && vpaResponse.getData() != null && vpaResponse.getStatus()) {
            if (vpaResponse.getData().size() > 0) {
                arrayListVpaList.add(new BankAccountItem(-1, "", getResources().getString(R.string.add_new_upi_id)));

                for (int i = 0; i < vpaResponse.getData().size(); i++) {
                    arrayListVpaList.add(new BankAccountItem(1, vpaResponse.getData().get(i).getImageUrl(), vpaResponse.getData().get(i).getVpaAddress()));
                }

            } else {
                arrayListVpaList.add(new BankAccountItem(-1, "", getResources().getString(R.string.enter_upi_id)));

            }
        } else {
            Intent intent = new Intent(NewAddViaUpiActivity.this, WithdrawalErrorActivity.class);
            intent.putExtra("fromScreen", "vpaListError");
            intent.putExtra("error_code", "80004");
            intentActivityResultLauncher.launch(intent);
        }
        upiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Walks every payment date and keeps the last non-empty id as paymentScheduleId, so ids "a",
     * "" and "c" leave "c". With no dates the earlier value stays. createUpiPaymentRequest sends
     * this id in the goal flow.
     */
    private void handleUnfulfilledScheduleResponse(Object response) {
        if (response != null) {
            unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
            if (unfulfilledScheduleResponse.getData() != null && unfulfilledScheduleResponse.getData().getPaymentDates() != null && unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                    if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId() != null && !unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId().isEmpty()) {
                        paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                    }
                }
            }
        }
    }
}
