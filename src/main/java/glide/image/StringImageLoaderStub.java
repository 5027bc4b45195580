/*
 * ImageLoader for string models whose request builder, like the other loaders here, comes from
 * asDrawable on the supplied RequestManager.
 */
package glide.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.analytics.BaseImageLoader;

import imageloading.ImageLoader;
import imageloading.ImageOptions;

public final class StringImageLoaderStub extends BaseImageLoader implements ImageLoader<String> {
    public StringImageLoaderStub(RequestManager requestManager) {
        super(requestManager);
    }

    @Override
    public final void load(ImageView imageView, String s, ImageOptions imageOptions) {
        throw new RuntimeException("Method not implemented, yet!");
    }

    @Override
    public final RequestBuilder<Drawable> createRequestBuilder(RequestManager requestManager) {
        // The builder's results are Drawables, matching the declared RequestBuilder<Drawable>
        // return type.
        return requestManager.asDrawable();
    }
}
