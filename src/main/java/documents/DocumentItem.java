/*
 * One document entry pairing a display label with a file key, both read unchanged from displayName
 * and fileKey in the JSON.
 */
package documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentItem {
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("fileKey")
    private String fileKey;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getFileKey() {
        return this.fileKey;
    }
}
