/*
 * Glide-backed ImageLoader for Drawable models whose request builder produces Drawable results
 * from the given RequestManager.
 */
package glide.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.analytics.BaseImageLoader;

import imageloading.ImageLoader;
import imageloading.ImageOptions;

/**
 * Drawable image loader
 */
public final class DrawableImageLoaderStub extends BaseImageLoader implements ImageLoader<Drawable> {
    public DrawableImageLoaderStub(RequestManager requestManager) {
        super(requestManager);
    }

    @Override
    public final void load(ImageView imageView, Drawable drawable, ImageOptions imageOptions) {
        throw new RuntimeException("Not implemented, yet!");
    }

    @Override
    public final RequestBuilder<Drawable> createRequestBuilder(RequestManager requestManager) {
        // asDrawable makes the builder decode whatever model is loaded into a Drawable for
        // display.
        return requestManager.asDrawable();
    }

   
}
