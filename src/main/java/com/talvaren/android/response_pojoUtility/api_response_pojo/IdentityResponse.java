/*
 * Maps an identity-lookup reply read by Gson: the data block holds name, dob, gender, yob,
 * pincode, uid, vid and uidHash strings, a one-line address, a split address and a nested summary.
 * The split address keeps state as a list of string lists and district, country and city as string
 * lists, each reachable under two getter names that return the same list. The summary is parsed
 * but has no getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class IdentityResponse {

    @SerializedName("data")
    private IdentityData data;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "data" key, so the chained getters below need a null check.
     */
    public final IdentityData getData() { return this.data; }
    public final String getMessage() { return this.message; }

    public static final class IdentityData {
        @SerializedName("name")
        private String name;
        @SerializedName("dob")
        private String dob;
        @SerializedName("gender")
        private String gender;
        @SerializedName("yob")
        private String yob;
        @SerializedName("pincode")
        private String pincode;
        @SerializedName("uid")
        private String uid;
        @SerializedName("vid")
        private String vid;
        @SerializedName("uidHash")
        private String uidHash;
        @SerializedName("summary")
        private IdentitySummary summary;
        @SerializedName("splitAddress")
        private AddressInfo splitAddress;
        @SerializedName("address")
        private String address;

        public final String getName() { return this.name; }
        public final String getAddress() { return this.address; }
        public final AddressInfo getSplitAddress() { return this.splitAddress; }
        public final String getPincode() { return this.pincode; }

        /**
         * Returns the same AddressInfo object as getSplitAddress.
         */
        public AddressInfo getAddressOptions() {
            return splitAddress;
        }
    }

    public static final class IdentitySummary {
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        @SerializedName("dob")
        private String dob;
        @SerializedName("gender")
        private String gender;
        @SerializedName("guardianName")
        private String guardianName;
        @SerializedName("issueDate")
        private String issueDate;
        @SerializedName("expiryDate")
        private String expiryDate;
        @SerializedName("address")
        private String address;
        /**
         * Typed as AddressInfo like the top-level split address, so both accept the same JSON
         * shape.
         */
        @SerializedName("splitAddress")
        private AddressInfo splitAddress;
    }

    public static final class AddressInfo {
        /**
         * Nested lists: a JSON value [["A","B"],["C"]] gives an outer list of size 2 whose first
         * inner list holds two strings.
         */
        @SerializedName("state")
        private List<List<String>> state;
        @SerializedName("district")
        private List<String> district;
        @SerializedName("country")
        private List<String> country;
        @SerializedName("addressLine")
        private String addressLine;
        @SerializedName("pincode")
        private String pincode;
        @SerializedName("city")
        private List<String> city;

        public final List<String> getCity() { return this.city; }
        public final List<String> getDistrict() { return this.district; }
        public final List<List<String>> getState() { return this.state; }

        /**
         * Returns the very same list as getCity, just as getDistricts and getStates mirror their
         * singular getters.
         */
        public List<String> getCities() {
            return city;
        }

        public List<String> getDistricts() {
            return district;
        }

        public List<List<String>> getStates() {
            return state;
        }
    }
}
