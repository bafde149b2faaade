package app.request;

import ri.c_2;

/**
 * Write-only request body with setters and no getters. Password and otp sit side by side, and any
 * field the caller leaves unset stays null.
 */
public final class LoginRequest {
    @c_2("auth_type")
    private String authType;
    @c_2("country_code")
    private String countryCode;
    @c_2("otp")
    private String otp;
    @c_2("password")
    private String password;
    @c_2("request_id")
    private String requestId;
    @c_2("username")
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
