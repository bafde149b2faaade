/*
 * Listener event that passes the stored boolean, unchanged, to each notified listener's n method.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class y_2 implements androidx.media3.common.util.m_2.a_2 {
    public final boolean a;

    public y_2(boolean z) {
        this.a = z;
    }

    @Override // androidx.media3.common.util.m_2.a_2
    public final void invoke(Object obj) {
        ((Player.c_2) obj).n(this.a);
    }
}
