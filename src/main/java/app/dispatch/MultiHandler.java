package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;
import android.view.View;

import androidx.media3.common.Player;


import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.GeneralSecurityException;

import guard.FailureGuard;

// One class serving many callback interfaces; kind selects the behaviour where it differs.
public final class MultiHandler {
    public final int kind;

    /**
     * The kind is fixed at construction, and only f reads it.
     */
    public MultiHandler(int i) {
        this.kind = i;
    }

    public final String extract(Context context) {
        String version;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns minSdkVersion as decimal text, e.g. 21 gives "21". It returns an empty string
        // when there is no ApplicationInfo.
        return (applicationInfo == null || (version = Integer.valueOf(applicationInfo.minSdkVersion).toString()) == null) ? "" : version;
    }

    public final void release() {
    }

    public final void f(boolean enabled) {
        // Only kind 5 is handled here; the arms for 6, 7 and the default are in MultiHandlerLeftOut.
        // Passing false starts nothing in any branch.
        switch (this.kind) {
            case 5:
                if (enabled) {
                    // Only ever set to true here; a later call with false does not clear it.
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                    return;
                }
                FacebookSdk sdk = FacebookSdk.INSTANCE;
                return;
        }
    }

    public final void g(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, or the cast throws. It becomes the view's horizontal
        // offset.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
