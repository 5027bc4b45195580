package glide.image;

import com.bumptech.glide.RequestManager;

/**
 * Builds, from one Glide RequestManager, the string loader that callers reach through the
 * stringLoader field.
 */
public final class GlideImageLoaders {
    public final StringImageLoader stringLoader;
    public GlideImageLoaders(RequestManager requestManager) {
        DrawableImageLoaderStub drawableImageLoaderStub = new DrawableImageLoaderStub(requestManager);
        this.stringLoader = new StringImageLoader(requestManager);
    }
}
