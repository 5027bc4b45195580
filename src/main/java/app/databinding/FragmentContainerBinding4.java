/*
 * Abstract binding that keeps a layout's FragmentContainerView for subclasses and observes no
 * fields, so it passes a local field count of 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding4 extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding4(Object bindingComponent, View root, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
