package app.documents;

import java.io.Serializable;

import ri.c_2;

public final class DocumentResponse implements Serializable {

    @c_2("data")
    private DocumentList data;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    @c_2("type")
    private String type;

    /**
     * Only data is exposed; message, status and type have no getters.
     */
    public final DocumentList getData() {
        return this.data;
    }
}
