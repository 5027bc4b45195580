package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds only the root view, with no named views and no variables.
 */
public abstract class EmptyBinding2 extends ViewDataBinding {
    public static final int sDefaultTag;

    public EmptyBinding2(final Object o, final View view) {
        super(0, o, view);
    }
    
    static {
        sDefaultTag = 0;
    }
}
