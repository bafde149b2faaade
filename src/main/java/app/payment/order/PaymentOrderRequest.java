/*
 * Payment-order request body that callers assemble through setters and Gson writes as JSON under
 * snake_case keys; it has no getters. Some setters take the caller's value, while others write a
 * fixed literal, so one no-argument call such as setPaymentSourceUpi replaces passing a value.
 * Unset fields keep Java defaults: strings stay null, which Gson drops unless null serialization
 * is enabled, and the two doubles go out as 0.0.
 */
package app.payment.order;

import com.google.gson.annotations.SerializedName;

public final class PaymentOrderRequest {
    @SerializedName(value = "change_config_id")
    private String changeConfigId;
    /**
     * depositAmount and amount are separate keys, each with its own setter, so setting one leaves
     * the other at 0.0.
     */
    @SerializedName(value = "deposit_amount")
    private double depositAmount;
    @SerializedName(value = "user_change_investment_id")
    private String userChangeInvestmentId;
    @SerializedName(value = "payment_request_type")
    private String paymentRequestType;
    @SerializedName(value = "goal_category")
    private String goalCategory;
    @SerializedName(value = "order_type")
    private String orderType;
    @SerializedName(value = "transaction_type")
    private String transactionType;
    @SerializedName(value = "goal_name")
    private String goalName;
    @SerializedName(value = "goal_id")
    private String goalId;
    @SerializedName(value = "payment_type")
    private String paymentType;
    @SerializedName(value = "payment_schedule_id")
    private String paymentScheduleId;
    @SerializedName(value = "payment_source")
    private String paymentSource;
    @SerializedName(value = "payment_source_id")
    private String paymentSourceId;
    @SerializedName(value = "payment_source_name")
    private String paymentSourceName;
    @SerializedName(value = "vpa")
    private String vpa;
    @SerializedName(value = "amount")
    private double amount;
    @SerializedName(value = "order_sub_type")
    private String orderSubType;
    @SerializedName(value = "product")
    private String product;

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChangeConfigId(String changeConfigId) {
        this.changeConfigId = changeConfigId;
    }

    /**
     * Takes no argument and writes an empty string, so the key is sent present but blank rather
     * than omitted as null. setMutualFundSourceName does the same for the source name.
     */
    public void setMutualFundSourceId() {
        this.paymentSourceId = "";
    }

    public void setMutualFundSourceName() {
        this.paymentSourceName = "";
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setOrderSubType(String orderSubType) {
        this.orderSubType = orderSubType;
    }

    public void setUserChangeInvestmentId(String userChangeInvestmentId) {
        this.userChangeInvestmentId = userChangeInvestmentId;
    }

    /**
     * Fixes the source to "UPI" without an argument; the vpa key is set separately through setVpa.
     */
    public void setPaymentSourceUpi() {
        this.paymentSource = "UPI";
    }

    /**
     * orderType and transactionType each have only a fixed-literal setter ("cash_deposit" and
     * "cash"), so no other value can be set through this class.
     */
    public void setPaymentOrderTypeCash() {
        this.orderType = "cash_deposit";
    }

    public void setPaymentRequestType(String paymentRequestType) {
        this.paymentRequestType = paymentRequestType;
    }

    public void setPaymentScheduleId(String paymentScheduleId) {
        this.paymentScheduleId = paymentScheduleId;
    }

    public void setPaymentTransactionTypeCash() {
        this.transactionType = "cash";
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setGoalCategory(String goalCategory) {
        this.goalCategory = goalCategory;
    }

    public void setGoalId(String id) {
        this.goalId = id;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }
}
