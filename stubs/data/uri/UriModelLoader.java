// Stand-in for Glide's ModelLoader under another name: buildLoadData takes LoadOptions; the real
// com.bumptech.glide.load.model.ModelLoader's buildLoadData hands on to it.
package data.uri;

import com.bumptech.glide.load.Options;

import loading.LoadOptions;

public interface UriModelLoader<Model, Data> extends com.bumptech.glide.load.model.ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(Model model, int width, int height, LoadOptions options);

    @Override
    default LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        return buildLoadData(model, width, height, new LoadOptions(options));
    }
}
