package stubs.facebook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

/**
 * Stand-in for Facebook's sign-in. The Facebook SDK (the served one) runs in the app, but the login page its
 * FacebookActivity opens (the Facebook app, or Facebook's web login) can't be had here. Given the login request the SDK
 * started, this answers as that page would: with an access token of the person signed in to Facebook on this phone,
 * which only a test's own call sets ({@link #signIn}); with nobody signed in, the page is closed and the login is
 * cancelled.
 */
public final class FacebookSignIn {
    private static String userId;
    private static String token;

    private FacebookSignIn() {
    }

    /** The person who signs in to Facebook when the app asks next: their Facebook id and the token Facebook gives them. */
    public static synchronized void signIn(String facebookUserId, String accessToken) {
        userId = facebookUserId;
        token = accessToken;
    }

    public static synchronized void signOut() {
        userId = null;
        token = null;
    }

    /** What the login page hands back for the SDK's login request (the intent that starts com.facebook.FacebookActivity). */
    public static synchronized Instrumentation.ActivityResult answer(Intent loginRequest) {
        Bundle extras = loginRequest.getBundleExtra(LoginFragment.REQUEST_KEY);
        if (extras != null) {
            extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        }
        LoginClient.Request request = extras == null ? null : extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        if (request == null) {
            throw new IllegalArgumentException("not a Facebook login request: " + loginRequest);
        }
        LoginClient.Result result;
        int code;
        if (token == null) {
            result = LoginClient.Result.createCancelResult(request, "User canceled log in.");
            code = Activity.RESULT_CANCELED;
        } else {
            // the person grants what the app asked for
            AccessToken granted = new AccessToken(token, request.getApplicationId(), userId, request.getPermissions(),
                    null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            result = LoginClient.Result.createTokenResult(request, granted);
            code = Activity.RESULT_OK;
        }
        Bundle answer = new Bundle();
        answer.putParcelable(LoginFragment.RESULT_KEY, result);
        return new Instrumentation.ActivityResult(code, new Intent().putExtras(answer));
    }
}
