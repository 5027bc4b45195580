/*
 * Abstract binding base for a layout that reserves zero observable local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingB extends ViewDataBinding {

   public ScreenBindingB(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
