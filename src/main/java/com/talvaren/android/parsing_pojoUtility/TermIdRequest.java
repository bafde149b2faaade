package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.m_2;

public final class TermIdRequest {

    /**
     * The only field. It stays null until setTermId is called, and while null it is omitted.
     */
    @SerializedName("term_id")
    private m_2 term_id;

    public TermIdRequest() {
    }

    public void setTermId(m_2 value) {
        this.term_id = value;
    }
}
