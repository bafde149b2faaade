/*
 * Serializable Gson model for a recommended goal category's extra data, giving the expected return
 * and portfolio id as the server's strings, with no parsing or defaults applied.
 */
package com.talvaren.android.response_pojoUtility.goal_recommendation_v2;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class GoalCategoryMetadata implements Serializable {

    @SerializedName("expected_return")
    private String expected_return;

    @SerializedName("portfolio_id")
    private String portfolio_id;

    public GoalCategoryMetadata() {
    }

    public String getExpectedReturn() {
        return expected_return;
    }

    public String getPortfolioId() {
        return portfolio_id;
    }

}
