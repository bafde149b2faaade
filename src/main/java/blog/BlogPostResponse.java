package blog;

import com.google.gson.annotations.SerializedName;

public final class BlogPostResponse {

    /** Nested body containing the blog post details. */
    @SerializedName("data")
    private BlogPost data;

    /** Human-readable description of the API response. */
    @SerializedName("message")
    private String message;

    /** Operation status flag. */
    @SerializedName("status")
    private boolean status;

    /** Outcome-type descriptor for API consumers. */
    @SerializedName("type")
    private String type;

    /**
     * Returns null when the data key is absent; message, status and type have no getters.
     */
    public final BlogPost getData() {
        return data;
    }
}
