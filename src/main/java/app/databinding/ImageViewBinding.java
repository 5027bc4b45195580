/*
 * Abstract data binding exposing an ImageView and a divider view, reserving no observable-field
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ImageView imageView;

    public ImageViewBinding(Object bindingComponent, View root, ImageView imageView, View divider) {
        super(bindingComponent, root, 0);

        this.imageView = imageView;
        this.divider = divider;
    }

    /**
     * Declared after the constructor but final, so the constructor must assign it exactly once.
     */
    public final View divider;
}
