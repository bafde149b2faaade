/*
 * Parses a passport extraction reply. PassportData carries the flat fields (name, numbers, dates,
 * address text) plus two nested blocks. One is splitAddress, typed PassportSplitAddress; the other
 * is summary, typed PassportSummary, whose own splitAddress uses PassportAddressDetails. The two
 * address types map the same keys, but only PassportSplitAddress has getters. Callers go through
 * getData, then either the direct getters or getSplitAddress and getSummary or getDates, to reach
 * pincode, city, district, state, expiry date and dob.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PassportResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private PassportData data;

    public final PassportData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * This class serves only as the type of PassportSummary.splitAddress, and none of its fields
     * has a getter.
     */
    public static final class PassportAddressDetails {
        @Expose
        @SerializedName("addressLine")
        private String addressLine;

        @Expose
        @SerializedName("city")
        private List<String> city;

        @Expose
        @SerializedName("country")
        private List<String> country;

        @Expose
        @SerializedName("district")
        private List<String> district;

        /**
         * state is a list of lists, so Gson expects each element of the outer JSON array to be an
         * array of strings, as in [["a","b"]].
         */
        @Expose
        @SerializedName("state")
        private List<List<String>> state;

        @Expose
        @SerializedName("pincode")
        private String pincode;
    }

    public static final class PassportData {
        @Expose
        @SerializedName("address")
        private String address;

        public final String getAddress() {
            return this.address;
        }

        /**
         * country, nationality, parentsGuardianName, placeOfBirth, placeOfIssue and pincode at
         * this level are parsed but have no getters.
         */
        @Expose
        @SerializedName("country")
        private List<String> country;

        @Expose
        @SerializedName("fileNumber")
        private String fileNumber;

        public final String getFileNumber() {
            return this.fileNumber;
        }

        @Expose
        @SerializedName("issueDate")
        private String issueDate;

        public final String getIssueDate() {
            return this.issueDate;
        }

        @Expose
        @SerializedName("name")
        private String name;

        public final String getName() {
            return this.name;
        }

        @Expose
        @SerializedName("nationality")
        private String nationality;

        @Expose
        @SerializedName("parentsGuardianName")
        private String parentsGuardianName;

        @Expose
        @SerializedName("passportNumber")
        private String passportNumber;

        public final String getPassportNumber() {
            return this.passportNumber;
        }

        @Expose
        @SerializedName("placeOfBirth")
        private String placeOfBirth;

        @Expose
        @SerializedName("placeOfIssue")
        private String placeOfIssue;

        @Expose
        @SerializedName("pincode")
        private String pincode;

        @Expose
        @SerializedName("splitAddress")
        private PassportSplitAddress splitAddress;

        public final PassportSplitAddress getSplitAddress() {
            return this.splitAddress;
        }

        @Expose
        @SerializedName("summary")
        private PassportSummary summary;

        public final PassportSummary getSummary() {
            return this.summary;
        }

        /** The summary block, which carries the dates (dob, expiryDate) the update screen reads. */
        public final PassportSummary getDates() {
            return this.summary;
        }

        /**
         * This returns the same passportNumber as getPassportNumber.
         */
        public String getIdNumber() {
            return passportNumber;
        }
    }

    /**
     * This class maps the same keys as PassportAddressDetails but exposes pincode, city, district
     * and state through getters; country and addressLine have none.
     */
    public static final class PassportSplitAddress {
        @Expose
        @SerializedName("pincode")
        private String pincode;

        public final String getPincode() {
            return this.pincode;
        }

        @Expose
        @SerializedName("city")
        private List<String> city;

        public final List<String> getCity() {
            return this.city;
        }

        @Expose
        @SerializedName("country")
        private List<String> country;

        @Expose
        @SerializedName("district")
        private List<String> district;

        public final List<String> getDistrict() {
            return this.district;
        }

        @Expose
        @SerializedName("state")
        private List<List<String>> state;

        public final List<List<String>> getState() {
            return this.state;
        }

        @Expose
        @SerializedName("addressLine")
        private String addressLine;

        /**
         * getCities, getDistricts and getStates return the same lists as getCity, getDistrict and
         * getState. Each returns the list object itself, so changes a caller makes show up in this
         * object.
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

    /**
     * Of these fields only expiryDate and dob have getters. Gender, address, guardianName, name,
     * issueDate, number and the nested splitAddress are parsed but unread through this class.
     */
    public static final class PassportSummary {
        @Expose
        @SerializedName("gender")
        private String gender;

        @Expose
        @SerializedName("splitAddress")
        private PassportAddressDetails splitAddress;

        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("guardianName")
        private String guardianName;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;

        public final String getExpiryDate() {
            return this.expiryDate;
        }

        @Expose
        @SerializedName("issueDate")
        private String issueDate;

        @Expose
        @SerializedName("dob")
        private String dob;

        public final String getDob() {
            return this.dob;
        }

        @Expose
        @SerializedName("number")
        private String number;
    }
}
