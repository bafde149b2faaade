// Stand-in for Firebase Remote Config (firebase-config, not served): only what the app calls.
package com.google.firebase.remoteconfig;

/** One config value, read in the type the caller asks for. */
public interface FirebaseRemoteConfigValue {
    long asLong() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    String asString();

    byte[] asByteArray();

    boolean asBoolean() throws IllegalArgumentException;

    int getSource();
}
