/*
 * Gson-mapped question record with an id, a sort key and a Boolean status; only the sort key and
 * status have getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuestionEntry {

    @Expose
    @SerializedName(value = "question_id")
    private String questionId;

    /**
     * Held as a String, so String.compareTo ranks "10" before "9".
     */
    @Expose
    @SerializedName(value = "sort_key")
    private String sortKey;

    @Expose
    @SerializedName(value = "status")
    private Boolean status;

    public String getSortKey() {
        return sortKey;
    }

    public Boolean getStatus() {
        return status;
    }
}
