/*
 * Gson writes the four setter-filled fields under their snake_case keys, and with no getters the
 * object is only ever serialized. The two doubles are always sent, as 0.0 when never set, while an
 * unset method or mode stays null and is dropped under Gson's default settings.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the LRS calculator call (v1/payment/lrs_calculator/).
 */
public final class DepositCalculationRequest {

    /**
     * A primitive cannot be null, so forgetting setCardRate sends "card_rate": 0.0 instead of
     * leaving the key out.
     */
    @SerializedName("card_rate")
    private double cardRate;

    @SerializedName("deposit_amount")
    private double depositAmount;

    @SerializedName("calculation_method")
    private String calculationMethod;

    @SerializedName("mode")
    private String mode;

    public final void setCardRate(double cardRate) {
        this.cardRate = cardRate;
    }

    public final void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public final void setCalculationMethod(String calculationMethod) {
        this.calculationMethod = calculationMethod;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
