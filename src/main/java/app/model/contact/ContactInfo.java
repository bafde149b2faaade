/*
 * Gson fills this contact record from the reply's data object; the getters rename the snake_case
 * fields to camelCase, and a missing phone_enabled key reads as false.
 */
package app.model.contact;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactInfo implements Serializable {

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("phone_enabled")
    private boolean phone_enabled;

    @Expose
    @SerializedName("email_id")
    private String email_id;

    public String getPhone() {
        return phone;
    }

    public boolean isPhoneEnabled() {
        return phone_enabled;
    }

    public String getEmailId() {
        return email_id;
    }
}
