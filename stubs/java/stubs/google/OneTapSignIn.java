package stubs.google;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Google Play services' sign-in service and its account chooser (One Tap), which this phone doesn't have:
 * the served play-services-auth client can't reach them. The phone's host hands the app this client for
 * Identity.getSignInClient. beginSignIn is answered at once with the pending intent of the account chooser, Play
 * services' own screen (another app on the phone); the chooser hands back the address of the account the person
 * picks or types as its result's data, and the credential is that account's: its Google ID token (a JWT) names the
 * account in its claims, as Google's would.
 */
public final class OneTapSignIn implements SignInClient {
    /** The account chooser's action, in Play services' package. */
    public static final String CHOOSE_ACCOUNT = "com.google.android.gms.auth.api.identity.CHOOSE_ACCOUNT";
    private static final String PLAY_SERVICES = "com.google.android.gms";

    private final Context context;

    public OneTapSignIn(Context context) {
        this.context = context;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent chooser = new Intent(CHOOSE_ACCOUNT).setPackage(PLAY_SERVICES);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE)));
    }

    /** The chooser's answer: the account's address; with none the person closed the chooser. */
    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String email = data == null || data.getData() == null ? "" : data.getData().toString();
        if (!email.contains("@")) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        String claims = "{\"sub\":\"" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)) + "\",\"email\":\"" + email
                + "\",\"email_verified\":true}";
        String token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims) + ".";
        // the credential as Play services hands it across: a safe parcel of the account (1) and its ID token (7)
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 1, email, false);
            SafeParcelWriter.writeString(parcel, 7, token, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return SignInCredential.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    // not called by the app
    @Override
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPhoneNumberFromIntent(Intent data) {
        throw new UnsupportedOperationException();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public ApiKey getApiKey() {
        throw new UnsupportedOperationException();
    }
}
