/*
 * Declares the abstract binding for an icon-and-label layout, keeping an ImageView and a TextView
 * in final fields. It has no variables and no observables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            @NonNull final ImageView icon,
            @NonNull final TextView label
    ) {

        // A slot count of 0 means ViewDataBinding tracks no observables for this layout.
        super(bindingComponent,
                root,
                0);

        this.icon = icon;
        this.label = label;
    }
}
