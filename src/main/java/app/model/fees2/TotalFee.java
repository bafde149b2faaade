/*
 * Gson mapping of a quote's total fee. Some keys contain capitals and a space ("Display text",
 * "Note"), and these must match the JSON exactly.
 */
package app.model.fees2;

import com.google.gson.annotations.SerializedName;

public final class TotalFee {
    @SerializedName("currency")
    private String currency;

    @SerializedName("Display text")
    private String displayText;

    @SerializedName("Note")
    private String note;

    /**
     * Kept as the JSON string; no numeric parsing happens here.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("user_visible")
    private boolean userVisible;

    /**
     * getLabel and getDisplayText are interchangeable, as are getValue and getAmount.
     */
    public final String getLabel() { return this.displayText; }

    public final String getDisplayText() { return this.displayText; }

    public final String getValue() { return this.value; }

    public final String getAmount() {
        return value;
    }
}
