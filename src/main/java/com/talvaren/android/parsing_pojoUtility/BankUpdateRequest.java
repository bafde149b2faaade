/*
 * Builds a nested JSON body for a bank account update. The outer request holds a component id, a
 * fixed screen type and a data object, and that data object wraps the bank details. Callers fill a
 * BankDetails, place it in a BankUpdateData, then pass that to setData. setData keeps the
 * reference, so changes made to those objects before serialization still appear in the output.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class BankUpdateRequest {

    @SerializedName("component_id")
    private String componentId;
    @SerializedName("data")
    private BankUpdateData data;
    @SerializedName("screen_type")
    private String screenType;

    public BankUpdateRequest() {
    }

    public void setComponentId(String value) {
        this.componentId = value;
    }

    public void setData(BankUpdateData value) {
        this.data = value;
    }

    /**
     * This is the only way to set the screen type; if it is never called, the field stays null.
     */
    public void setScreenTypeBankAccountUpdate() {
        this.screenType = "bank_account_update";
    }

    public static final class BankUpdateData {

        @SerializedName("bank_details")
        private BankDetails bankDetails;
        @SerializedName("save")
        private String save;
        @SerializedName("type")
        private String type;

        public BankUpdateData() {
        }

        public void setBankDetails(BankDetails value) {
            this.bankDetails = value;
        }

        /**
         * Through this class, the save and type keys can only take these fixed literals.
         */
        public void setSaveFormData() {
            this.save = "formData";
        }

        public void setTypeBankAccount() {
            this.type = "bankAccount";
        }
    }

    public static final class BankDetails {

        @SerializedName("accountNumber")
        private String accountNumber;
        @SerializedName("address")
        private String address;
        @SerializedName("contact")
        private String contact;
        @SerializedName("ifsc")
        private String ifsc;
        @SerializedName("name")
        private String name;

        public BankDetails() {
        }

        public void setAccountNumber(String value) {
            this.accountNumber = value;
        }

        /**
         * Sets address to an empty string rather than null, so the key is still written, with an
         * empty value.
         */
        public void clearAddress() {
            this.address = "";
        }

        public void setContact(String value) {
            this.contact = value;
        }

        public void setIfsc(String value) {
            this.ifsc = value;
        }

        public void setName(String value) {
            this.name = value;
        }
    }
}
