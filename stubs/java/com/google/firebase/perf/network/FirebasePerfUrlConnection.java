// Stand-in for Firebase Performance Monitoring (firebase-perf, not served): only what the app calls.
// Nothing is measured or sent; connections are handed back as they are.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** The connection to use in place of the given one: here the same connection. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
