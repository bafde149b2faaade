package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field body for v2/create_remittance_deposit/ and v2/save_to_yes_bank/. An amount never
 * set goes out as 0.0.
 */
public final class AmountRequest {

    @SerializedName("amount")
    private double amount;

    public AmountRequest() {
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }
}
