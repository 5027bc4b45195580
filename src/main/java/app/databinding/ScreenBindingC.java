/*
 * Abstract binding base with no observed fields, passing zero local field slots upward.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingC extends ViewDataBinding {

   public ScreenBindingC(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
