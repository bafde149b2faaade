/*
 * Gson target for an analyst rating reply; status, message and type are read from JSON, but only
 * the data record is exposed, through getData.
 */
package analyst;

import com.google.gson.annotations.SerializedName;

public final class AnalystRatingResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private AnalystRecommendation data;

    public final AnalystRecommendation getData() {
        return data;
    }
}
