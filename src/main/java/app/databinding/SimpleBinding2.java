/*
 * Base for bindings that have no view fields and no observable slots; it only passes the root view
 * up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding2 extends ViewDataBinding {
    public SimpleBinding2(final Object bindingComponent, final View root) {
        super(bindingComponent, root, 0);
    }

}
