/*
 * Abstract data binding that exposes one FragmentContainerView from its layout and reserves no
 * observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding5 extends ViewDataBinding {
    public final FragmentContainerView container;
    
    public FragmentContainerBinding5(final Object o, final View view, final FragmentContainerView container) {
        super(o, view, 0);
        this.container = container;
    }
}
