/*
 * Abstract data-binding base for a root view that observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding3 extends ViewDataBinding {

    public BaseBinding3(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
