/*
 * Abstract binding base for a view with a money amount, a title and primary and secondary buttons,
 * bound to a PendingAuthViewModel through the subclass's setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galnobex.phyre_design.view.money.MoneyView;

import injection.PendingAuthViewModel;

public abstract class MoneyActionBinding extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public final Button primaryButton;
   public final Button secondaryButton;
   public PendingAuthViewModel model;
   public final MoneyView moneyView;
   public final TextView titleText;

   public MoneyActionBinding(Object bindingComponent, View root, Button primaryButton, Button secondaryButton, MoneyView moneyView, TextView titleText) {
      // Three local field slots are reserved for the subclass to observe parts of the model.
      super(bindingComponent, root, 3);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.moneyView = moneyView;
      this.titleText = titleText;
   }

   public abstract void setModel(PendingAuthViewModel model);
}
