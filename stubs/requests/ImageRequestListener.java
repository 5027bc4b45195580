// Stand-in for Glide's RequestListener under its shortened name: the short callbacks
// onImageFailed/onImageReady, called from the real com.bumptech.glide.request.RequestListener.
package requests;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface ImageRequestListener<R> extends RequestListener<R> {
    /** True when the failure is handled here; false leaves it to Glide. */
    boolean onImageFailed(GlideException e);

    void onImageReady(R resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onImageFailed(e);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onImageReady(resource);
        // Glide still sets the image on its target.
        return false;
    }
}
