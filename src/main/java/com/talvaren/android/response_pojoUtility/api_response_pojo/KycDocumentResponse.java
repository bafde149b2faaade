/*
 * Parses an identity-document reply. The data block holds name, father's name, number and dob at
 * its top level. It also holds a summary block with gender, dates and an address, which is split
 * again into pincode, address line and lists for city, country, district and state. Only the
 * top-level data fields have getters; summary and its nested classes are parsed but not exposed.
 * getFullName and getPanNumber are aliases for getName and getNumber.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class KycDocumentResponse {
    @SerializedName("status")
    private boolean status;

    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private KycPersonData data;

    public final String getMessage() {
        return this.message;
    }

    public final KycPersonData getData() {
        return this.data;
    }

    public static final class KycPersonData {
        /**
         * Keys in this class are camelCase to match the JSON as sent, unlike the snake_case keys
         * used in most other replies here.
         */
        @SerializedName("fatherName")
        private String fatherName;

        public final String getFatherName() {
            return this.fatherName;
        }

        @SerializedName("name")
        private String name;

        public final String getName() {
            return this.name;
        }

        @SerializedName("number")
        private String number;

        public final String getNumber() {
            return this.number;
        }

        @SerializedName("dob")
        private String dob;

        public final String getDob() {
            return this.dob;
        }

        @SerializedName("summary")
        private KycSummaryDetails summary;

        /**
         * This returns the same name field as getName.
         */
        public String getFullName() {
            return name;
        }

        /**
         * This returns the same number field as getNumber.
         */
        public String getPanNumber() {
            return number;
        }
    }

    public static final class KycSummaryDetails {
        @SerializedName("gender")
        private String gender;

        @SerializedName("splitAddress")
        private KycSplitAddress splitAddress;

        @SerializedName("address")
        private String address;

        @SerializedName("guardianName")
        private String guardianName;

        @SerializedName("name")
        private String name;

        @SerializedName("expiryDate")
        private String expiryDate;

        @SerializedName("issueDate")
        private String issueDate;

        @SerializedName("dob")
        private String dob;

        @SerializedName("number")
        private String number;
    }

    public static final class KycSplitAddress {
        @SerializedName("pincode")
        private String pincode;

        @SerializedName("addressLine")
        private String addressLine;

        /**
         * These are typed List<Object>, so Gson fills them with its generic types: strings stay
         * strings, numbers become Double, and nested objects become maps.
         */
        @SerializedName("city")
        private List<Object> city;

        @SerializedName("country")
        private List<Object> country;

        @SerializedName("district")
        private List<Object> district;

        @SerializedName("state")
        private List<Object> state;
    }
}
