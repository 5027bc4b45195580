package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener reduced to the two outcomes a photo view cares about: loaded, or failed
 * (returning true when the failure was handled, so Glide sets no error drawable).
 */
public abstract class PhotoLoadListener<T> implements RequestListener<T> {
    public abstract void onLoaded(T resource);

    public abstract boolean onLoadFailed(GlideException e);

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        return onLoadFailed(e);
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return false;
    }
}
