package app.market.model;

import com.google.gson.annotations.SerializedName;

/**
 * Tag block for QuoteItem. It uses the same keys as TagInfo; like TagInfo, only Description has a
 * getter.
 */
public final class TagDescriptor {

    @SerializedName("Mnemonic")
    private String mnemonic;

    @SerializedName("Description")
    private String description;

    public final String getDescription() {
        return description;
    }
}
