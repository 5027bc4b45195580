package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds nothing to ViewDataBinding; subclasses supply all bindings.
 */
public abstract class PlainBinding3 extends ViewDataBinding {
    public PlainBinding3(Object obj, View view) {
        super(obj, view, 0);
    }
}
