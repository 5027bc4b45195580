/*
 * Abstract data binding for a layout holding an included PelleLioBinding and a
 * PromptViewContainer, with a PelleLioViewModel variable that subclasses bind in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.prompt.view.PromptViewContainer;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public abstract class PelleLioBinding6 extends ViewDataBinding {

   public final PelleLioBinding promptBinding;
   public final PromptViewContainer promptContainer;
   public PelleLioViewModel viewModel;

   public PelleLioBinding6(Object component, View root, PelleLioBinding promptBinding, PromptViewContainer promptContainer) {
      // Reserves 2 local observable field ids for subclasses.
      super(component, root, 2);
      this.promptBinding = promptBinding;
      this.promptContainer = promptContainer;
   }

   public abstract void setViewModel(PelleLioViewModel viewModel);
}
