/*
 * Implements the token-refresh listener without using the result. It only dereferences the
 * refreshed response's data, so a null response or null data throws, and a failed refresh is
 * ignored.
 */
package com.talvaren.android.activity.minimodule;

import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;

public final class ApiResultListener implements TokenRefreshManager.TokenListener {
	@Override
	public final void onTokenRefreshed(RefreshTokenResponse refreshTokenResponse) {
		refreshTokenResponse.getData().getClass();
	}

	@Override
	public final void onTokenFailed() {
	}
}
