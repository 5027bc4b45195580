package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds fragmentContainer for its layout and binds no variables.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {
	public FragmentContainerBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer) {
		super(0, _bindingComponent, _root);
		this.fragmentContainer = fragmentContainer;
	}

	public static final int DEFAULT_VALUE;
	public final FragmentContainerView fragmentContainer;

	static {
		DEFAULT_VALUE = 0;
	}
}
