// Stand-in for Firebase Authentication (firebase-auth, not served): only what the app calls. No server is
// asked; a sign-in is accepted and the user is built from the data in the credential.
package com.google.firebase.auth;

/** Proof of identity from a sign-in provider. */
public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
