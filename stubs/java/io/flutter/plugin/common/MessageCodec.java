// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
// messages are passed as Java objects (no codec) and nothing runs on the Dart side.
package io.flutter.plugin.common;

/** Names how messages of a channel are encoded; the stand-in needs no encoding. */
public interface MessageCodec<T> {
}
