/*
 * Wraps the list of RegisterField entries with a status flag and a type string. getStatus returns
 * false when the status key is absent.
 */
package device.register;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class RegisterResponse {
    @SerializedName("data")
    private List<RegisterField> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final List<RegisterField> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
