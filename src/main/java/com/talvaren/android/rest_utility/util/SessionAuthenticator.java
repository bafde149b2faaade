package com.talvaren.android.rest_utility.util;

import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;
import com.talvaren.android.rest_utility.ApplicationData;

import app.api2.ServiceLocator;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by refreshing the access token once with the stored refresh token (v2/refresh/)
 * and repeating the request with the new token. When the refresh fails the session is expired.
 */
public final class SessionAuthenticator implements Authenticator {

    /**
     * Set once the session has been expired; sign-in clears it.
     */
    public static boolean isSessionExpired = false;

    private final ApplicationData applicationData;

    public SessionAuthenticator(ApplicationData applicationData) {
        this.applicationData = applicationData;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // the refresh call itself, or a request already repeated once, is not tried again
        if (response.request().url().encodedPath().contains("v2/refresh/") || response.priorResponse() != null) {
            TokenRefreshManager.expireSession();
            return null;
        }
        try {
            retrofit2.Response<RefreshTokenResponse> refresh = ServiceLocator.getService()
                    .refreshToken(applicationData.getRefreshToken()).execute();
            RefreshTokenResponse body = refresh.body();
            if (refresh.isSuccessful() && body != null && body.getStatus() && body.getData() != null) {
                applicationData.saveTokenResponse(body);
                return response.request().newBuilder()
                        .header("access-token", body.getData().getAccessToken())
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TokenRefreshManager.expireSession();
        return null;
    }
}
