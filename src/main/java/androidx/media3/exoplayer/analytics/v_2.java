/*
 * When invoked it only casts the listener to b_2, and the constructor keeps nothing.
 */
package androidx.media3.exoplayer.analytics;

public final class v_2 implements androidx.media3.common.util.m_2.a_2 {

    public v_2(b_2.a_2 eventTime, int i) {
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
