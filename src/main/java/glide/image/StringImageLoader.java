/*
 * Loads images named by strings into ImageViews through Glide, sized by the caller's ImageOptions.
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
 * String image loader
 *
 */
public final class StringImageLoader extends BaseImageLoader implements ImageLoader<String> {
    public StringImageLoader(RequestManager requestManager) {
        super(requestManager);
    }

    @Override
    public final void load(ImageView imageView, String s, ImageOptions imageOptions) {
        // Uses the inherited requestBuilder; override makes Glide decode and scale to
        // imageOptions.width by imageOptions.height pixels instead of the view's measured size.
        requestBuilder
                .load(s)
                .override(imageOptions.width, imageOptions.height)
                .into(imageView);
    }

    @Override
    public final RequestBuilder<Drawable> createRequestBuilder(RequestManager requestManager) {
        return requestManager.asDrawable();
    }

    
}
