/*
 * Listener event that calls the listener's h with the stored callback, the count and the first
 * long. The constructor does not keep the second long.
 */
package androidx.media3.exoplayer.analytics;

public final class g_2 implements androidx.media3.common.util.m_2.a_2 {
    public final b_2.a_2 a;
    public final int b;
    public final long c;

    public g_2(b_2.a_2 callback, int count, long first, long second) {
        this.a = callback;
        this.b = count;
        this.c = first;
    }

    @Override
    public void invoke(Object listener) {
        long value = this.c;
        ((b_2) listener).h(this.a, this.b, value);
    }
}
