/*
 * Media3 decoder input buffer carrying one extra public field, subsampleOffsetUs.
 */
package app.media.buffer;

import androidx.media3.decoder.DecoderInputBuffer;

public final class SubsampleBuffer extends DecoderInputBuffer {
    public long subsampleOffsetUs;

    public SubsampleBuffer() {
        super(1);
    }
}
