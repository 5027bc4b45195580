/*
 * Abstract binding with one boolean field, an abstract setter and no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {
    public boolean enabled;

    public abstract void setEnabled(boolean z);

    public FlagBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
