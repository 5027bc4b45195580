/*
 * Abstract data-binding base; passing zero to the superclass reserves no observable-field slots
 * for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
