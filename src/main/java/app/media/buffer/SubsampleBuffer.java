package app.media.buffer;

import androidx.media3.decoder.f_2;

public final class SubsampleBuffer extends f_2 {
    /**
     * Public and mutable with no checks; it stays 0 until a caller assigns it.
     */
    public long subsampleOffsetUs;

    public SubsampleBuffer() {
        super(1);
    }
}
