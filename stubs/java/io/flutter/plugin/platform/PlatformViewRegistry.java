// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
package io.flutter.plugin.platform;

/** Where view factories are registered by view type. */
public interface PlatformViewRegistry {
    /** False when a factory is already registered for the type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
