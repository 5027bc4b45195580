/*
 * Abstract data-binding base for a delivery address form, driven by an
 * EnterPhysicalCardDeliveryAddressViewModel. It holds street, house number, city and zip code
 * inputs, each with its own TextInputLayout, plus a country spinner, a submit button, a toolbar
 * and a message text. Subclasses implement setModel and do the actual binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel;

public abstract class IbanFormBinding extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public EnterPhysicalCardDeliveryAddressViewModel model;
   public final Button submitButton;
   public final TextInputEditText streetInput;
   public final TextInputEditText houseNumberInput;
   public final TextInputEditText cityInput;
   public final TextInputEditText zipCodeInput;
   public final CountriesSpinner countrySpinner;
   public final TextInputLayout streetLayout;
   public final TextInputLayout houseNumberLayout;
   public final TextInputLayout cityLayout;
   public final TextInputLayout zipCodeLayout;
   public final Toolbar toolbar;
   public final TextView messageText;

   /**
    * The four inputs and their four layouts arrive in the same street, house number, city, zip
    * order. Swapping two arguments of the same type still compiles but wires an input to the wrong
    * field.
    */
   public IbanFormBinding(Object bindingComponent, View root, Button submitButton, TextInputEditText streetInput, TextInputEditText houseNumberInput, TextInputEditText cityInput, TextInputEditText zipCodeInput, CountriesSpinner countrySpinner, TextInputLayout streetLayout, TextInputLayout houseNumberLayout, TextInputLayout cityLayout, TextInputLayout zipCodeLayout, Toolbar toolbar, TextView messageText) {
      // Sixteen local field slots are reserved for observable model fields.
      super(bindingComponent, root, 16);
      this.submitButton = submitButton;
      this.streetInput = streetInput;
      this.houseNumberInput = houseNumberInput;
      this.cityInput = cityInput;
      this.zipCodeInput = zipCodeInput;
      this.countrySpinner = countrySpinner;
      this.streetLayout = streetLayout;
      this.houseNumberLayout = houseNumberLayout;
      this.cityLayout = cityLayout;
      this.zipCodeLayout = zipCodeLayout;
      this.toolbar = toolbar;
      this.messageText = messageText;
   }

   public abstract void setModel(EnterPhysicalCardDeliveryAddressViewModel model);
}
