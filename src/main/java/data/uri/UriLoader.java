/*
 * Glide model loader for local URIs with file, content and android.resource schemes. Each nested
 * factory also acts as the UriOpener, so build wraps the factory itself. The loader then keys each
 * load by the URI and asks the opener for a fetcher that reads through the ContentResolver as a
 * ParcelFileDescriptor, an InputStream or an AssetFileDescriptor.
 */
package data.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public final class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Membership is exact string equality, so upper-case schemes and scheme-less URIs, whose
     * getScheme is null, are not handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet(Arrays.asList(new String[]{ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE})));
    /**
     * Decides the data type; it is set by the factory that built this loader.
     */
    public final UriOpener<Data> opener;

    /**
     * Creates the Glide fetcher for one URI; the implementations here only construct it and read
     * nothing yet.
     */
    public interface UriOpener<Data> {
        com.bumptech.glide.load.data.DataFetcher<Data> open(Uri uri);
    }

    /**
     * Serves ParcelFileDescriptor data; the same resolver backs every fetcher that this factory's
     * loaders create.
     */
    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriOpener<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> open(Uri uri) {
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Serves InputStream data through StreamLocalUriFetcher, using the resolver given at
     * construction.
     */
    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriOpener<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<InputStream> open(Uri uri) {
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Serves AssetFileDescriptor data; teardown, like the other factories', has nothing to
     * release.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriOpener<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> open(Uri uri) {
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this);
        }

        @Override
        public void teardown() {
        }
    }

    public UriLoader(UriOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // ObjectKey compares by Uri equality, so the source key ignores width, height and options:
        // the same content URI requested at 100x100 and at 200x200 gets one key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.opener.open(uri));
    }

}
