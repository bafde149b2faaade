/*
 * Glide ModelLoader that turns a GlideUrl into LoadData backed by an HttpUrlFetcher. The fetcher's
 * timeout comes from the TIMEOUT option. The nested factory owns one ModelCache and passes it to
 * every loader it builds. Equal URLs therefore resolve to one shared GlideUrl instance across
 * those loaders.
 */
package app.media.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class HttpGlideUrlLoader implements ModelLoader {

    /**
     * Option key and default of 2500 ms; a request overrides it by setting this Option, and
     * options.get falls back to 2500 otherwise.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(@NonNull Object obj) {
        // Accepts every model; a model that is not a GlideUrl fails with ClassCastException at
        // this cast.
        GlideUrl model = (GlideUrl) obj;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int width, int height, @NonNull Options options) {
        GlideUrl model = (GlideUrl) obj;
        // Reuse a previously cached equal model when one exists, otherwise remember this one.
        ModelCache<GlideUrl, GlideUrl> cache = modelCache;
        if (cache != null) {
            // Width and height are passed as 0, so the cache ignores the request size; a URL
            // loaded at 100x100 and at 800x600 shares one entry.
            GlideUrl resultModel = cache.get(model, 0, 0);
            if (resultModel == null) {
                cache.put(model, 0, 0, model);
            } else {
                model = resultModel;
            }
        }
        int timeout = options.get(TIMEOUT);
        // The key and the fetcher both use the cached model, so requests for equal URLs hand Glide
        // the same GlideUrl object.
        return new ModelLoader.LoadData(model, new com.bumptech.glide.load.data.HttpUrlFetcher(model, timeout));
    }

    public static final class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per factory and shared by every loader it builds; teardown leaves it
         * untouched.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<GlideUrl, GlideUrl>();

        @NonNull
        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public final void teardown() {
        }
    }
}
