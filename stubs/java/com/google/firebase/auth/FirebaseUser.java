// Stand-in for Firebase Authentication (firebase-auth, not served): only what the app calls. No server is
// asked; a sign-in is accepted and the user is built from the data in the credential.
package com.google.firebase.auth;

/** The signed-in user. */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String providerId;

    FirebaseUser(String uid, String email, String displayName, String providerId) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProviderId() {
        return providerId;
    }
}
