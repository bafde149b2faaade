/*
 * Gson fills this from a response's success, meta, message and data keys, parsing data into the
 * nested StatusData; a missing key leaves false or null, so each nested getter can return null.
 */
package apiresponse;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private StatusData data;

    public final boolean isSuccess() {
        return success;
    }

    public final Meta getMeta() {
        return meta;
    }

    public final String getMessage() {
        return message;
    }

    public final StatusData getData() {
        return data;
    }

    public static final class StatusData {

        @SerializedName("status")
        private String status;

        /**
         * Read as text, not a number, so a caller converting it must handle null or non-numeric
         * values.
         */
        @SerializedName("lrs_limit")
        private String lrsLimit;

        public final String getStatus() {
            return status;
        }

        public final String getLrsLimit() {
            return lrsLimit;
        }

        /**
         * Declared after the getters; Gson matches fields by key, so field order does not matter.
         */
        @SerializedName("statement_details")
        private app.model.DraneniaStatementDetails statementDetails;

        /** The bank statement details once the statement upload is COMPLETED. */
        public final app.model.DraneniaStatementDetails getStatementDetails() {
            return statementDetails;
        }

    }
}
