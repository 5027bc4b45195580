/*
 * Abstract binding base that holds no views and reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding3 extends ViewDataBinding {

    public EmptyBinding3( Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
