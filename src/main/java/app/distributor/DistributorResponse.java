/*
 * Gson model for the top-level distributor reply: a DistributorData under "data", plus error_code
 * and message strings. Only data has a getter.
 */
package app.distributor;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DistributorResponse implements Serializable {
    private static final long serialVersionUID = 5006183653222278693L;
    @Expose
    @SerializedName("data")
    private DistributorData data;
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "data" key, so callers chaining getAgentCode must check it first.
     */
    public final DistributorData getData() {
        return this.data;
    }
}
