/*
 * Exposes the views of a form to subclasses: a button, an edit text, two text inputs with their
 * layouts, a third input layout and a countries spinner.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

public abstract class CountriesFormBinding extends ViewDataBinding {
  public final Button button;

  public final AppCompatEditText editText;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstInputLayout;

  public final TextInputEditText secondInput;

  public final TextInputLayout secondInputLayout;

  public final CountriesSpinner spinner;

  public final TextInputLayout thirdInputLayout;

  /**
   * The parameter order (spinner before the three layouts) differs from the field order, so
   * callers must follow this signature and not the field list.
   */
  public CountriesFormBinding(
      Object _bindingComponent,
      View _root,
      Button button,
      AppCompatEditText editText,
      TextInputEditText firstInput,
      TextInputEditText secondInput,
      CountriesSpinner spinner,
      TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout
  ) {
    // Reserves 14 observable field slots, ids 0 to 13, for the subclass's registrations.
    super(_bindingComponent, _root, 14);
    this.button = button;
    this.editText = editText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.spinner = spinner;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
  }
}
