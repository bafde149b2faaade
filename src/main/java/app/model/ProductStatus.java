/*
 * Holds three flags that Gson reads from the goals_active, trade_active and change_active keys,
 * and each getter returns its field as stored.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Which products the user has active: goals, trading and change savings.
 */
public final class ProductStatus {

    /**
     * A key missing from the JSON leaves its flag false, because a primitive boolean cannot be
     * null.
     */
    @SerializedName("goals_active")
    @Expose
    private boolean goalsActive;

    @SerializedName("trade_active")
    @Expose
    private boolean tradeActive;

    @SerializedName("change_active")
    @Expose
    private boolean changeActive;

    public boolean isGoalsActive() {
        return goalsActive;
    }

    public boolean isTradeActive() {
        return tradeActive;
    }

    public boolean isChangeActive() {
        return changeActive;
    }
}
