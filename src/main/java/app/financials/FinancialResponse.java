/*
 * Gson envelope for financial data with message, a Boolean status and type; only data has a
 * getter, and the class implements Serializable.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FinancialResponse implements Serializable {

    @SerializedName("data")
    private FinancialData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("type")
    private String type;

    public final FinancialData getData() {
        return this.data;
    }
}
