/*
 * Abstract binding base that keeps only the root view and registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding3 extends ViewDataBinding {

    public EmptyBaseBinding3(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
