/*
 * Abstract binding base for a layout with no observed fields: zero local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingA extends ViewDataBinding {

   public ScreenBindingA(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
