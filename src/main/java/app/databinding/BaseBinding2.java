/*
 * Abstract base binding that observes no fields, so it passes a local field count of 0 to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {

    public BaseBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
