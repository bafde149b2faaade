/*
 * Groups DocumentItem entries under one doc_type string.
 */
package documents;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentGroup {
    @Expose
    @SerializedName("doc_type")
    private String docType;
    @Expose
    @SerializedName("document")
    private List<DocumentItem> document;

    public final String getDocType() {
        return this.docType;
    }

    public final List<DocumentItem> getDocument() {
        return this.document;
    }

    /**
     * Returns the same list instance as getDocument. Both return null when the document key was
     * absent.
     */
    public final List<DocumentItem> getDocuments() {
        return document;
    }
}
