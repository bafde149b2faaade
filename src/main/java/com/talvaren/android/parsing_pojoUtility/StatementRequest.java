/*
 * Requests a document of a given type over a from-to range. The from date, to date and document
 * type come from the caller as strings, while product can only be set to the fixed value pro.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatementRequest {

    @Expose
    @SerializedName("doc_type")
    private String docType;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("product")
    private String product;
    @Expose
    @SerializedName("to")
    private String to;

    public StatementRequest() {
    }

    public void setDocType(String value) {
        this.docType = value;
    }

    public void setFrom(String value) {
        this.from = value;
    }

    public void setProductPro() {
        this.product = "pro";
    }

    public void setTo(String value) {
        this.to = value;
    }
}
