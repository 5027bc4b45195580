/*
 * Declares the abstract binding for a layout with a single TextView, which the constructor keeps
 * in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final TextView label;

    public LabelBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            @NonNull final TextView label
    ) {

        // A slot count of 0: no observable fields are tracked.
        super(bindingComponent,
                root,
                0);

        this.label = label;
    }

}
