/*
 * Abstract binding with no views or variables; it passes LAYOUT_ID, which is zero, as the base's
 * observed-slot count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, LAYOUT_ID);
    }

    public static final int LAYOUT_ID = 0;
}
