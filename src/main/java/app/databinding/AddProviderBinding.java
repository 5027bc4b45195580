/*
 * Binds an add-provider row so that a tap on its root layout sends the state's selected provider
 * into its add-provider click stream. The constructor maps the layout's views, tags the root with
 * this binding and calls invalidateAll, whose dirty bit makes the first executeBindings attach the
 * single click handler. setViewModel only stores the state, because onClick reads it at tap time.
 * No LiveData is observed, so later data changes never update any view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.galnobex.R;
import com.galnobex.utility_bills.manage_providers.ui.AddProviderState;
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem;

public final class AddProviderBinding extends ProvidersBinding implements ClickHandler.Listener {

   /**
    * Maps the ids of views that carry no binding expressions to their slots in the array that
    * mapBindings fills: the icon goes to 1 and the label to 2, and the root sits at 0.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 marks a new view model and bit 2 a full invalidation; the constructor replaces the
    * starting -1 with 2 before any pass runs.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final ClickHandler mcallback1;

   static {
      sViewsWithIds.put(R.id.ivAddProviderPlusIcon, 1);
      sViewsWithIds.put(R.id.tvAddProviderLabel, 2);
   }

   public AddProviderBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private AddProviderBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view);
      ImageView plusIcon = (ImageView) bindings[1];
      TextView label = (TextView) bindings[2];
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.mcallback1 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // Nothing is emitted when the state or its selected provider is null, so a tap before
      // setViewModel is ignored.
      AddProviderState state = this.viewModel;
      if (state != null) {
         VelreNixListItem.AddProviderItem selectedProvider = state.getSelectedProvider();
         if (selectedProvider != null) {
            state.getAddProviderClicks().setValue(selectedProvider);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Only the invalidation bit attaches the listener; a view-model change (bit 1) on its own
      // leaves the views untouched.
      if ((dirtyFlags & 2L) != 0L) {
         this.rootLayout.setOnClickListener(this.mcallback1);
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
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setViewModel(AddProviderState viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
