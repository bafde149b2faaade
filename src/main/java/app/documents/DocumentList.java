/*
 * Wraps the array under the JSON key docs, so a response's data object decodes into a list of
 * Document records.
 */
package app.documents;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class DocumentList implements Serializable {

    @SerializedName("docs")
    private ArrayList<Document> docs;

    public final ArrayList<Document> getDocs() {
        return this.docs;
    }
}
