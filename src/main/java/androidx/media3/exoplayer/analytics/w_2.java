/*
 * Stores only the mode from its constructor. Both invoke branches just cast the listener to b_2,
 * so the boolean argument has no effect.
 */
package androidx.media3.exoplayer.analytics;

public final class w_2 implements androidx.media3.common.util.m_2.a_2 {
    public final int mode;

    public w_2(b_2.a_2 eventTime, boolean z, int i) {
        this.mode = i;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((b_2) obj).getClass();
                return;
            default:
                ((b_2) obj).getClass();
                return;
        }
    }
}
