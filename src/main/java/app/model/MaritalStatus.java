/*
 * Maps a marital status option; getValue and getMaritalStatusText both return the status text, and
 * neither returns the id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MaritalStatus {

    @SerializedName("marital_status_id")
    private String maritalStatusId;

    @SerializedName("marital_status_text")
    private String maritalStatusText;

    public String getMaritalStatusText() {
        return maritalStatusText;
    }

    public String getValue() {
        return maritalStatusText;
    }
}
