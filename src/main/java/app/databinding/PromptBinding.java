/*
 * Binds one TextView to a PayRequirementViewModel item, observing its text and icon-resource
 * LiveData and showing them as the text and the start drawable. setItem and invalidateAll set
 * dirty bits and request a rebind, and onFieldChange sets a bit when an observed LiveData changes.
 * executeBindings then updates only what those bits cover.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import promocode2.PayRequirementViewModel;
import app.text.spans.TextViewExtensionsKt;

public final class PromptBinding extends SingleTextBinding5 {

   /**
    * Bits: 1 is the icon LiveData, 2 the text LiveData, 4 the item and 8 a full rebind.
    */
   public long mDirtyFlags = -1L;

   public PromptBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
   }

   // Receives the views mapped once from the layout.
   private PromptBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
      super(bindingComponent, root, (TextView)bind[1]);
      ((ConstraintLayout)bind[0]).setTag(null);
      this.titleText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PayRequirementViewModel item = this.item;
      int iconResValue = 0;
      String textValue = null;
      // 15 covers all four bits. For example, a text change sets only 2: 14 matches, so the text
      // is read again, while 13 does not, so the drawable is left as it is.
      if ((dirtyFlags & 15L) != 0L) {
         if ((dirtyFlags & 13L) != 0L) {
            LiveData iconRes;
            if (item != null) {
               iconRes = item.getIconRes();
            } else {
               iconRes = null;
            }

            this.updateLiveDataRegistration(0, iconRes);
            // A null item or null value gives 0 as the resource passed on.
            iconResValue = ViewDataBinding.safeUnbox(iconRes != null ? (Integer)iconRes.getValue() : null);
         }

         if ((dirtyFlags & 14L) != 0L) {
            LiveData text;
            if (item != null) {
               text = item.getText();
            } else {
               text = null;
            }

            this.updateLiveDataRegistration(1, text);
            if (text != null) {
               textValue = (String)text.getValue();
            }
         }
      }

      if ((dirtyFlags & 14L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textValue);
      }

      if ((dirtyFlags & 13L) != 0L) {
         TextViewExtensionsKt.setStartDrawable(this.titleText, iconResValue);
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
         // Bit 8 is in both masks, so a full rebind reads both LiveData again.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The dirty bit is 2 to the power of the id, and only fieldId 0 marks it.
      switch (localFieldId) {
      case 0: {
         LiveData iconRes = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         return false;
      }
      case 1: {
         LiveData text = (LiveData)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setItem(PayRequirementViewModel item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
