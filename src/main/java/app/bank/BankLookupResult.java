/*
 * Gson wrapper holding the "result" key as a PaymentMatchResult, the innermost level of the lookup
 * reply.
 */
package app.bank;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankLookupResult implements Serializable {
    @Expose
    @SerializedName("result")
    private PaymentMatchResult result;
}
