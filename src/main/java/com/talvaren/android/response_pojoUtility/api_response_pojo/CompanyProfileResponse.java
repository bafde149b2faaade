/*
 * Parses a company profile reply into a CompanyProfile, which nests an IndustryInfo and a TagInfo.
 * Each of these pairs a Mnemonic key and a Description key, both capitalised in the JSON. At the
 * top level only data has a getter, so callers reach everything through getData, which is null
 * when the data key is absent.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class CompanyProfileResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private CompanyProfile data;

    public final CompanyProfile getData() {
        return data;
    }


    public static final class CompanyProfile {

        @SerializedName("country_name") private String countryName;
        @SerializedName("company_info_updated") private String companyInfoUpdated;
        @SerializedName("description") private String description;
        /**
         * Kept as a String, so any count formatting reaches callers exactly as the server sent it.
         */
        @SerializedName("employees_count") private String employeesCount;

        @SerializedName("industry_info") private IndustryInfo industryInfo;
        @SerializedName("market_cap_name") private String marketCapName;
        @SerializedName("company_info") private String companyInfo;
        // Public tags
        @SerializedName("public_tags")
        private ArrayList<String> public_tags;
        @SerializedName("tag_info") private TagInfo tagInfo;

        public final String getCompanyInfo() { return companyInfo; }

        public final String getCountryName() { return countryName; }
        public final String getDescription() { return description; }
        public final String getEmployeesCount() { return employeesCount; }
        public final IndustryInfo getIndustryInfo() { return industryInfo; }
        public final String getMarketCapName() { return marketCapName; }
        /**
         * Returns the parsed list itself: null if public_tags is absent, and empty if the JSON
         * array is empty.
         */
        public final ArrayList<String> getPublicTags() { return public_tags; }
        public final TagInfo getTagInfo() { return tagInfo; }
    }

    public static final class TagInfo {
        /**
         * The capitalised keys must match the JSON exactly, since SerializedName lookups are
         * case-sensitive; only description has a getter.
         */
        @SerializedName("Mnemonic") private String mnemonic;
        @SerializedName("Description") private String description;

        public final String getDescription() { return description; }
    }
    public static final class IndustryInfo {
        /**
         * Same two keys as TagInfo, but a separate type, so each nested object binds to its own
         * class.
         */
        @SerializedName("Mnemonic") private String mnemonic;
        @SerializedName("Description") private String description;

        public final String getDescription() { return description; }
    }
}
