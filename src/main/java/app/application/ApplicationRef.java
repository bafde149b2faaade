/*
 * Gson model for the application reference returned by the server: reference number, customer id,
 * next stage and KYC type, each read from its own snake_case JSON key.
 */
package app.application;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApplicationRef {

    @Expose
    @SerializedName("app_ref_number")
    private String appRefNumber;

    @Expose
    @SerializedName("customer_id")
    private String customer_id;

    @Expose
    @SerializedName("next_stage")
    private String nextStage;

    public final String getAppRefNumber() {
        return this.appRefNumber;
    }

    public final String getCustomerId() {
        return this.customer_id;
    }

    public final String getNextStage() {
        return this.nextStage;
    }

    /**
     * Returns the same field as getAppRefNumber, and getNextStep likewise mirrors getNextStage, so
     * callers of either name see identical values.
     */
    public String getAppRef() {
        return appRefNumber;
    }

    public String getNextStep() {
        return nextStage;
    }

    /** "vkyc" when the account still needs video KYC; the review screen routes on it. */
    @Expose
    @SerializedName("kyc_type")
    private String kycType;

    public String getKycType() {
        return kycType;
    }
}
