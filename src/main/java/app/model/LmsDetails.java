/*
 * Holds a username, a password and a further string returned by getLms, and can be written and
 * read back with Java serialization.
 */
package app.model;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LmsDetails implements Serializable {

    /**
     * Fixes the serialization version, so stored instances still read back after compatible field
     * changes.
     */
    private static final long serialVersionUID = -4583111903557832610L;

    @SerializedName("password")
    @Expose private String password;

    @SerializedName("samhita_lms")
    @Expose private String samhitaLms;

    @SerializedName("username")
    @Expose private String username;

    public String getPassword() {
        return password;
    }

    public String getLms() {
        return samhitaLms;
    }

    public String getUsername() {
        return username;
    }

}
