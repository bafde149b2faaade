package documents;

import java.util.List;

import ri.a_2;
import ri.c_2;

public final class DocumentGroup {
    @a_2
    @c_2("doc_type")
    private String docType;
    @a_2
    @c_2("document")
    private List<DocumentItem> document;

    public final String getDocType() {
        return this.docType;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public final List<DocumentItem> getDocument() {
        return this.document;
    }
}
