package documentlink;

import com.google.gson.annotations.SerializedName;

/**
 * Link to one document's PDF, opened by the documents screens.
 */
public class DocumentLink {

    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return url;
    }
}
