/*
 * Glide ModelLoader for MediaStore image URIs. It serves small requests from the platform
 * thumbnail store through ThumbFetcher instead of decoding the full image. handles rejects any URI
 * with a "video" path segment, and those go to VideoFrameUriLoader instead. buildLoadData returns
 * null for larger or original-size requests, so Glide falls back to other registered loaders.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

public final class ThumbnailUriLoader implements ModelLoader {

    private final Context context;

    public ThumbnailUriLoader(Context context) {
        // Keeps only the application context, so the loader never holds an Activity past its life.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        // Example: a MediaStore URI with path segments ["external", "images", "media", "12"]
        // passes; one containing "video" is refused.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // Thumbnails are used only up to 512x384; Integer.MIN_VALUE is Glide's original-size
        // marker and is excluded. Example: 300x200 passes, while 600x200 returns null.
        if (width <= 512 && height <= 384 && width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
            // The cache key is the URI alone, so every accepted size for one URI shares a cache
            // entry.
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        return null;
    }

    public static final class ThumbnailUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public ThumbnailUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
