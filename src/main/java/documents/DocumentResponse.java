/*
 * Reply wrapping a single DocumentGroup with message, status and type.
 */
package documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentResponse {
    @Expose
    @SerializedName("data")
    private DocumentGroup data;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed Boolean, so getStatus returns null rather than false when the key is missing. Unboxing
     * that null directly throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final DocumentGroup getData() {
        return this.data;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
