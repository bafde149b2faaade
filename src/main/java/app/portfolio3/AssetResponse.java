/*
 * Gson envelope holding a GoalPortfolio under data plus status, type and message; no getters are
 * declared.
 */
package app.portfolio3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class AssetResponse implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GoalPortfolio data;

}
