/*
 * Binding base for the generic state view layout, with an icon and primary and secondary messages.
 * It has no view model and no field slots, and inflate creates it through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView ivIcon;
    public final TextView tvPrimaryMessage;
    public final TextView tvSecondaryMessage;

    /**
     * The image, title and subtitle parameters are stored in ivIcon, tvPrimaryMessage and
     * tvSecondaryMessage respectively.
     */
    public ImageTextBinding2(final Object bindingComponent, final View root, final ImageView image, final TextView title, final TextView subtitle) {
        super(bindingComponent, root, 0);
        this.ivIcon = image;
        this.tvPrimaryMessage = title;
        this.tvSecondaryMessage = subtitle;
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_generic_state_view_image, parent, attachToParent);
    }
}
