// Stand-in for Glide's MultiModelLoaderFactory under another name: a ModelRegistry whose build hands on to the real factory it wraps and gives its loader as
// this package's ModelLoader.
package data.uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class KYCDocumentsUploadContentKt extends ModelRegistry {
    public KYCDocumentsUploadContentKt(MultiModelLoaderFactory factory) {
        super(factory);
    }

    public <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        com.bumptech.glide.load.model.ModelLoader<Model, Data> loader = factory.build(modelClass, dataClass);
        return new ModelLoader<Model, Data>() {
            @Override
            public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
                return loader.buildLoadData(model, width, height, options);
            }

            @Override
            public boolean handles(Model model) {
                return loader.handles(model);
            }
        };
    }
}
