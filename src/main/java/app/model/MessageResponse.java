/*
 * Gson-mapped reply carrying a message, a status flag and a type; getMessage is its only accessor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse {

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "status")
    private boolean status;

    @SerializedName(value = "type")
    private String type;


    public String getMessage() {
        return message;
    }

}
