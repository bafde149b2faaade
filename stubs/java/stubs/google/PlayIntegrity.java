package stubs.google;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Play Store's integrity service, which this phone doesn't have: the served play integrity client
 * can't reach it. The phone's host hands the app this manager for IntegrityManagerFactory.create. The token it
 * answers is the verdict's request details (the app's package, the nonce the app asked with, the time) as web-safe
 * base64 JSON, which the stand-in backend reads back (Google's servers decrypt the real one for the app's backend).
 * It vouches for nothing else: no device, app or licence verdict.
 */
public final class PlayIntegrity implements IntegrityManager {
    private final Context context;

    public PlayIntegrity(Context context) {
        this.context = context;
    }

    @Override
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        JsonObject details = new JsonObject();
        details.addProperty("requestPackageName", context.getPackageName());
        details.addProperty("nonce", request.nonce());
        details.addProperty("timestampMillis", System.currentTimeMillis());
        JsonObject verdict = new JsonObject();
        verdict.add("requestDetails", details);
        String token = Base64.encodeToString(verdict.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return Tasks.forResult(new IntegrityTokenResponse() {
            @Override
            public String token() {
                return token;
            }

            @Override
            public Task<Integer> showDialog(Activity activity, int type) {
                return Tasks.forResult(0);
            }
        });
    }
}
