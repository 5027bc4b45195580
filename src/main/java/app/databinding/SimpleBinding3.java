/*
 * Abstract data binding that holds only its root view and reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding3 extends ViewDataBinding {
    public SimpleBinding3(Object obj, View view) {
        super(obj, view, 0);
    }
}
