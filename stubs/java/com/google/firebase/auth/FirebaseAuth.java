// Stand-in for Firebase Authentication (firebase-auth, not served): only what the app calls. No server is
// asked; a sign-in is accepted and the user is built from the data in the credential.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Keeps the current user. A Google credential's ID token is a JWT; its claims (sub, email, name)
 * give the user, as the server would after checking the token.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims = new JSONObject();
        if (credential instanceof GoogleAuthProvider.GoogleAuthCredential) {
            String idToken = ((GoogleAuthProvider.GoogleAuthCredential) credential).idToken;
            String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
            if (parts.length >= 2) {
                try {
                    claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed.", e));
                }
            }
        }
        final FirebaseUser user = new FirebaseUser(claims.optString("sub", java.util.UUID.randomUUID().toString()),
                claims.optString("email", null), claims.optString("name", null), credential.getProvider());
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
