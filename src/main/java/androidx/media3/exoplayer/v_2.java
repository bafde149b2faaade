/*
 * Listener event that passes the two stored ints, in their original order, to each listener's o0
 * method.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class v_2 implements androidx.media3.common.util.m_2.a_2 {
    public final int a;
    public final int b;

    public v_2(int first, int second) {
        this.a = first;
        this.b = second;
    }

    @Override // androidx.media3.common.util.m_2.a_2
    public final void invoke(Object obj) {
        ((Player.c_2) obj).o0(this.a, this.b);
    }
}
