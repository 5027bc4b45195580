/*
 * Abstract binding for a layout whose only bound view is a FragmentContainerView; it has no
 * variables and reserves no local observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
