package androidx.biometric;

import androidx.activity.result.ActivityResultCallback;

import com.talvaren.android.activity.dashboard.DashboardFragment;

import java.util.Map;

/**
 * Permission result callback; a picks the receiver held in b. Kind 9: DashboardFragment's
 * requestPermissionLauncher.
 */
public final class g_2 implements ActivityResultCallback<Map<String, Boolean>> {
    public final int a;
    public final Object b;

    public g_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        DashboardFragment.handlePermissionResults((DashboardFragment) b, result);
    }
}
