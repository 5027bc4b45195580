// Stand-in for Glide's Resource under another name: the real com.bumptech.glide.load.engine.Resource.
package resource;

public interface DecodedResource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
