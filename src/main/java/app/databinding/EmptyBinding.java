/*
 * Binding base for a layout with no mapped views, variables or observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
	public EmptyBinding(Object _bindingComponent, View _root) {
		super(_bindingComponent, _root, 0);
	}

}
