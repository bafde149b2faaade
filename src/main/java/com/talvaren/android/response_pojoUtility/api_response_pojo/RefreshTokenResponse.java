/*
 * Parses a token refresh reply, with status and type at the top and a TokenData block holding the
 * new access token. getData is null when data is absent, so check it for null before calling
 * getAccessToken.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class RefreshTokenResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private TokenData data;

    public final TokenData getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }


    public static final class TokenData {
        @SerializedName("fresh") private boolean fresh;
        @SerializedName("access_token") private String accessToken;

        public final String getAccessToken() {
            return accessToken;
        }
    }
}
