/*
 * Request body holding one email address, which Gson writes under the JSON key "email".
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

public final class EmailRequest {
    @SerializedName("email")
    private String email;

    public final void setEmail(String email) {
        this.email = email;
    }
}
