/*
 * Envelope for a change-investment reply carrying ChangeInvestmentData under data. Every field has
 * @Expose, so it reads the same whether or not Gson is set to require that annotation.
 */
package app.response5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("data")
    private ChangeInvestmentData data;

    public ApiResponse() {
        // Default constructor
    }
    
    public ChangeInvestmentData getData() {
        return data;
    }
    
    public boolean isStatus() {
        return status;
    }
}
