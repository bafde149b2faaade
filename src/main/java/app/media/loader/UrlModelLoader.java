package app.media.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Glide ModelLoader for java.net.URL. It wraps each URL in a GlideUrl and hands it to whatever
 * loader the registry provides for GlideUrl to InputStream. Timeouts, caching and fetching are
 * therefore whatever that delegate does, such as HttpGlideUrlLoader when it is the one registered.
 */
public final class UrlModelLoader implements ModelLoader {

    private final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public final boolean handles(@NonNull Object obj) {
        // Accepts every model; a model that is not a URL fails with ClassCastException at this
        // cast.
        URL model = (URL) obj;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int width, int height,
                                                @NonNull Options options) {
        URL model = (URL) obj;
        // Width, height and options pass through unchanged, and a null result from the delegate is
        // returned as is.
        return glideUrlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    public static final class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up from the registry when the loader is built, so changing
            // the GlideUrl registration changes what this loader uses.
            return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
