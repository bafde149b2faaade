package app.response5;

import ri.a_2;
import ri.c_2;

/**
 * Both ids are kept as Strings, and either getter returns null when its field was never set.
 */
public final class ChangeInvestmentData {
    @a_2
    @c_2("user_change_investment_id")
    private String userChangeInvestmentId;
    
    @a_2
    @c_2("change_config_id")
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
