/*
 * Abstract data-binding base with no bound views or variables, reserving zero observable-field
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
