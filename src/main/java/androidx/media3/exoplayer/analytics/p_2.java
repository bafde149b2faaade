/*
 * Listener event whose invoke only null-checks the listener. The constructor arguments are not
 * stored.
 */
package androidx.media3.exoplayer.analytics;

public final class p_2 implements androidx.media3.common.util.m_2.a_2 {
    public p_2(b_2.a_2 callback, int first, int second) {
    }

    @Override
    public void invoke(Object listener) {
        ((b_2) listener).getClass();
    }
}
