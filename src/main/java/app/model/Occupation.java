/*
 * Maps an occupation option with an id, a system text and a type; both getters return the system
 * text, never the id or the type.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Occupation {

    @SerializedName("occupation_id")
    private String occupationId;

    @SerializedName("occupation_system_text")
    private String occupationSystemText;

    @SerializedName("occupation_type")
    private String occupationType;

    public String getOccupationSystemText() {
        return occupationSystemText;
    }

    public String getValue() {
        return occupationSystemText;
    }
}
