// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
// messages are passed as Java objects (no codec) and nothing runs on the Dart side.
package io.flutter.embedding.engine.dart;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The engine's messenger. Handlers the app sets are kept per channel; a message the app sends
 * goes to the Dart side, which is empty here, so it is kept and answered with a null (not handled) reply.
 * {@link #dispatchMessageFromDart} lets a test play the Dart side towards the app's handlers.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private boolean isApplicationRunning;
    /** The messages the app sent to the Dart side, by channel, oldest first (no Dart runs to read them). */
    private final List<Map.Entry<String, Object>> sentToDart = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        executeDartEntrypoint(dartEntrypoint, null);
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        if (isApplicationRunning) {
            return;
        }
        isApplicationRunning = true;
    }

    public boolean isExecutingDart() {
        return isApplicationRunning;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        sentToDart.add(Map.entry(channel, message));
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** What the app sent to the Dart side so far: channel and message. */
    public List<Map.Entry<String, Object>> sentToDart() {
        return sentToDart;
    }

    /** Delivers a message as if Dart had sent it; with no handler set the reply is null. */
    public void dispatchMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /** Which Dart function to run first, and from which library. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
