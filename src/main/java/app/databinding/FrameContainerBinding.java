/*
 * Holds a layout's single FrameLayout for subclasses, declares no variable fields and reserves no
 * observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  public final FrameLayout frameLayout;

  static {
    INITIAL_VALUE = 0;
  }

  public FrameContainerBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }
}
