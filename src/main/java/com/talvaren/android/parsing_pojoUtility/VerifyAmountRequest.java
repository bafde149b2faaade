/*
 * Builds a nested JSON body. The outer object holds a component id and two fixed literals, the
 * screen type and the task, and its data object carries an amount, an id and a fixed type. Callers
 * fill a BankAccountData and pass it to setData, which keeps the reference, so later changes to it
 * still appear in the output.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class VerifyAmountRequest {

    @SerializedName("component_id")
    private String componentId;
    @SerializedName("data")
    private BankAccountData data;
    @SerializedName("screen_type")
    private String screenType;
    @SerializedName("task")
    private String task;

    public VerifyAmountRequest() {
    }

    public void setComponentId(String value) {
        this.componentId = value;
    }

    public void setData(BankAccountData value) {
        this.data = value;
    }

    public void setScreenTypeBankAccountUpdate() {
        this.screenType = "bank_account_update";
    }

    public void setTaskVerifyAmount() {
        this.task = "verifyAmount";
    }

    public static final class BankAccountData {

        @SerializedName("amount")
        private String amount;
        /**
         * This nested key is in camel case, unlike the snake case keys of the outer object.
         */
        @SerializedName("signzyId")
        private String signzyId;
        @SerializedName("type")
        private String type;

        public BankAccountData() {
        }

        /**
         * The amount is kept as a string and passed through unchanged.
         */
        public void setAmount(String value) {
            this.amount = value;
        }

        public void setSignzyId(String value) {
            this.signzyId = value;
        }

        public void setTypeBankAccount() {
            this.type = "bankAccount";
        }
    }
}
