/*
 * One corporate-action entry that Gson parses from capitalised JSON keys and that callers read
 * through getters. Dates stay as the raw strings from the payload, so any parsing or comparison is
 * left to callers; only the amount is numeric.
 */
package app.corporate.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CorporateActionDetails {
    @Expose
    @SerializedName("AnnouncementDate")
    private String announcementDate;
    /**
     * Boxed Float, so it is null when the key is absent. It is held at single precision, so a
     * value such as 0.1 is stored only approximately.
     */
    @Expose
    @SerializedName("Amount")
    private Float amount;
    @Expose
    @SerializedName("ExDate")
    private String exDate;
    @Expose
    @SerializedName("RecordDate")
    private String recordDate;
    @Expose
    @SerializedName("PaymentType")
    private String paymentType;
    @Expose
    @SerializedName("PaymentDate")
    private String paymentDate;
    /**
     * Has no getter, so this value is parsed but cannot be read from outside the class.
     */
    @Expose
    @SerializedName("SecondaryPaymentType")
    private String secondaryPaymentType;
    @Expose
    @SerializedName("Currency")
    private String currency;
    @Expose
    @SerializedName("Ratio")
    private String ratio;

    public Float getAmount() {
        return amount;
    }

    public String getAnnouncementDate() {
        return announcementDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExDate() {
        return exDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
