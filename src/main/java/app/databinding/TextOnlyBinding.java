/*
 * Binding base exposing one TextView from its layout, with no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
	public TextOnlyBinding(Object _bindingComponent, View _root, TextView textView) {
		super(_bindingComponent, _root, 0);
		this.textView = textView;
	}

	public final TextView textView;

}
