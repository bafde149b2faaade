/*
 * Gson model for a consent payload: three snake_case keys fill the fields, but only the redirect
 * URL has a getter.
 */
package consent;

import com.google.gson.annotations.SerializedName;

public final class ConsentInfo {

    @SerializedName("consent_id")
    private String consentId;

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("scope")
    private String scope;

    public final String getRedirectUrl() {
        return redirectUrl;
    }
}
