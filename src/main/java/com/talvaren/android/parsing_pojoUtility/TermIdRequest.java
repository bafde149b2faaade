/*
 * Sends a Gson JsonArray under term_id, so the key holds whatever array elements the caller built.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

public final class TermIdRequest {

    @SerializedName("term_id")
    private JsonArray term_id;

    public TermIdRequest() {
    }

    public void setTermId(JsonArray value) {
        this.term_id = value;
    }
}
