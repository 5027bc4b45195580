/*
 * Abstract data-binding base for a screen with a check box, a toolbar, a title text and two nested
 * bindings, a slider and profile fields, all driven by a LorviLioCalculatorViewModel. Subclasses
 * supply setModel. Callers get an instance through inflate, which lets DataBindingUtil pick the
 * generated implementation for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

import app.support.LorviLioCalculatorViewModel;

public abstract class CheckBoxToolbarBinding extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public final CheckBox checkBox;
   public LorviLioCalculatorViewModel model;
   public final SliderBinding2 sliderV;
   public final ProfileFieldsBinding profileFields;
   public final Toolbar toolbar;
   public final TextView titleText;

   public CheckBoxToolbarBinding(Object bindingComponent, View root, CheckBox checkBox, ProfileFieldsBinding profileFields, SliderBinding2 sliderV, Toolbar toolbar, TextView titleText) {
      // The 8 is the local field count handed to ViewDataBinding: how many observable slots the
      // subclass may register for change tracking.
      super(bindingComponent, root, 8);
      this.checkBox = checkBox;
      this.profileFields = profileFields;
      this.sliderV = sliderV;
      this.toolbar = toolbar;
      this.titleText = titleText;
   }

   public abstract void setModel(LorviLioCalculatorViewModel model);

   public static CheckBoxToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The generic return type is inferred as CheckBoxToolbarBinding; attachToParent decides
      // whether the inflated root is added to parent.
      return DataBindingUtil.inflate(inflater, R.layout.fragment_bit_credit_calculator, parent, attachToParent);
   }
}
