/*
 * Abstract data-binding base for a layout that holds a BindingComponent and a RenewViewModelBase;
 * a concrete subclass supplies setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.renew.RenewViewModelBase;

public abstract class ContentBinding extends ViewDataBinding {
  public final BindingComponent component;

  public RenewViewModelBase viewModel;

  public ContentBinding(Object _bindingComponent, View _root, BindingComponent component) {
    // Reserves two local observable field slots in ViewDataBinding for the subclass's
    // registrations.
    super(_bindingComponent, _root, 2);
    this.component = component;
  }

  public abstract void setViewModel(RenewViewModelBase viewModel);
}
