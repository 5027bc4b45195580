// Stand-in for Glide's ModelLoaderFactory under another name: build takes the multi-factory as ModelRegistry; the real
// com.bumptech.glide.load.model.ModelLoaderFactory's build hands on to it.
package data.uri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface UriModelLoaderFactory<T, Y> extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {
    UriModelLoader<T, Y> build(ModelRegistry multiFactory);

    @Override
    default UriModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory) {
        return build(new ModelRegistry(multiFactory));
    }
}
