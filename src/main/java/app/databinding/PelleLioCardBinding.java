/*
 * Concrete binding for a card whose visibility follows the view model's isOnline LiveData.
 * setViewModel and changes to isOnline set dirty bits and request a rebind; executeBindings() then
 * reads isOnline, re-registers it in observable slot 0 and sets the card's visibility from its
 * value. The constructor maps five views, checks any included layouts in slots 2 to 4, tags the
 * root and runs invalidateAll(), so the first pass happens even before a view model is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

import app.support2.LottieAndCacheHelper;

/**
 * Dirty bits: 1 means isOnline changed, 2 means setViewModel ran, 4 is set by invalidateAll().
 */
public final class PelleLioCardBinding extends PelleLioBaseBinding {
  public final MaterialCardView card;

  public long mDirtyFlags = -1;

  public PelleLioCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root);
    // With no id map, all five slots are filled from the layout's binding tags: 0 the card, 1 a
    // LinearLayout, 2 to 4 included views.
    Object[] bindings = ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null);

    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    Object included = bindings[2];
    // Null slots are skipped rather than validated.
    if (included != null) {
      LoadingViewsBinder.validateRequiredViews((View) included);
    }
    included = bindings[3];
    if (included != null) {
      LoadingViewsBinder.validateRequiredViews((View) included);
    }
    included = bindings[4];
    if (included != null) {
      LoadingViewsBinder.validateRequiredViews((View) included);
    }

    // Lets DataBindingUtil.getBinding(root) return this binding.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock lets changes arriving during this pass set
      // new bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BasePelleLioViewModel viewModel = this.viewModel;

    boolean b = false;
    // Mask 7 covers all three bits, so any of them reloads isOnline. Example: setViewModel(null)
    // gives flags 2, onlineLiveData stays null, the slot-0 registration is dropped and b ends up
    // false.
    if ((dirtyFlags & 7) != 0) {
      LiveData<Boolean> onlineLiveData = null;
      if (viewModel != null) {
        // read viewModel.isOnline
        onlineLiveData = viewModel.isOnline;
      }
      // Slot 0 here must match case 0 in onFieldChange(), which routes changes to onChangeViewModelIsOnline.
      updateLiveDataRegistration(0, onlineLiveData);

      Boolean onlineValue = null;
      if (onlineLiveData != null) {
        // read viewModel.isOnline.getValue()
        onlineValue = onlineLiveData.getValue();
      }
      // safeUnbox turns a null value, as when the LiveData has not been given one yet, into false.
      b = ViewDataBinding.safeUnbox(onlineValue);
    }
    if ((dirtyFlags & 7) != 0) {
      // Uses the same mask as the read above, so b is never applied without first being read.
      this.card.setVisibility(LottieAndCacheHelper.toVisibility(b));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 4 alone satisfies mask 7 in executeBindings(), so the first pass sets visibility even with no
      // viewModel.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelIsOnline((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelIsOnline(LiveData<Boolean> liveData, int fieldId) {
    // Only field id 0 sets bit 1 and returns true; any other id leaves the flags alone.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(PelleLioViewModel viewModel) {
    // The field is written before the dirty bit, so the pass scheduled below reads the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the view model is set only through setViewModel.
    return false;
  }
}
