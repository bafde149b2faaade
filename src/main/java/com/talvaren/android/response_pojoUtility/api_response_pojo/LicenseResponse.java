/*
 * Maps a licence lookup reply read by Gson, with every field marked @Expose so the mapping still
 * holds when the Gson instance is built to skip unexposed fields. The data block carries name,
 * dob, number, issue and expiry dates, state, a one-line address, a split address and a summary.
 * The split address has getters for its lists and pincode, while the summary and its AddressDraft
 * are parsed but have no getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class LicenseResponse {

    @Expose
    @SerializedName("data")
    private LicenseData data;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "data" key, so every getData() chain needs a check first.
     */
    public final LicenseData getData() { return this.data; }

    public final String getMessage() { return message; }

    public static final class LicenseData {

        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Must be a JSON array of strings; a single bare string here makes Gson throw while
         * parsing.
         */
        @Expose
        @SerializedName("dlType")
        private List<String> dlType;
        @Expose
        @SerializedName("dob")
        private String dob;
        @Expose
        @SerializedName("number")
        private String number;
        /**
         * Filled only by the key spelled "gaurdianName"; the key "guardianName" goes to the
         * separate guardianName field, and each stays null when its own key is absent.
         */
        @Expose
        @SerializedName("gaurdianName")
        private String gaurdianName;
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("guardianName")
        private String guardianName;
        @Expose
        @SerializedName("splitAddress")
        private LicenseAddress splitAddress;
        @Expose
        @SerializedName("issueDate")
        private String issueDate;
        @Expose
        @SerializedName("summary")
        private LicenseSummary summary;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("address")
        private String address;

        public final String getAddress() { return address; }

        public final String getDob() { return dob; }

        public final String getExpiryDate() { return expiryDate; }

        public final String getIssueDate() { return issueDate; }

        public final String getName() { return name; }

        public final String getNumber() { return number; }

        public final LicenseResponse.LicenseAddress getSplitAddress() { return splitAddress; }

        /**
         * Returns the same value as getNumber under a second name.
         */
        public String getIdNumber() {
            return number;
        }
    }

    public static final class LicenseSummary {
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("number")
        private String number;
        @Expose
        @SerializedName("dob")
        private String dob;
        @Expose
        @SerializedName("gender")
        private String gender;
        @Expose
        @SerializedName("guardianName")
        private String guardianName;
        @Expose
        @SerializedName("issueDate")
        private String issueDate;
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("splitAddress")
        private AddressDraft splitAddress;

    }

    public static final class AddressDraft {
        @Expose
        @SerializedName("state")
        private List<List<Object>> state;
        /**
         * Object elements let Gson take any JSON element: a string stays a String, a number
         * becomes a Double and an object becomes a map.
         */
        @Expose
        @SerializedName("district")
        private List<Object> district;
        @Expose
        @SerializedName("country")
        private List<String> country;
        @Expose
        @SerializedName("addressLine")
        private String addressLine;
        @Expose
        @SerializedName("pincode")
        private String pincode;
        @Expose
        @SerializedName("city")
        private List<Object> city;
    }

    public static final class LicenseAddress {
        /**
         * Same nested shape as AddressInfo in the identity reply: a list of string lists.
         */
        @Expose
        @SerializedName("state")
        private List<List<String>> state;
        @Expose
        @SerializedName("district")
        private List<String> district;
        @Expose
        @SerializedName("country")
        private List<String> country;
        @Expose
        @SerializedName("addressLine")
        private String addressLine;
        /**
         * Kept as a string, so a JSON value "012345" keeps its leading zero, which a numeric type
         * would drop.
         */
        @Expose
        @SerializedName("pincode")
        private String pincode;
        @Expose
        @SerializedName("city")
        private List<String> city;

        public final List<String> getCity() { return city; }

        public final List<String> getDistrict() { return district; }

        public final String getPincode() { return pincode; }

        public final List<List<String>> getState() { return state; }

        /**
         * Each plural getter returns the same list object as its singular twin.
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
