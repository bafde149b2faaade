/*
 * Callers fill the body through setters, and Gson serializes it without any getters. productType
 * and isInvited can only be set one way: the first can only become "pro" and the second only true,
 * so neither can be cleared on a reused instance. currencyRate and isInvited are primitives, so
 * they are always sent, as 0.0 and false when untouched.
 */
package com.talvaren.android.parsing_pojoUtility;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the pro-trade fee lookup (v1/get-applicable-fee-with-lrs/). Same keys as the invited
 * order body, plus the LRS currency rate and the statement mode.
 */
public final class OrderRequest {

    @SerializedName("product_type")
    private String productType;

    @SerializedName("is_invited")
    private boolean isInvited;

    @SerializedName("invite_tracker_uuid")
    private String inviteTrackerUuid;

    @SerializedName("currency_rate")
    private double currencyRate;

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it before
     * serialization show up in the body.
     */
    @SerializedName("quantity")
    private ArrayList<Double> quantity;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("order_value")
    private String orderValue;

    @SerializedName("mode")
    private String mode;

    /**
     * This is the only way to set product_type. Until it is called the key is null and left out.
     */
    public final void setProProductType() {
        productType = "pro";
    }

    public final void markInvited() {
        isInvited = true;
    }

    public final void setInviteTrackerUUID(String inviteTrackerUuid) {
        this.inviteTrackerUuid = inviteTrackerUuid;
    }

    public final void setCurrencyRate(double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public final void setQuantityList(ArrayList<Double> quantity) {
        this.quantity = quantity;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public final void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
