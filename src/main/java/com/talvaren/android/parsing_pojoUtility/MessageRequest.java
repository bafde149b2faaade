/*
 * Builds a message body in which the role and the message type are fixed literals set by dedicated
 * methods, while the recipient and the text come from the caller.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class MessageRequest {

    @SerializedName("initiated_for_role")
    private String initiatedForRole;
    /**
     * Serialized under initiated_for; the field name differs from the key, and only the annotation
     * decides the JSON key.
     */
    @SerializedName("initiated_for")
    private String intiatedFor;
    @SerializedName("message")
    private String message;
    @SerializedName("message_type")
    private String messageType;

    public MessageRequest() {
    }

    public void setInitiatedForRoleCustomer() {
        this.initiatedForRole = "customer";
    }

    public void setInitiatedFor(String value) {
        this.intiatedFor = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setMessageTypeMessage() {
        this.messageType = "message";
    }
}
