/*
 * Wraps a single string that Gson writes under the JSON key component.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class ComponentRequest {

    @SerializedName("component")
    private String component;

    public ComponentRequest() {
    }

    public void setComponent(String value) {
        this.component = value;
    }
}
