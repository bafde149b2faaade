package app.model;

import ri.a_2;
import ri.c_2;

public final class KycDocument {

    @c_2("component_id")
    @a_2 private String componentId;

    @c_2("current_stage")
    @a_2 private String current_stage;

    @c_2("doc_name")
    @a_2 private String docName;

    @c_2("message")
    @a_2 private String message;

    @c_2("next_stage")
    @a_2 private String next_stage;

    @c_2("signzy_status")
    @a_2 private String signzyStatus;

    /**
     * A boxed Boolean allows null besides true and false, and unboxing null throws
     * NullPointerException.
     */
    @c_2("status")
    @a_2 private Boolean status;

    @c_2("status_text")
    @a_2 private String status_text;

    @c_2("updated_at")
    @a_2 private String updated_at;

    public String getComponentId() {
        return componentId;
    }

    public String getDocName() {
        return docName;
    }

    public String getMessage() {
        return message;
    }

    public String getSignzyStatus() {
        return signzyStatus;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Returns the status_text field, which is separate from the Boolean status.
     */
    public String getStatusText() {
        return status_text;
    }

}
