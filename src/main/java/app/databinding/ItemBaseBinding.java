/*
 * Abstract data binding for an item that nests two included bindings, a header and a body, and
 * declares enabledFlag and profile variables that subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.virtual.CardManagementViewModelBase;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public final EmptyCardState headerView;

  public final SwitchBinding bodyView;

  public boolean enabledFlag;

  public CardManagementViewModelBase profile;

  public ItemBaseBinding(Object bindingComponent, @NonNull View root,
      EmptyCardState headerView, SwitchBinding bodyView) {
    // Four observable field slots are reserved for subclasses to register on.
    super(bindingComponent, root, 4);
    this.headerView = headerView;
    this.bodyView = bodyView;
  }

  public abstract void setEnabledFlag(boolean enabledFlag);

  public abstract void setProfile(CardManagementViewModelBase profile);
}
