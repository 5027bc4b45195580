/*
 * Abstract binding base holding an action button and a message text, with two layout variables, a
 * CardViewModel and a loading flag, each set through its own abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.physicalcard.viewmodel.CardViewModel;

public abstract class LoadingButtonBinding extends ViewDataBinding {

   public final Button actionButton;
   public boolean loading;
   public CardViewModel model;
   public final TextView messageText;

   public LoadingButtonBinding(Object bindingComponent, View root, Button actionButton, TextView messageText) {
      // Two observable local field slots are reserved.
      super(bindingComponent, root, 2);
      this.actionButton = actionButton;
      this.messageText = messageText;
   }

   public abstract void setModel(CardViewModel model);

   public abstract void setLoading(boolean loading);
}
