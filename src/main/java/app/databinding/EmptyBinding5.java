/*
 * Abstract binding with no view references, variables or observed fields, leaving all binding work
 * to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding5 extends ViewDataBinding {
    public static final int layoutId = 0;


    public EmptyBinding5(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
