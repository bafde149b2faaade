package app.model;

import ri.a_2;
import ri.c_2;

public final class RiskStatus {

    @c_2("question_id")
    @a_2
    private String questionId;
    @c_2("sort_key")
    @a_2
    private String sortKey;
    @c_2("status")
    @a_2
    private Boolean status;

    public String getSortKey() {
        return sortKey;
    }

    /**
     * May return null; unboxing the result into a boolean throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

}
