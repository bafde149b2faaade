/*
 * The two ids a change-investment reply returns: the user's change-investment id and the change
 * config id. Gson reads each one, a getter exposes it, and it is null when its key is missing.
 */
package app.response5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChangeInvestmentData {
    @Expose
    @SerializedName("user_change_investment_id")
    private String userChangeInvestmentId;
    
    @Expose
    @SerializedName("change_config_id")
    private String changeConfigId;
    
    public ChangeInvestmentData() {
        // Default constructor
    }
    
    public String getChangeConfigId() {
        return changeConfigId;
    }
    
    public String getUserChangeInvestmentId() {
        return userChangeInvestmentId;
    }
}
