/*
 * Base binding for a layout that exposes no views as fields and tells ViewDataBinding it observes
 * no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {

    public EmptyLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
