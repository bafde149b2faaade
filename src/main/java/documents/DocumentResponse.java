package documents;

import ri.a_2;
import ri.c_2;

public final class DocumentResponse {
    @a_2
    @c_2("data")
    private DocumentGroup data;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("type")
    private String type;

    public final DocumentGroup getData() {
        return this.data;
    }

    /**
     * Boxed Boolean that may be null, so unboxing it without a check throws NullPointerException.
     */
    public final Boolean getStatus() {
        return this.status;
    }
}
