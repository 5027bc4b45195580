/*
 * Base binding holding no view fields; it tells ViewDataBinding it observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBaseBinding extends ViewDataBinding {

    public PlainBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
