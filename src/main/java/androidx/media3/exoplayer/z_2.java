/*
 * Player listener event that calls h0_2.g with the stored owner and each listener it is given, so
 * every notified listener is handled through that owner.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class z_2 implements m0_2.e_2, androidx.media3.common.util.m_2.a_2 {
    public final h0_2 a;

    public z_2(h0_2 owner) {
        this.a = owner;
    }

    @Override // androidx.media3.common.util.m_2.a_2
    public final void invoke(Object obj) {
        h0_2.g(this.a, (Player.c_2) obj);
    }
}
