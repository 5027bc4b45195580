package app.analytics;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Base of the Glide image loaders: keeps the request builder that the subclass makes.
 */
public abstract class BaseImageLoader {
    public final RequestBuilder<Drawable> requestBuilder;

    public BaseImageLoader(RequestManager requestManager) {
        this.requestBuilder = createRequestBuilder(requestManager);
    }

    public abstract RequestBuilder<Drawable> createRequestBuilder(RequestManager requestManager);
}
