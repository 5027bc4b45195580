/*
 * Abstract ViewDataBinding base that passes on the binding component and root view and declares 0
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
