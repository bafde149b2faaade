/*
 * Describes a transfer order: amount, currency, destination account and its IFSC, a NEFT flag,
 * order and transaction types, product and parent order id. All fields are object types taken
 * directly from callers, so any field left unset stays null, and Gson's default settings leave
 * null fields out of the JSON.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransferOrderRequest {

    /**
     * Double rather than double, so a missing amount can be told apart from zero.
     */
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("destination_user_bank_account")
    private String destinationUserBankAccount;
    @Expose
    @SerializedName("destination_user_bank_account_ifsc")
    private String destinationUserBankAccountIfsc;
    /**
     * A Boolean wrapper, so the flag can be true, false or absent.
     */
    @Expose
    @SerializedName("destination_user_bank_account_neft")
    private Boolean destinationUserBankAccountNeft;
    @Expose
    @SerializedName("order_type")
    private String orderType;
    @Expose
    @SerializedName("parent_order_id")
    private String parentOrderId;
    @Expose
    @SerializedName("product")
    private String product;
    @Expose
    @SerializedName("transaction_type")
    private String transactionType;

    public TransferOrderRequest() {
    }

    /**
     * The amount is written as a JSON number, so its decimal form follows Gson's number output
     * rather than any fixed format.
     */
    public void setAmount(Double value) {
        this.amount = value;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public void setDestinationUserBankAccount(String value) {
        this.destinationUserBankAccount = value;
    }

    public void setDestinationUserBankAccountIfsc(String value) {
        this.destinationUserBankAccountIfsc = value;
    }

    public void setDestinationUserBankAccountNeft(Boolean value) {
        this.destinationUserBankAccountNeft = value;
    }

    public void setOrderType(String value) {
        this.orderType = value;
    }

    public void setParentOrderId(String value) {
        this.parentOrderId = value;
    }

    public void setProduct(String value) {
        this.product = value;
    }

    public void setTransactionType(String value) {
        this.transactionType = value;
    }
}
