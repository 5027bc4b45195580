/*
 * Base binding for an activate-payments screen that holds its button, animation, two icons,
 * toolbar and two text views, and leaves binding the model to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel;

public abstract class DigitizationBinding extends ViewDataBinding {

   public ActivatePaymentsViewModel viewModel;
   public final Button primaryButton;
   public final LottieAnimationView animationView;
   public final ImageView leadingIcon;
   public final ImageView trailingIcon;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final TextView subtitleText;

   public DigitizationBinding(Object component, View view, Button primaryButton, LottieAnimationView animationView, ImageView leadingIcon, ImageView trailingIcon, Toolbar toolbar, TextView titleText, TextView subtitleText) {
      // 9 is the number of observable-field slots the base ViewDataBinding reserves for subclass
      // LiveData registrations; the views are stored as passed.
      super(component, view, 9);
      this.primaryButton = primaryButton;
      this.animationView = animationView;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * Each subclass decides how the model is stored and which views it rebinds.
    */
   public abstract void setViewModel(ActivatePaymentsViewModel viewModel);
}
