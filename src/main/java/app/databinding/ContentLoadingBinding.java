/*
 * Holds a layout whose only bound view is a ContentLoadingContainer, and inflates it through
 * DataBindingUtil so the binding class is chosen from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class ContentLoadingBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  public final ContentLoadingContainer container;

  static {
    INITIAL_VALUE = 0;
  }

  public ContentLoadingBinding(
      Object _bindingComponent,
      View _root,
      ContentLoadingContainer container
  ) {
    // Zero observable field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  public static ContentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates layout_service_category_loading. attachToParent follows the usual LayoutInflater
    // rule, and the result is cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.layout_service_category_loading, parent, attachToParent);
  }
}
