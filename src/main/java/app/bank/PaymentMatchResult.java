/*
 * Gson model for the innermost lookup result: the strings amountMatch, mmid, mobile and owerName,
 * with no accessors.
 */
package app.bank;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaymentMatchResult implements Serializable {
    @Expose
    @SerializedName("amountMatch")
    private String amountMatch;
    @Expose
    @SerializedName("mmid")
    private String mmid;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * Gson binds by the annotation, so the key must stay "owerName" exactly to match the reply.
     */
    @Expose
    @SerializedName("owerName")
    private String owerName;
}
