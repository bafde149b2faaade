/*
 * Write-only login body whose six string fields serialize under snake_case keys such as auth_type
 * and request_id. It is filled through setters and wrapped by RequestEnvelope as request_data.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves out null fields by default, so each setter left uncalled drops its key. Setting only
 * username and password gives a JSON object with just those two keys.
 */
public final class LoginRequest {
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("otp")
    private String otp;
    @SerializedName("password")
    private String password;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("username")
    private String username;

    public final void setAuthType(String authType) {
        this.authType = authType;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
