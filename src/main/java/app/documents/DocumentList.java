package app.documents;

import java.io.Serializable;
import java.util.ArrayList;

import ri.c_2;

public final class DocumentList implements Serializable {

    @c_2("docs")
    private ArrayList<Document> docs;

    /**
     * Returns the stored list itself, so callers' changes affect this object.
     */
    public final ArrayList<Document> getDocs() {
        return this.docs;
    }
}
