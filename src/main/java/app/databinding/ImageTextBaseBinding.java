/*
 * Abstract base that holds a logo ImageView and a title TextView for its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public ImageTextBaseBinding(Object bindings, View root, ImageView logoImage, TextView titleText) {
        // Passes zero local fields, so this base tracks no observed values.
        super(bindings, root, 0);
        this.logoImage = logoImage;
        this.titleText = titleText;
    }
    public final ImageView logoImage;
    public final TextView titleText;
}
