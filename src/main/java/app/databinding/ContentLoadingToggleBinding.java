/*
 * Two-way binds an ExpandableState to a toggle button and a material checkbox that share one
 * boolean, and drives a loading container and the toggle's label from the same state.
 * executeBindings reads the state's three LiveData values, registers observers on them and pushes
 * only the parts whose dirty bits are set. Observer callbacks arrive in onFieldChange, which sets
 * the matching bit. Each button's inverse listener writes its checked value back into
 * getExpandedFlag, so a tap on one button updates the flag and, after the next rebind, the other
 * button too.
 */
package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import app.expandable.ExpandableState;

public final class ContentLoadingToggleBinding extends CheckBoxLoadingBinding {

   /**
    * Inverse listener for the toggle button: it copies the button's checked state into the state's
    * expanded flag and does nothing when the state or the flag is null.
    */
   public final InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
         boolean checked = ContentLoadingToggleBinding.this.toggleButton.isChecked();
         ExpandableState state = ContentLoadingToggleBinding.this.viewModel;
         if (state != null) {
            androidx.lifecycle.MutableLiveData<Boolean> expandedFlag = state.getExpandedFlag();
            if (expandedFlag != null) {
               expandedFlag.setValue(checked);
            }
         }
      }
   };
   /**
    * Same write-back for the checkbox, into the same flag as the toggle, which is what keeps the
    * two buttons in step.
    */
   public final InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
         boolean checked = ContentLoadingToggleBinding.this.checkBox.isChecked();
         ExpandableState state = ContentLoadingToggleBinding.this.viewModel;
         if (state != null) {
            androidx.lifecycle.MutableLiveData<Boolean> expandedFlag = state.getExpandedFlag();
            if (expandedFlag != null) {
               expandedFlag.setValue(checked);
            }
         }
      }
   };
   /**
    * Bits: 1 means getExpanded changed, 2 getExpandedFlag changed, 4 getTitle changed, 8 a new
    * view model and 16 a full invalidation.
    */
   public long mDirtyFlags = -1L;
   public final ToggleButton toggleButton;

   public ContentLoadingToggleBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
   }

   private ContentLoadingToggleBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ContentLoadingContainer) bindings[1], (MaterialCheckBox) bindings[3]);
      this.loadingContainer.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.toggleButton = (ToggleButton) bindings[2];
      this.toggleButton.setTag(null);
      this.checkBox.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ExpandableState state = this.viewModel;
      boolean checked = false;
      String title = null;
      boolean loading;
      // 31 is any of the five bits. Each inner mask joins one LiveData bit with 8 and 16, so 25 =
      // 16|8|1, 26 = 16|8|2 and 28 = 16|8|4; a new model or a full invalidation re-reads all three
      // values.
      if ((dirtyFlags & 31L) != 0L) {
         if ((dirtyFlags & 25L) != 0L) {
            LiveData expanded = state != null ? state.getExpanded() : null;
            // Re-registering under local field 0 moves the observer to the current LiveData, or
            // drops it when the state is null, so onFieldChange receives id 0 for this value.
            this.updateLiveDataRegistration(0, expanded);
            // safeUnbox turns a null or missing value into false, so with no state the container
            // is not loading.
            loading = ViewDataBinding.safeUnbox(expanded != null ? (Boolean) expanded.getValue() : null);
         } else {
            loading = false;
         }

         if ((dirtyFlags & 26L) != 0L) {
            LiveData expandedFlag = state != null ? state.getExpandedFlag() : null;
            this.updateLiveDataRegistration(1, expandedFlag);
            // Example: after only the flag changes, the flags are 2. 2 & 26 is nonzero, so only
            // this block and the setChecked calls below run, while 2 & 25 and 2 & 28 are zero.
            checked = ViewDataBinding.safeUnbox(expandedFlag != null ? (Boolean) expandedFlag.getValue() : null);
         }

         if ((dirtyFlags & 28L) != 0L) {
            LiveData titleData = state != null ? state.getTitle() : null;
            this.updateLiveDataRegistration(2, titleData);
            if (titleData != null) {
               title = (String) titleData.getValue();
            }
         }
      } else {
         loading = false;
      }

      if ((dirtyFlags & 25L) != 0L) {
         this.loadingContainer.setLoading(loading);
      }

      if ((dirtyFlags & 26L) != 0L) {
         // CompoundButtonBindingAdapter.setChecked changes only a button whose state differs,
         // which keeps the write-back listeners from looping.
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, checked);
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
      }

      if ((dirtyFlags & 28L) != 0L) {
         // The same title is set as the text, the off text and the on text, so the toggle shows
         // one label whether checked or not.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleButton, title);
         this.toggleButton.setTextOff(title);
         this.toggleButton.setTextOn(title);
      }

      // The listeners are installed only on a full invalidation, which happens once after the
      // constructor's invalidateAll.
      if ((dirtyFlags & 16L) != 0L) {
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleButton, null, this.mboundView2androidCheckedAttrChanged);
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.mboundView3androidCheckedAttrChanged);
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
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Maps each observed local field id to its dirty bit: 0 to 1, 1 to 2 and 2 to 4. Unknown
      // ids, and fieldId values other than 0, report no change.
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }
            LiveData titleData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         androidx.lifecycle.MutableLiveData expandedFlag = (androidx.lifecycle.MutableLiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      LiveData expanded = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setViewModel(ExpandableState viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
