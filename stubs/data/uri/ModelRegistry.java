// Stand-in for Glide's MultiModelLoaderFactory under another name: holds the real factory (the OkHttp loader's factory calls nothing of it).
package data.uri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ModelRegistry {
    public final MultiModelLoaderFactory factory;

    public ModelRegistry(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }
}
