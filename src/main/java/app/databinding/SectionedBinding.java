/*
 * Base binding for a physical-cards screen split into three nested bindings, with the view model
 * and the loading flag left for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.physicalcard.viewmodel.PhysicalCardsViewModelBase;

public abstract class SectionedBinding extends ViewDataBinding {

   public boolean dirty;
   public PhysicalCardsViewModelBase viewModel;
   public final LoadingButtonBinding firstSection;
   public final ToggleSettingsBinding secondSection;
   public final BaseTextBinding thirdSection;

   public SectionedBinding(Object component, View view, LoadingButtonBinding firstSection, ToggleSettingsBinding secondSection, BaseTextBinding thirdSection) {
      // Reserves 6 observable-field slots in the base ViewDataBinding for subclass LiveData
      // observers.
      super(component, view, 6);
      this.firstSection = firstSection;
      this.secondSection = secondSection;
      this.thirdSection = thirdSection;
   }

   public abstract void setViewModel(PhysicalCardsViewModelBase viewModel);

   public abstract void setLoading(boolean loading);
}
