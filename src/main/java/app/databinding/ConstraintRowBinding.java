package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a root layout, an icon and a label, with no view model or setter.
 */
public abstract class ConstraintRowBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    /**
     * The argument order is root, icon, label.
     */
    public ConstraintRowBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView,
            TextView textView) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.labelText = textView;
    }
}
