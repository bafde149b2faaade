/*
 * Request body for logging an SDK stage, with an error string, request and response JsonObjects
 * and a stage name; each field has two setters under different names that write the same field.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public final class SdkLogRequest {

    @SerializedName(value = "sdk_error")
    private String sdkError;

    @SerializedName(value = "sdk_request")
    private JsonObject sdkRequest;

    @SerializedName(value = "sdk_response")
    private JsonObject sdkResponse;

    @SerializedName(value = "stage_name")
    private String stageName;

    public final void setSdkError(String sdkError) {
        this.sdkError = sdkError;
    }

    public final void setSdkRequest(JsonObject sdkRequest) {
        this.sdkRequest = sdkRequest;
    }

    public final void setSdkResponse(JsonObject sdkResponse) {
        this.sdkResponse = sdkResponse;
    }

    public final void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Writes sdkRequest, so it overwrites whatever setSdkRequest stored; the last call wins.
     */
    public void setDetails(JsonObject value) {
        this.sdkRequest = value;
    }

    public void setResponse(JsonObject value) {
        this.sdkResponse = value;
    }

    public void setStage(String value) {
        this.stageName = value;
    }

    /**
     * Writes sdkError, the same field as setSdkError.
     */
    public void setErrorType(String value) {
        this.sdkError = value;
    }
}
