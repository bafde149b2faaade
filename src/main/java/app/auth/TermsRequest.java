/*
 * Request body with a user id and a terms-accepted flag, which Gson serializes under snake_case
 * keys.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public final class TermsRequest {
    @SerializedName("user_id") private String userId;
    @SerializedName("terms_accepted") private boolean termsAccepted;

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

}
