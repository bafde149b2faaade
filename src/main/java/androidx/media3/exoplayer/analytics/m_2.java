/*
 * When the task succeeds, stores the flag under proxy_retention in the preferences obtained for
 * the stored context. Editor.apply writes asynchronously and does not report failure. invoke only
 * null-checks the listener.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class m_2 implements androidx.media3.common.util.m_2.a_2, OnSuccessListener<Void> {
    public final Object b;
    public final boolean a;

    public m_2(Object context, boolean proxyRetention) {
        this.b = context;
        this.a = proxyRetention;
    }

    @Override
    public void onSuccess(Void onlyTaskResult) {
        // The first field must hold a Context, because it is cast to Context here.
        Context context = (Context) this.b;
        ((SharedPreferences.Editor) com.google.firebase.messaging.x_2.a(context).edit()
                .putBoolean("proxy_retention", this.a))
                .apply();
    }

    @Override
    public void invoke(Object o) {
        ((b_2) o).getClass();
    }
}
