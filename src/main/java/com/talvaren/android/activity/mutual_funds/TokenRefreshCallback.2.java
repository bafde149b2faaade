package com.talvaren.android.activity.mutual_funds;

import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;

/**
 * Listener for the refresh started on "new-token". On success it does nothing further; on failure
 * it ends the session.
 */
public final class TokenRefreshCallback implements TokenRefreshManager.TokenListener {
    final TokenRefreshManager tokenManager;

    public TokenRefreshCallback(TokenRefreshManager tokenRefreshManager) {
        this.tokenManager = tokenRefreshManager;
    }

    @Override
    public final void onTokenRefreshed(RefreshTokenResponse refreshTokenResponse) {
        refreshTokenResponse.getData();
    }

    @Override
    public final void onTokenFailed() {
        this.tokenManager.getClass();
        TokenRefreshManager.expireSession();
    }
}
