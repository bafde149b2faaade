/*
 * Describes a deposit order for a goal as a Gson-serialized JSON body. The amount, payment type,
 * schedule and goal category, id and name come from the caller through setters. The setDefault
 * methods fill the remaining keys with fixed literals, and each one must be called for its key to
 * be set; otherwise the field stays null and default Gson settings omit it.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class BankDepositOrder {

    public BankDepositOrder() {
    }

    /**
     * setDefaultOrderType fills this with "cash_deposit", the same value CashDepositOrder uses.
     */
    @SerializedName("order_type")
    private String orderType;

    public void setDefaultOrderType() {
        this.orderType = "cash_deposit";
    }

    /**
     * A primitive double, so amount is always serialized, as 0.0 if setAmount was never called.
     */
    @SerializedName("amount")
    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @SerializedName("payment_type")
    private String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @SerializedName("payment_schedule_id")
    private String paymentScheduleId;

    public void setPaymentScheduleId(String paymentScheduleId) {
        this.paymentScheduleId = paymentScheduleId;
    }

    @SerializedName("transaction_type")
    private String transactionType;

    public void setDefaultTransactionType() {
        this.transactionType = "cash";
    }

    @SerializedName("product")
    private String product;

    public void setDefaultProduct() {
        this.product = "goal";
    }

    @SerializedName("goal_category")
    private String goal_category;

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    @SerializedName("goal_name")
    private String goal_name;

    public void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    /**
     * The JSON key is payment_source_id although the field is named sourceId; setDefaultSourceId
     * stores a fixed literal here.
     */
    @SerializedName("payment_source_id")
    private String sourceId;

    public void setDefaultSourceId() {
        this.sourceId = "uidufi212122";
    }

    @SerializedName("payment_source_name")
    private String paymentSourceName;

    public void setDefaultPaymentSourceName() {
        this.paymentSourceName = "Yes Bank";
    }

    @SerializedName("payment_source")
    private String paymentSource;

    public void setDefaultPaymentSource() {
        this.paymentSource = "bank_account";
    }



}
