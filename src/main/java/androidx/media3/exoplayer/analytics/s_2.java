/*
 * Holds one object, and when invoked it only casts the listener to b_2, so a null or wrong-type
 * listener throws.
 */
package androidx.media3.exoplayer.analytics;

public final class s_2 implements androidx.media3.common.util.m_2.a_2 {
    public final Object target;

    public s_2(b_2.a_2 eventTime, Object obj, long j) {
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
