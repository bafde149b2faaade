// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
// messages are passed as Java objects (no codec) and nothing runs on the Dart side.
package io.flutter.plugin.common;

/** Carries channel messages between the app and Dart. */
public interface BinaryMessenger {
    /** Sends a message to the Dart side of a channel; the reply comes through callback (may be null). */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or with null clears) the app-side handler for messages that Dart sends on a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means nobody on the other side handles the message. */
        void reply(Object reply);
    }
}
