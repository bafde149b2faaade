/*
 * Builds a cash deposit order for a goal as a Gson JSON body. The setDefault methods supply fixed
 * values for order type, transaction type and product, and setters carry the caller's values for
 * the rest. Two pairs of setters share a field, so whichever setter of a pair runs last decides
 * the value sent.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class CashDepositOrder {

    public CashDepositOrder() {
    }

    @SerializedName("order_type")
    private String orderType;

    public void setDefaultOrderType() {
        this.orderType = "cash_deposit";
    }

    /**
     * A primitive double, so it is always written, as 0.0 when unset.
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

    @SerializedName("order_sub_type")
    private String order_sub_type;

    public void setOrderSubType(String order_sub_type) {
        this.order_sub_type = order_sub_type;
    }

    /**
     * Writes the same goal_category field as setGoalCategory; calling setGoalCategory("a") and
     * then setGoalCategoryId("b") sends "b".
     */
    public void setGoalCategoryId(String value) {
        this.goal_category = value;
    }

    /**
     * A second way to set order_sub_type, overwriting any value stored by setOrderSubType.
     */
    public void setPaymentMode(String value) {
        this.order_sub_type = value;
    }
}
