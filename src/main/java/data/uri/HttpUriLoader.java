/*
 * Lets web image URIs reuse Glide's URL loading: handles admits only http and https, and each load
 * is re-expressed as a GlideUrl with default headers, so width, height and options pass through
 * untouched to the delegate.
 */
package data.uri;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Converts http/https URIs to a GlideUrl model and delegates loading to the
 * loader for that model.
 */
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * The scheme check is exact and case-sensitive; a URI with no scheme gives null, which this
     * HashSet reports as absent.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet(Arrays.asList(new String[]{"http", "https"})));
    /**
     * Loader obtained from the registry; every load is forwarded to it.
     */
    public final ModelLoader<GlideUrl, Data> urlLoader;

    /**
     * Builds the delegate loader from the multi-factory, asking for GlideUrl to
     * InputStream.
     */
    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // The delegate sees only the URI's string form, so its caching and fetching follow
        // GlideUrl rather than Uri.
        return this.urlLoader.buildLoadData(new GlideUrl(model.toString(), Headers.DEFAULT), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }
}
