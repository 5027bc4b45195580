// Stand-in for Glide's ModelLoaderFactory under its own name in this package: build takes the multi-factory as
// KYCDocumentsUploadContentKt; the real com.bumptech.glide.load.model.ModelLoaderFactory's build hands on to it.
package data.uri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<T, Y> extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(KYCDocumentsUploadContentKt multiFactory);

    @Override
    default ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory) {
        return build(new KYCDocumentsUploadContentKt(multiFactory));
    }
}
