// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM;
// messages are passed as Java objects (no codec) and nothing runs on the Dart side.
package io.flutter.embedding.engine.systemchannels;

/** Tells Dart the app's lifecycle state; the stand-in only keeps the last one. */
public class LifecycleChannel {
    private String lastState;

    public void appIsInactive() {
        lastState = "AppLifecycleState.inactive";
    }

    public void appIsResumed() {
        lastState = "AppLifecycleState.resumed";
    }

    public void appIsPaused() {
        lastState = "AppLifecycleState.paused";
    }

    public void appIsDetached() {
        lastState = "AppLifecycleState.detached";
    }

    public String getLastState() {
        return lastState;
    }
}
