// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** Keeps the platform view factories of one engine. */
public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** The factory registered for a view type, or null. */
    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
