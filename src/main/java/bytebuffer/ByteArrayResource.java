/*
 * Glide Resource that hands a fixed byte array to Glide, reporting the array length as its size.
 */
package bytebuffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {

    private final byte[] bytes;

    /**
     * checkNotNull throws at construction on null, so getSize and get never dereference a null
     * array.
     */
    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.bytes;
    }

    /**
     * Nothing is pooled, so there is nothing to release.
     */
    @Override
    public final void recycle() {
    }
}
