/*
 * Top-level Gson model for a language-list reply. The Language entries sit under data.language,
 * with status, message, error_status and type alongside.
 */
package com.talvaren.android.activity.minimodule.local_language;

import java.io.Serializable;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class LanguageResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private LanguageData data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;


    @Expose
    @SerializedName("type")
    private String type;

    public final LanguageData getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * This is a boxed Boolean, so it is null when the JSON has no "status" key. Unboxing it
     * directly in a condition would then throw.
     */
    public final Boolean getStatus() {
        return status;
    }


}
