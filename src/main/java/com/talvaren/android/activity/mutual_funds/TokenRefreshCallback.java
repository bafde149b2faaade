/*
 * Receives the outcome of a refresh started by the "new-token" channel call. On success it reads
 * the access token from the response data; on failure it calls TokenRefreshManager.expireSession.
 */
package com.talvaren.android.activity.mutual_funds;

import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;

public final class TokenRefreshCallback implements TokenRefreshManager.TokenListener {

    final TokenRefreshManager tokenManager;

    public TokenRefreshCallback(TokenRefreshManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public void onTokenRefreshed(RefreshTokenResponse refreshTokenResponse) {
        refreshTokenResponse.getData().getAccessToken();
    }

    @Override
    public void onTokenFailed() {
        tokenManager.getClass();
        TokenRefreshManager.expireSession();
    }
}
