package imageloading;

import android.widget.ImageView;

/**
 * Loads an image of type T into an image view at the size the options give.
 */
public interface ImageLoader<T> {
    void load(ImageView imageView, T image, ImageOptions imageOptions);
}
