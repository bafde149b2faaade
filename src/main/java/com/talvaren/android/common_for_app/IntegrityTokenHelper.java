/*
 * Asks Google Play Integrity for a token bound to the given nonce. It returns the pending task so
 * the caller attaches its own success and failure handlers.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityTokenHelper {

    public static Task<IntegrityTokenResponse> requestIntegrityToken2(Context context, String str) {
        // A new integrity manager is created on every call.
        return IntegrityManagerFactory.create(context)
                .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(str).build());
    }
}
