/*
 * Keeps no state, and invoke only casts the listener to b_2, throwing on null.
 */
package androidx.media3.exoplayer.analytics;

public final class z_2 implements androidx.media3.common.util.m_2.a_2 {

    public z_2(b_2.a_2 eventTime, boolean z, int i) {
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
