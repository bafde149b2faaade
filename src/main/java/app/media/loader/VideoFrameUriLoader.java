/*
 * Glide ModelLoader for MediaStore video URIs, the counterpart of ThumbnailUriLoader. It serves a
 * small stored video thumbnail through ThumbFetcher. It does so only for sizes up to 512x384 and
 * only when no particular frame was asked for. Otherwise buildLoadData returns null and Glide
 * tries other loaders, such as a full video decode.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

public final class VideoFrameUriLoader implements ModelLoader {

    private final Context context;

    public VideoFrameUriLoader(Context context) {
        // Keeps only the application context, so the loader never holds an Activity past its life.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        // Exact opposite of ThumbnailUriLoader.handles for MediaStore URIs: only those with a
        // "video" path segment are taken.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) obj;
        // Requires the TARGET_FRAME option to equal -1L; equals also copes with a null option
        // value. Example: 400x300 with -1 gets the thumbnail, but 400x300 asking for frame 1000000
        // returns null.
        return width <= 512 && height <= 384 && width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && Long.valueOf(-1L).equals(options.get(VideoDecoder.TARGET_FRAME))
                ? new ModelLoader.LoadData(new ObjectKey(uri),
                ThumbFetcher.buildVideoFetcher(context, uri))
                : null;
    }

    public static final class VideoFrameUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public VideoFrameUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoFrameUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
