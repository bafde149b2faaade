/*
 * Builds a payment body mostly from fixed presets. Apart from setProduct, each setter writes a
 * literal value or an empty string, so what the body contains depends on which setters a caller
 * runs.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class PaymentRequest {

    /**
     * A primitive double, so it is written as 0.0 unless setAmountDefault is called.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("payment_schedule_id")
    private String paymentScheduleId;
    @SerializedName("payment_source")
    private String paymentSource;
    @SerializedName("payment_source_name")
    private String paymentSourceName;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("product")
    private String product;
    @SerializedName("payment_source_id")
    private String sourceId;
    @SerializedName("transaction_type")
    private String transactionType;

    public PaymentRequest() {
    }

    public void setAmountDefault() {
        this.amount = 100000.0d;
    }

    public void setOrderTypeCashDeposit() {
        this.orderType = "cash_deposit";
    }

    /**
     * Uses an empty string rather than null, so the key is still written; clearPaymentType below
     * works the same way.
     */
    public void clearPaymentScheduleId() {
        this.paymentScheduleId = "";
    }

    public void setPaymentSourceBankAccount() {
        this.paymentSource = "bank_account";
    }

    public void setPaymentSourceNameYesBank() {
        this.paymentSourceName = "Yes Bank";
    }

    public void clearPaymentType() {
        this.paymentType = "";
    }

    public void setProduct(String value) {
        this.product = value;
    }

    /**
     * Writes a fixed source id literal under the key payment_source_id.
     */
    public void setSourceIdDefault() {
        this.sourceId = "uidufi212122";
    }

    public void setTransactionTypeCash() {
        this.transactionType = "cash";
    }
}
