/*
 * Listener event whose invoke only null-checks the listener, whatever the selector is. The
 * constructor keeps the selector and nothing else.
 */
package androidx.media3.exoplayer.analytics;

public final class j_2 implements androidx.media3.common.util.m_2.a_2 {
    public final int a;

    public j_2(b_2.a_2 listener, int i) {
        this.a = i;
    }

    @Override
    public void invoke(Object input) {
        switch (this.a) {
            case 0:
                ((b_2) input).getClass();
                break;
            default:
                ((b_2) input).getClass();
                break;
        }
    }
}
