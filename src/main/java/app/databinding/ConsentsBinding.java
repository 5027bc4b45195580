/*
 * Binds a list screen's primary and secondary buttons and empty text to three Boolean LiveData
 * flags of an OccupationViewModel, and routes the two button clicks into that view model.
 * setViewModel, onFieldChange and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Each LiveData is registered under a local field id (0 error, 1 loading, 2
 * enabled), so its changes come back through onFieldChange. Clicks arrive through two ClickHandler
 * instances with source ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.occupation.selection.OccupationViewModel;
import app.occupation.selection.OnContinueClickCoroutine;
import app.occupation.selection.OnSaveClickCoroutine;
import callback.ClickHandler;
import androidx.lifecycle.ViewModelKt;
import app.support2.LottieAndCacheHelper;

import com.galnobex.R;

public final class ConsentsBinding extends ListScreenBinding implements ClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 error flag, 0x2 loading flag, 0x4 enabled flag, 0x8 view model, 0x10 full
   * invalidation; the initial -1 is overwritten by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public final ClickHandler mCallback1;

  public final ClickHandler mCallback2;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.rvConsents, 5);
  }

  public ConsentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root layout, 1 to 3 the tagged text and buttons, and 4 and 5 the views
    // found through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ConsentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[2], (Button) bindings[3], (TextView) bindings[1], (RecyclerView) bindings[5], (Toolbar) bindings[4]);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.emptyText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 lies in every mask in executeBindings, so the next pass
      // re-reads all three flags and reattaches both click listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the updateLiveDataRegistration calls in executeBindings; any other id
    // is ignored.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelErrorFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelLoadingFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelEnabledFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelErrorFlag(androidx.lifecycle.MutableLiveData ViewModelErrorFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingFlag(androidx.lifecycle.MutableLiveData ViewModelLoadingFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabledFlag(androidx.lifecycle.MutableLiveData ViewModelEnabledFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable OccupationViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in all three flag masks, so a new view model makes executeBindings re-read
      // every flag and move its registrations to the new LiveData objects.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OccupationViewModel viewModel = this.viewModel;
    LiveData errorFlag = null;
    boolean errorFlagD = false;
    boolean errorFlagDNot = false;
    boolean loadingFlagD = false;
    LiveData loadingFlag = null;
    boolean enabledFlagD = false;
    LiveData enabledFlag = null;
    // Masks: 0x19 is error plus view model plus full invalidation, 0x1a the same for loading, 0x1c
    // for enabled. For example, a loading change alone sets 0x2, so only the 0x1a blocks run and
    // only primaryButton's enabled state changes.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // With a null view model the LiveData is null, which drops the old registration, and
        // safeUnbox turns the missing value into false.
        errorFlag = viewModel != null ? viewModel.getErrorFlag() : null;
        updateLiveDataRegistration(0, errorFlag);
        errorFlagD = ViewDataBinding.safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
        errorFlagDNot = ViewDataBinding.safeUnbox(!errorFlagD);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        loadingFlag = viewModel != null ? viewModel.getLoadingFlag() : null;
        updateLiveDataRegistration(1, loadingFlag);
        loadingFlagD = ViewDataBinding.safeUnbox(loadingFlag != null ? (Boolean) loadingFlag.getValue() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        enabledFlag = viewModel != null ? viewModel.getEnabledFlag() : null;
        updateLiveDataRegistration(2, enabledFlag);
        enabledFlagD = ViewDataBinding.safeUnbox(enabledFlag != null ? (Boolean) enabledFlag.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The primary button's enabled state follows the loading flag, not the enabled flag.
      this.primaryButton.setEnabled(loadingFlagD);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Listeners are set only on full invalidation because mCallback1 and mCallback2 never
      // change.
      this.primaryButton.setOnClickListener(mCallback1);
      this.secondaryButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // primaryButton and emptyText get the negated error flag and secondaryButton gets the flag
      // itself, so an error swaps which of them setVisible receives true for.
      LottieAndCacheHelper.setVisible(this.primaryButton, errorFlagDNot);
      LottieAndCacheHelper.setVisible(this.secondaryButton, errorFlagD);
      LottieAndCacheHelper.setVisible(this.emptyText, errorFlagDNot);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.secondaryButton.setEnabled(enabledFlagD);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    // Source id 1 comes from mCallback1 on the primary button and 2 from mCallback2 on the
    // secondary button; any other id, or a null view model, does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        OccupationViewModel ViewModel = viewModel;
        if (ViewModel != null) {
          // When this binding is registered on the enabled LiveData, clearing it first reaches
          // onFieldChange as local id 2, so the secondary button is disabled on the next rebind
          // before the save coroutine is passed to g_2.g.
          ViewModel.getEnabledFlag().setValue(Boolean.FALSE);
          kotlinx.coroutines.g_2.g(ViewModelKt.getViewModelScope(ViewModel), null, null, new OnSaveClickCoroutine(ViewModel, null), 3);
        }
      }
    } else {
      OccupationViewModel ViewModel1 = viewModel;
      if (ViewModel1 != null) {
        kotlinx.coroutines.g_2.g(ViewModelKt.getViewModelScope(ViewModel1), null, null, new OnContinueClickCoroutine(ViewModel1, null), 3);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
