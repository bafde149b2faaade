/*
 * Parses a country list reply into Country entries, each holding its ids, names, ISO code and
 * phone code data as Strings. getStatus and isSuccess both return the same status flag, which is
 * false when the key is absent.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class CountryListResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    /**
     * Null when data is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data") private List<Country> data;

    public final List<Country> getData() {
        return data;
    }
    public final boolean getStatus() { return status; }

    public final boolean isSuccess() { return status; }


    public static final class Country {
        @SerializedName("created_at") private String createdAt;
        @SerializedName("country_phone_code") private String countryPhoneCode;
        @SerializedName("country_name") private String countryName;
        @SerializedName("updated_at") private String updatedAt;
        @SerializedName("country_code_phone_range") private String countryCodePhoneRange;
        @SerializedName("country_code") private String countryCode;
        /**
         * The id is kept as a String, so comparisons need equals rather than ==.
         */
        @SerializedName("country_id") private String countryId;
        @SerializedName("country_iso_code") private String countryIsoCode;

        public final String getCountryCode() {
            return countryCode;
        }

        public final String getCountryId() {
            return countryId;
        }

        public final String getCountryIsoCode() {
            return countryIsoCode;
        }

        public final String getCountryName() {
            return countryName;
        }

        /**
         * Returned unformatted, exactly as the server sent it.
         */
        public final String getCountryPhoneCode() {
            return countryPhoneCode;
        }
    }
}
