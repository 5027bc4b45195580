/*
 * Data-binding holder with no view fields and no observable local-field slots beyond its root
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding4 extends ViewDataBinding {

    public EmptyBinding4(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);

    }
}
