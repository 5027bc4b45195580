/*
 * Concrete binding for a toolbar screen that embeds an included layout binding and a set of
 * id-mapped views, and forwards binding work to the included binding. The included binding is
 * registered as contained, its pending state folds into this one's hasPendingBindings, and
 * invalidateAll, executeBindings and setLifecycleOwner each propagate to it. Local field 0 tracks
 * the included binding itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.R;

public final class PersonalIbanDetailsBinding extends ComposeToolbarBinding {

   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);

   public static final SparseIntArray VIEWS_WITH_IDS;

   static {
      final String[] includeLayouts = {"layout_personal_iban_details"};
      // Slot 0, the root, includes layout_personal_iban_details, whose binding lands in slot 1 of
      // the 11-slot bindings array.
      INCLUDES.setIncludes(0, includeLayouts, new int[]{1}, new int[]{R.layout.layout_personal_iban_details});
      // Views with ids go into slots 2 to 10, which mapBindings fills by id lookup.
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.toolbar, 2);
      VIEWS_WITH_IDS.put(R.id.tvSecondary, 3);
      VIEWS_WITH_IDS.put(R.id.cvEmptyState, 4);
      VIEWS_WITH_IDS.put(R.id.divider, 5);
      VIEWS_WITH_IDS.put(R.id.textBankFees, 6);
      VIEWS_WITH_IDS.put(R.id.text_funds_available, 7);
      VIEWS_WITH_IDS.put(R.id.gpLoading, 8);
      VIEWS_WITH_IDS.put(R.id.ivLoading, 9);
      VIEWS_WITH_IDS.put(R.id.tvMessage, 10);
   }

   public long mDirtyFlags = -1L;

   public PersonalIbanDetailsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
   }

   private PersonalIbanDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives slots in its own parameter order, not slot order: 4, 1, 5, 6, 7,
      // 2, 3.
      super(bindingComponent, root, (ComposeView)bindings[4], (FourFieldFormBinding)bindings[1], (View)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (Toolbar)bindings[2], (TextView)bindings[3]);
      LinearLayout loadingGroup = (LinearLayout)bindings[8];
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator)bindings[9];
      TextView messageText = (TextView)bindings[10];
      ViewDataBinding included = this.cvMain;
      if (included != null) {
         // Makes this the containing binding, so rebind requests raised by the included binding go
         // through this one.
         setContainedBinding(included);
      }

      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
      executeBindingsOn(this.cvMain);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // Checked outside the lock, this reports pending work in the included binding even when this
      // binding has none of its own.
      if (this.cvMain.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 0x2 marks a full rebind; bit 0x1 is set by onFieldChange.
         this.mDirtyFlags = 2L;
      }
      this.cvMain.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }
      FourFieldFormBinding container = (FourFieldFormBinding)object;
      // Field id 0 is data binding's code for a change of the whole object; other ids are ignored.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.cvMain.setLifecycleOwner(owner);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
