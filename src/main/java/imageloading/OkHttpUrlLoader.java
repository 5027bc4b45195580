package imageloading;

import keys.CacheKey;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import data.uri.ModelRegistry;
import data.uri.UriModel;
import data.uri.UriModelLoader;
import data.uri.UriModelLoaderFactory;

import loading.LoadOptions;

public final class OkHttpUrlLoader implements UriModelLoader<UriModel, InputStream> {

    /**
     * Factory for {@link OkHttpUrlLoader}s.
     */
    public static final class Factory implements UriModelLoaderFactory<UriModel, InputStream> {
        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public UriModelLoader<UriModel, InputStream> build(ModelRegistry multiFactory) {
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
    public boolean handles(UriModel url) {
        // Accepts every UriModel, so each model this loader is registered for goes through OkHttp.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(UriModel model, int width, int height, LoadOptions options) {
        // The cache key comes from the model, so models with equal cache keys can be served from
        // the same cached entry.
        return new LoadData<>(new CacheKey(model.getCacheKey()), new OkHttpStreamFetcher(client, model));
    }
}
