/*
 * Abstract binding base with no observed fields, created through inflate for a loading-item
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingE extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public ScreenBindingE(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }

   public static ScreenBindingE inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // DataBindingUtil picks the generated subclass for this layout; attachToParent decides
      // whether the root is added to parent.
      return DataBindingUtil.inflate(inflater, R.layout.layout_loyalty_card_template_loading_item, parent, attachToParent);
   }
}
