// Stand-in for Firebase Authentication (firebase-auth, not served): only what the app calls. No server is
// asked; a sign-in is accepted and the user is built from the data in the credential.
package com.google.firebase.auth;

/** The outcome of a sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
