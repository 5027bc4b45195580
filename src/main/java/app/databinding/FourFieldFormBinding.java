/*
 * Declares a form with a button and four text inputs bound to an IbanViewModel variable, and
 * leaves the setter to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import iban.details.IbanViewModel;

public abstract class FourFieldFormBinding extends ViewDataBinding {
  public final Button button;

  public final TextInputEditText fifth;

  public final TextInputEditText fourth;

  public final TextInputEditText seventh;

  public final TextInputEditText sixth;

  public IbanViewModel vm;

  /**
   * The parameter order (fifth, fourth, seventh, sixth) is not numeric, so arguments must follow
   * this order exactly.
   */
  public FourFieldFormBinding(
      Object _bindingComponent,
      View _root,
      Button button,
      TextInputEditText fifth,
      TextInputEditText fourth,
      TextInputEditText seventh,
      TextInputEditText sixth
  ) {
    // Reserves four observable field slots for the subclass.
    super(_bindingComponent, _root, 4);
    this.button = button;
    this.fifth = fifth;
    this.fourth = fourth;
    this.seventh = seventh;
    this.sixth = sixth;
  }

  public abstract void setViewModel(IbanViewModel vm);
}
