/*
 * Reads a document status reply: a status flag, an optional error_status parsed as ErrorDetails,
 * and a data object whose doc_status flag callers read through getData.
 */
package app.model.fees;

import app.order.response.ErrorDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FeeStatusResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("error_status")
    private ErrorDetails error_status;

    public ErrorDetails getErrorStatus() {
        return error_status;
    }

    @SerializedName("data")
    private DocumentStatusData data;

    public DocumentStatusData getData() {
        return data;
    }

    /**
     * doc_status is a primitive, so a data object without that key yields false from both
     * isUploaded and isDocStatus.
     */
    public static final class DocumentStatusData {
        @SerializedName("doc_status")
        private boolean docStatus;

        /** doc_status is true once the statement document has been uploaded. */
        public boolean isUploaded() {
            return isDocStatus();
        }

        public boolean isDocStatus() {
            return docStatus;
        }
    }
}
