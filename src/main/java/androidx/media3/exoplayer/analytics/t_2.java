/*
 * Keeps the media data from a load-error event and, when invoked, passes it to the listener's g
 * method. The load event, error and canceled flag given to the constructor are not kept.
 */
package androidx.media3.exoplayer.analytics;

import java.io.IOException;

public final class t_2 implements androidx.media3.common.util.m_2.a_2 {
    public final androidx.media3.exoplayer.source.a0_2 mediaPeriod;

    public t_2(b_2.a_2 eventTime, androidx.media3.exoplayer.source.x_2 loadEvent,
            androidx.media3.exoplayer.source.a0_2 mediaData, IOException error, boolean canceled) {
        this.mediaPeriod = mediaData;
    }

    @Override
    public final void invoke(Object obj) {
        androidx.media3.exoplayer.source.a0_2 mediaData = this.mediaPeriod;
        ((b_2) obj).g(mediaData);
    }
}
