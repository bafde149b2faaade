// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside a Flutter screen. */
public interface PlatformView {
    View getView();

    void dispose();
}
