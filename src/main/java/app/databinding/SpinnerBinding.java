/*
 * Abstract data binding for a layout with an AppCompatSpinner and a hint TextView, with a
 * UtilityProviderSelectViewModel variable that subclasses bind in setSpinnerModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import subscriptionui.UtilityProviderSelectViewModel;

public abstract class SpinnerBinding extends ViewDataBinding {

   /**
    * Assigned 0 in the static block and, being final, never changed.
    */
   public static final int dirtyFlags;
   public final TextView hintText;
   public final AppCompatSpinner spinner;
   public UtilityProviderSelectViewModel spinnerModel;

   static {
      dirtyFlags = 0;
   }

   public SpinnerBinding(Object component, View root, AppCompatSpinner spinner, TextView hintText) {
      // Passes 3 as the number of local observable field ids that subclasses may use.
      super(component, root, 3);
      this.spinner = spinner;
      this.hintText = hintText;
   }

   public abstract void setSpinnerModel(UtilityProviderSelectViewModel spinnerModel);
}
