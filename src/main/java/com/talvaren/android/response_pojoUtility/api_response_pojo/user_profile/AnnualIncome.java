/*
 * Maps an annual income option from JSON into an id and a display value, both strings. getId and
 * getName return the same fields as getAnnualIncomeId and getAnnualIncomeValue, and a missing key
 * leaves its field null.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class AnnualIncome {

    @SerializedName("annual_income_id")
    private String annualIncomeId;

    @SerializedName("annual_income_value")
    private String annualIncomeValue;

    public final String getAnnualIncomeId() {
        return annualIncomeId;
    }

    public final String getAnnualIncomeValue() {
        return annualIncomeValue;
    }

    public final String getName() {
        return annualIncomeValue;
    }

    public final String getId() {
        return annualIncomeId;
    }
}
