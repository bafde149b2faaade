/*
 * Sends the screen and component under snake_case keys and nests the document under "data", whose
 * keys are camelCase. Both classes have setters only, and Gson reads the private fields. Renaming
 * a field leaves the JSON unchanged, but editing an annotation changes the key the server sees.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body that re-verifies an address-proof document after an update: the screen and component it
 * belongs to, and the document's details with its identifier under a field named for the
 * document. Fields never set are left out of the JSON.
 */
public final class ComponentRequest2 {

    @SerializedName("screen_type")
    private String screenType;

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("component_name")
    private String componentName;

    /**
     * If this is never set, the whole "data" object is dropped instead of being sent empty.
     */
    @SerializedName("data")
    private IdentityDetails data;

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setData(IdentityDetails data) {
        this.data = data;
    }

    /**
     * Holds each document kind's number slot side by side; only the slots that are set appear. For
     * example, setting document, name and passportNumber yields {"document": ..., "name": ...,
     * "passportNumber": ...} with every other key absent.
     */
    public static final class IdentityDetails {

        /**
         * Names the document kind; nothing here links it to the identifier field that is filled,
         * so the caller must keep the two consistent.
         */
        @SerializedName("document")
        private String document;

        @SerializedName("name")
        private String name;

        /**
         * Dates are plain strings sent in whatever format the caller passes, since nothing here
         * parses or checks them.
         */
        @SerializedName("dob")
        private String dob;

        @SerializedName("issueDate")
        private String issueDate;

        @SerializedName("expiryDate")
        private String expiryDate;

        @SerializedName("dlNumber")
        private String dlNumber;

        @SerializedName("voterIdNumber")
        private String voterIdNumber;

        @SerializedName("passportNumber")
        private String passportNumber;

        @SerializedName("fileNumber")
        private String fileNumber;

        /**
         * Each address part has its own key, and none is derived from another.
         */
        @SerializedName("address")
        private String address;

        @SerializedName("city")
        private String city;

        @SerializedName("state")
        private String state;

        @SerializedName("district")
        private String district;

        /**
         * A String, so leading zeros and the exact digits pass through unchanged.
         */
        @SerializedName("pincode")
        private String pincode;

        public void setDocument(String document) {
            this.document = document;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setDlNumber(String dlNumber) {
            this.dlNumber = dlNumber;
        }

        public void setVoterIdNumber(String voterIdNumber) {
            this.voterIdNumber = voterIdNumber;
        }

        public void setPassportNumber(String passportNumber) {
            this.passportNumber = passportNumber;
        }

        public void setFileNumber(String fileNumber) {
            this.fileNumber = fileNumber;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
