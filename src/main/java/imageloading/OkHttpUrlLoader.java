/*
 * Registers OkHttp as the network layer for Glide URL models. The Factory holds one OkHttpClient
 * and passes it to every loader it builds, and each loader creates a new OkHttpStreamFetcher per
 * request, so clients are shared while per-request state stays separate.
 */
package imageloading;

import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Factory for {@link OkHttpUrlLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, and every such loader uses the same client held by
            // the factory.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public final OkHttpClient client;

    @SuppressWarnings("WeakerAccess")
    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so each model this loader is registered for goes through OkHttp.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The URL's cache key identifies the data, so two loads of the same URL share cache
        // entries; a new fetcher is created each time because it holds the response of a single
        // request.
        return new LoadData<>(new ObjectKey(model.getCacheKey()), new OkHttpStreamFetcher(client, model));
    }
}
