/*
 * Parses a savings summary reply, with status, message, type and error_status at the top and a
 * SavingsSummary block of amounts and account flags. The amounts are primitive doubles and the
 * flags are primitive booleans, so a missing key reads as 0.0 or false rather than null, and
 * callers cannot tell an absent value from zero.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavingsSummaryResponse {
    @SerializedName("status") private boolean status;

    public final ErrorDetail getErrorStatus() {
        return errorStatus;
    }

    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("error_status") private ErrorDetail errorStatus;
    @SerializedName("data") private SavingsSummary data;

    public final boolean getStatus() {
        return status;
    }
    public final String getMessage() { return message; }
    public final SavingsSummary getData() { return data; }


    public static final class SavingsSummary {
        /**
         * Kept as a double, so sums of these values can carry binary rounding; for example 0.1 +
         * 0.2 gives 0.30000000000000004, which shows when the value is printed without formatting.
         */
        @Expose @SerializedName("change_saved") private double changeSaved;
        @Expose @SerializedName("change_saved_today") private double changeSavedToday;
        @Expose @SerializedName("saving_potential") private double savingPotential;
        @Expose @SerializedName("previous_investments") private boolean previousInvestments;

        @Expose @SerializedName("yes_bank_user") private boolean yesBankUser;
        @Expose @SerializedName("sms_read_access") private boolean smsReadAccess;

        public final double getChangeSaved() { return changeSaved; }
        public final double getChangeSavedToday() { return changeSavedToday; }
        public final double getSavingPotential() { return savingPotential; }
        public final boolean getPreviousInvestments() { return previousInvestments; }
        public final boolean getSmsReadAccess() { return smsReadAccess; }
        public final boolean getYesBankUser() { return yesBankUser; }
    }
}
