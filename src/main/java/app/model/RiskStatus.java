/*
 * Describes one answer state from the user risk status list: a question id, a sort key string and
 * a boxed status that is null when its key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RiskStatus {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("sort_key")
    @Expose
    private String sortKey;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getSortKey() {
        return sortKey;
    }

    public Boolean getStatus() {
        return status;
    }

}
