/*
 * Binding base for a layout holding one FragmentContainerView, with a static helper that inflates
 * the container layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
	public FragmentContainerBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer) {
		super(_bindingComponent, _root, 0);
		this.fragmentContainer = fragmentContainer;
	}

	public static final int DEFAULT_VALUE;
	public final FragmentContainerView fragmentContainer;

	static {
		DEFAULT_VALUE = 0;
	}

    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to DataBindingUtil, so the result is the binding built for
        // layout_fragment_container, attached to parent only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_fragment_container, parent, attachToParent);
    }
}
