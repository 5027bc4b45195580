package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no views or variables beyond the root.
 */
public abstract class ScreenBindingE extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public ScreenBindingE(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
