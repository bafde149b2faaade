/*
 * Listener event whose invoke only null-checks the listener through getClass. The constructor
 * keeps the selector and nothing else.
 */
package androidx.media3.exoplayer.analytics;

public final class f_2 implements androidx.media3.common.util.m_2.a_2 {
    public final int a;

    public f_2(b_2.a_2 callback, Exception exc, int i) {
        this.a = i;
    }

    @Override
    public void invoke(Object input) {
        switch (this.a) {
            default:
                ((b_2) input).getClass();
        }
    }
}
