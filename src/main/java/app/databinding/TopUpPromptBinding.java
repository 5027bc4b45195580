/*
 * Binds a top-up prompt with two buttons to a ResourceManagerWrapper: each button's tap sends a
 * Unit signal on one of the model's two streams. The constructor maps the views, creates one
 * ClickHandler per button and calls invalidateAll, whose bit makes the first executeBindings
 * attach both handlers. setViewModel only stores the model, because the click handling reads it at
 * tap time, and no LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.galnobex.R;
import app.livedata.ConversionUtils;
import app.topup.inject.ResourceManagerWrapper;

public final class TopUpPromptBinding extends ButtonPairBinding implements ClickHandler.Listener {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits: 1 means a new view model and 2 a full invalidation; the constructor replaces the
    * starting -1 with 2.
    */
   public long mDirtyFlags = -1L;
   public final ClickHandler mcallback2;
   public final ClickHandler mcallback3;

   static {
      sViewsWithIds.put(R.id.tvTopUpPromptTitle, 3);
      sViewsWithIds.put(R.id.tvTopUpPromptSubtitle, 4);
      sViewsWithIds.put(R.id.ivConsent, 5);
   }

   public TopUpPromptBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private TopUpPromptBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (Button) bindings[2], (Button) bindings[1]);
      ImageView consentIcon = (ImageView) bindings[5];
      TextView subtitleView = (TextView) bindings[4];
      TextView titleView = (TextView) bindings[3];
      this.positiveButton.setTag(null);
      this.negativeButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Handler ids do not follow the field names: mcallback2 carries id 2 and mcallback3 carries
      // id 1, the two values onClick tells apart.
      this.mcallback2 = new ClickHandler(this, 2);
      this.mcallback3 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // Id 1, the negative button's handler, sends on getEvents, and id 2, the positive button's
      // handler, sends on getMessages. Any other id, or a null model, does nothing.
      if (sourceId != 1) {
         if (sourceId == 2) {
            ResourceManagerWrapper model = this.viewModel;
            if (model != null) {
               ConversionUtils.setUnitValue(model.getMessages());
            }
         }
      } else {
         ResourceManagerWrapper model = this.viewModel;
         if (model != null) {
            ConversionUtils.setUnitValue(model.getEvents());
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

      // Only the invalidation bit attaches the listeners; bit 1 from setViewModel changes no view.
      if ((dirtyFlags & 2L) != 0L) {
         this.positiveButton.setOnClickListener(this.mcallback2);
         this.negativeButton.setOnClickListener(this.mcallback3);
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
   public final void setViewModel(ResourceManagerWrapper viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
