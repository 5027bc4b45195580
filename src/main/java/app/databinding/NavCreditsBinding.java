/*
 * Concrete binding for a layout whose only mapped view is a fragment container under a
 * ConstraintLayout root. It has no variables and no observed fields, so its dirty-flag cycle only
 * tracks whether the initial rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

public final class NavCreditsBinding extends BaseBinding {

   /**
    * Maps the container's view id to slot 1 of the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

   static {
      VIEWS_WITH_IDS.put(R.id.fcNavCredits, 1);
   }

   public long mDirtyFlags = -1L;

   public NavCreditsBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the view tree and returns a 2-slot array, filling slots from the id map.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
   }

   private NavCreditsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      FragmentContainerView navHost = (FragmentContainerView)bindings[1];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Tagging the root with this binding lets DataBindingUtil find it later from the view.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There is nothing to push to views, so clearing the flag just ends the pending state.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
