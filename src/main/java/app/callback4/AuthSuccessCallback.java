package app.callback4;

/**
 * Told when the user closes the authorization-success sheet (AuthorizationSuccessBottomSheet);
 * YesBankWebViewActivity then returns the auth code to its caller.
 */
public interface AuthSuccessCallback {
    void onAuthSuccess();
}
