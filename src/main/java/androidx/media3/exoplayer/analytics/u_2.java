/*
 * apply and invoke both switch on mode. For apply, mode 0 returns the result of calling o() and
 * then b() on its argument. Any other mode returns a track group's type, boxed as an Integer.
 * invoke only casts the listener to b_2 in either mode.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.source.z0_2;

public final class u_2 implements androidx.media3.common.util.m_2.a_2, com.google.common.base.f_2 {
    public final int mode;

    public u_2(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((androidx.media3.exoplayer.source.b0_2) obj).o().b();
            default:
                androidx.media3.common.d0_2 trackGroup = (androidx.media3.common.d0_2) obj;
                // Reading the field forces class initialization.
                z0_2 empty = z0_2.EMPTY;
                return Integer.valueOf(trackGroup.type);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((b_2) obj).getClass();
                return;
            default:
                ((b_2) obj).getClass();
                return;
        }
    }

    public u_2(b_2.a_2 eventTime, androidx.media3.exoplayer.source.x_2 loadEvent,
            androidx.media3.exoplayer.source.a0_2 mediaData, int i) {
        // Only i is kept, and the event time, load event and media data are dropped.
        this.mode = i;
    }
}
