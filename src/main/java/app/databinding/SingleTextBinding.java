/*
 * Abstract binding for a layout holding a single TextView, with no variables and no observable
 * slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView textView;

  static {
    NONE = 0;
  }

  public SingleTextBinding(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  /**
   * Inflates the named item layout through DataBindingUtil, which returns the concrete binding;
   * attachToParent decides whether the root is added to parent.
   */
  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_choose_utility_provider_subcategory_item, parent, attachToParent);
  }
}
