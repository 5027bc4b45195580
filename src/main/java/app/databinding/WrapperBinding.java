package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single nested FourFieldFormBinding and keeps no views of its own.
 */
public abstract class WrapperBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final FourFieldFormBinding container;

    static {
        bindingIndex = 0;
    }

    public WrapperBinding(Object bindingComponent, View root, FourFieldFormBinding container) {
        super(bindingComponent, root, 1);
        this.container = container;
    }
}
