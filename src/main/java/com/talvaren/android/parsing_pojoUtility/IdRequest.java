package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that carries only an id.
 */
public class IdRequest {

    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
