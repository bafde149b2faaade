// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
// messages are passed as Java objects (no codec) and nothing runs on the Dart side.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.dart.DartExecutor;

/** Route requests to Dart over "flutter/navigation". */
public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        this.channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void setInitialRoute(String initialRoute) {
        channel.invokeMethod("setInitialRoute", initialRoute);
    }

    public void pushRoute(String route) {
        channel.invokeMethod("pushRoute", route);
    }

    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
