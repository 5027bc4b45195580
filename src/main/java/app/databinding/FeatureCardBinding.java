/*
 * Binds a feature-service card: an icon and three text views follow four LiveData values of a
 * FeatureServiceItemState, and a tap on the card posts the item's FeatureService. executeBindings
 * reads only the values whose dirty bits are set and re-registers an observer on each.
 * onFieldChange turns an observer callback into the matching bit, and requestRebind then schedules
 * the next pass. setViewModel marks all four values for re-reading, while the click handler is
 * attached only after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.google.android.material.card.MaterialCardView;
import com.galnobex.services.domain.model.FeatureService;
import app.dradebex.FeatureServiceItem;
import app.dradebex.FeatureServiceItemState;
import app.image.ImageSource;
import app.imageloader.ImageViewExtensionsKt;

public final class FeatureCardBinding extends ItemRowBinding implements ClickHandler.Listener {

   /**
    * Bits: 1 is info, 2 icon, 4 action, 8 name, 16 a new view model and 32 a full invalidation.
    */
   public long mDirtyFlags = -1L;
   public final MaterialCardView mboundView0;
   public final ClickHandler mcallback1;

   public FeatureCardBinding(DataBindingComponent component, View view) {
      // mapBindings is given no id map here, so the five slots it fills are only the views that
      // take part in bindings.
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
   }

   private FeatureCardBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
      this.iconImage.setTag(null);
      this.mboundView0 = (MaterialCardView) bindings[0];
      this.mboundView0.setTag(null);
      this.detailText.setTag(null);
      this.captionText.setTag(null);
      this.amountText.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.mcallback1 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // The tap posts nothing when the state, its selected item or that item's FeatureService is
      // null.
      FeatureServiceItemState state = this.viewModel;
      if (state != null) {
         FeatureServiceItem item = state.getSelectedItem();
         if (item != null) {
            FeatureService featureService = item.getFeatureService();
            if (featureService != null) {
               state.getMutableServiceSelected().setValue(featureService);
            }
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

      FeatureServiceItemState state = this.viewModel;
      String info;
      String action;
      String name;
      ImageSource icon;
      // 63 covers all six bits. Each inner mask is 32|16 plus one value bit: 49 for info, 50 for
      // icon, 52 for action and 56 for name.
      if ((dirtyFlags & 63L) != 0L) {
         if ((dirtyFlags & 49L) != 0L) {
            LiveData infoData = state != null ? state.getInfo() : null;
            // Local field ids 0 to 3 stand for info, icon, action and name, in the same order as
            // bits 1, 2, 4 and 8.
            this.updateLiveDataRegistration(0, infoData);
            info = infoData != null ? (String) infoData.getValue() : null;
         } else {
            info = null;
         }

         if ((dirtyFlags & 50L) != 0L) {
            LiveData iconData = state != null ? state.getIcon() : null;
            this.updateLiveDataRegistration(1, iconData);
            icon = iconData != null ? (ImageSource) iconData.getValue() : null;
         } else {
            icon = null;
         }

         if ((dirtyFlags & 52L) != 0L) {
            LiveData actionData = state != null ? state.getAction() : null;
            this.updateLiveDataRegistration(2, actionData);
            action = actionData != null ? (String) actionData.getValue() : null;
         } else {
            action = null;
         }

         if ((dirtyFlags & 56L) != 0L) {
            LiveData nameData = state != null ? state.getName() : null;
            this.updateLiveDataRegistration(3, nameData);
            name = nameData != null ? (String) nameData.getValue() : null;
         } else {
            name = null;
         }
      } else {
         // With no bit set, nothing below runs, so these nulls only satisfy Java's
         // definite-assignment rule.
         name = null;
         info = null;
         action = null;
         icon = null;
      }

      if ((dirtyFlags & 50L) != 0L) {
         // Example: when only the icon LiveData changes, the flags are 2. 2 & 50 is nonzero, so
         // only the icon is reloaded, while the 49, 52 and 56 checks fail and the texts keep their
         // values.
         ImageViewExtensionsKt.bindImage(this.iconImage, icon);
      }

      if ((dirtyFlags & 32L) != 0L) {
         this.mboundView0.setOnClickListener(this.mcallback1);
      }

      if ((dirtyFlags & 52L) != 0L) {
         // The action value goes to detailText, info goes to captionText and name goes to
         // amountText.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, action);
      }

      if ((dirtyFlags & 49L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, info);
      }

      if ((dirtyFlags & 56L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, name);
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
         this.mDirtyFlags = 32L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // A fieldId other than 0 from an observed LiveData counts as no change, and any local id
      // above 3 returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  return false;
               }
               LiveData nameData = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.mDirtyFlags |= 8L;
                     changed = true;
                  }
               }
               return changed;
            }
            LiveData actionData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         LiveData iconData = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      LiveData infoData = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setViewModel(FeatureServiceItemState viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 16 alone passes every inner mask, so a new state re-reads all four values and
         // rebinds every view, but 16 & 32 is zero, so the click listener is not attached again.
         this.mDirtyFlags |= 16L;
      }
      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
