/*
 * Abstract binding base for an amount slider with min, max, value and hint texts, bound to a
 * CreditCalculatorViewModel through the subclass's setModel. CheckBoxToolbarBinding holds one as a
 * nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.credit.injection.CreditCalculatorViewModel;

public abstract class SliderBinding2 extends ViewDataBinding {

   public final Slider amountSlider;
   public CreditCalculatorViewModel model;
   public final TextView maxText;
   public final TextView hintText;
   public final TextView minText;
   public final TextView valueText;

   /**
    * The text views come in min, max, value, hint order, unlike the field declarations. Seven
    * local field slots are reserved.
    */
   public SliderBinding2(Object bindingComponent, View root, Slider amountSlider, TextView minText, TextView maxText, TextView valueText, TextView hintText) {
      super(bindingComponent, root, 7);
      this.amountSlider = amountSlider;
      this.minText = minText;
      this.maxText = maxText;
      this.valueText = valueText;
      this.hintText = hintText;
   }

   public abstract void setModel(CreditCalculatorViewModel model);
}
