/*
 * Maps a tag's description and mnemonic; getLabel returns the mnemonic, not the description, and
 * both are null if absent.
 */
package app.pojo.toppicks;

import com.google.gson.annotations.SerializedName;

public final class TagInfo {

    @SerializedName("Description")
    private String description;
    @SerializedName("Mnemonic")
    private String mnemonic;

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return mnemonic;
    }
}
