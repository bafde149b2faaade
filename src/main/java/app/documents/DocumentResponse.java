/*
 * Top-level envelope of a document listing response: Gson fills data, message, status and type,
 * and the records are reached through getData().getDocs().
 */
package app.documents;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class DocumentResponse implements Serializable {

    @SerializedName("data")
    private DocumentList data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final DocumentList getData() {
        return this.data;
    }
}
