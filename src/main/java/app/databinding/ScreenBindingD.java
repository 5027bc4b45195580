/*
 * Abstract binding base for a layout with no observable fields: zero local slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingD extends ViewDataBinding {

   public ScreenBindingD(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
