/*
 * Wraps a contact reply: the status flag and the nested ContactInfo, both Serializable so the
 * whole object can be serialized together.
 */
package app.model.contact;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("data")
    private ContactInfo data;

    public ContactInfo getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

}
