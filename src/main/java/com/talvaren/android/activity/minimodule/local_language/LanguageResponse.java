package com.talvaren.android.activity.minimodule.local_language;

import java.io.Serializable;

import app.account.ErrorDetail;

/**
 * getStatus returns a boxed Boolean that is null until filled. Using it directly as an if
 * condition then throws NullPointerException.
 */
public final class LanguageResponse implements Serializable {

    @ri.a_2
    @ri.c_2("data")
    private LanguageData data;

    @ri.a_2
    @ri.c_2("error_status")
    private ErrorDetail error_status;

    @ri.a_2
    @ri.c_2("message")
    private String message;

    @ri.a_2
    @ri.c_2("status")
    private Boolean status;


    @ri.a_2
    @ri.c_2("type")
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

    public final Boolean getStatus() {
        return status;
    }


}
