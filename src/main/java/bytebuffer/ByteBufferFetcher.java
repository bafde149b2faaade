/*
 * Glide DataRewinder for ByteBuffer data. The nested factory builds one rewinder per buffer. Each
 * call to rewindAndGet moves the shared buffer's position back to 0 and returns the same buffer,
 * so successive readers start from the first byte.
 */
package bytebuffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    /**
     * Glide calls build on this factory with the buffer that must be re-readable, and uses
     * getDataClass to match it to ByteBuffer data.
     */
    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferFetcher(byteBuffer);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Empty because the rewinder owns no extra resources; the buffer is returned, not copied.
     */
    @Override
    public final void cleanup() {
    }

    /**
     * Only the position is reset; the limit stays as it was, so a reader sees the bytes up to the
     * current limit again.
     */
    @Override
    @NonNull
    public final ByteBuffer rewindAndGet() throws IOException {
        // Cast keeps the call bound to Buffer.position on every runtime
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }
}
