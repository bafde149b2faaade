package app.market.model;

import com.google.gson.annotations.SerializedName;

/**
 * Only Description has a getter. Mnemonic is parsed but has no accessor.
 */
public final class TagInfo {

    @SerializedName(value = "Description")
    private String description;

    @SerializedName(value = "Mnemonic")
    private String mnemonic;

    public final String getDescription() {
        return description;
    }

    /** The tag's description, shown as the performer label. */
    public final String getLabel() {
        return description;
    }

    /** Same as getLabel. */
    public final String getValue() {
        return description;
    }
}
