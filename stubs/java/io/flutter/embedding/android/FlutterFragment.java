// Stand-in for the Flutter embedding (io.flutter, not served): only what the app calls. There is no Dart VM,
// so the screen shows an empty view; the engine, its channels and the app's configuration still run.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/** A fragment that hosts one Flutter engine. */
public class FlutterFragment extends Fragment {
    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
            }
        } else {
            flutterEngine = new FlutterEngine(context);
            ownsEngine = true;
        }
        configureFlutterEngine(flutterEngine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives an empty FrameLayout, while Flutter returns a FlutterView that renders the engine.
        return new FrameLayout(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        flutterEngine.getLifecycleChannel().appIsInactive();
    }

    @Override
    public void onStop() {
        super.onStop();
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleanUpFlutterEngine(flutterEngine);
        if (ownsEngine) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
    }

    public String getCachedEngineId() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(ARG_CACHED_ENGINE_ID, null);
    }

    /**
     * Empty here, while Flutter's fragment hands the engine to its activity when that activity is
     * a FlutterEngineConfigurator.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
