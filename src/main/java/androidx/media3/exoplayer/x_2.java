package androidx.media3.exoplayer;

import androidx.media3.common.Player;

/**
 * Passes the stored float to each listener's I.
 */
public final class x_2 implements androidx.media3.common.util.m_2.a_2 {
    public final float a;

    public x_2(float f) {
        this.a = f;
    }

    @Override // androidx.media3.common.util.m_2.a_2
    public final void invoke(Object obj) {
        ((Player.c_2) obj).I(this.a);
    }
}
