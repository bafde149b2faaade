/*
 * Describes one KYC component from the profile's kyc lists, with its name, stages, status and
 * message as the server sends them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycDocument {

    @SerializedName("component_id")
    @Expose private String componentId;

    @SerializedName("current_stage")
    @Expose private String current_stage;

    @SerializedName("doc_name")
    @Expose private String docName;

    /**
     * This is a primitive, so a missing is_mandatory key reads as false rather than null.
     */
    @SerializedName("is_mandatory")
    @Expose private boolean mandatory;
    @SerializedName("message")
    @Expose private String message;

    @SerializedName("next_stage")
    @Expose private String next_stage;

    @SerializedName("signzy_status")
    @Expose private String signzyStatus;

    /**
     * This is boxed, so getStatus returns null when the key is missing; unboxing that null into a
     * boolean throws NullPointerException.
     */
    @SerializedName("status")
    @Expose private Boolean status;

    @SerializedName("status_text")
    @Expose private String status_text;

    @SerializedName("updated_at")
    @Expose private String updated_at;

    public boolean isMandatory() {
        return mandatory;
    }
    public String getComponentId() {
        return componentId;
    }

    public String getDocName() {
        return docName;
    }

    public String getMessage() {
        return message;
    }

    public String getSignzyStatus() {
        return signzyStatus;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Reads the status_text key, which is a separate field from the boxed status flag.
     */
    public String getStatusText() {
        return status_text;
    }

}
