// Stand-in for Glide's ModelLoader under its own name in this package: the real com.bumptech.glide.load.model.ModelLoader (LoadData included).
package data.uri;

public interface ModelLoader<Model, Data> extends com.bumptech.glide.load.model.ModelLoader<Model, Data> {
}
