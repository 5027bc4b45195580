/*
 * Binds a barcode-scan screen to a ScanBarcodeViewModel in both directions: the view model's busy
 * LiveData sets the check box's checked state, and toggling the box writes back into busy. A click
 * on the action button goes through a ClickHandler into onClick, which hands the view model's
 * completion LiveData to ConversionUtils.setUnitValue. setViewModel, onFieldChange and
 * invalidateAll only set dirty bits and schedule a rebind. executeBindings then reads and clears
 * those bits under the lock and updates just the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.livedata.ConversionUtils;
import app.loyalty.scan.ScanBarcodeViewModel;
import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;
import com.galnobex.R;

public final class CameraScanBinding extends CameraBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;

  public final ClickHandler mCallback21;

  /**
   * Runs on a user toggle and copies the checked state into viewModel.busy. If the view model or
   * busy is null, the toggle is not stored.
   */
  public final InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.busy
            boolean cameraScanCheckBoxChecked = mCheckBox.isChecked();
            // viewModel
            ScanBarcodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.busy != null
            boolean viewModelBusyJavaLangObjectNull = false;
            // viewModel.busy
            MutableLiveData<Boolean> viewModelBusy = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBusy = viewModel.busy;

                viewModelBusyJavaLangObjectNull = (viewModelBusy) != (null);
                if (viewModelBusyJavaLangObjectNull) {




                    viewModelBusy.setValue(cameraScanCheckBoxChecked);
                }
            }
        }
    };

  static {
    // Slots 3 to 6 are found by view id. Slots 0 to 2 (root, check box, action button) are found
    // through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.camera_view, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tv_scan_barcode, 5);
    sViewsWithIds.put(R.id.scan_barcode_graphic, 6);
  }

  public CameraScanBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots, indexes 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CameraScanBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (CameraView) bindings[3]
        , (CheckBox) bindings[1]
        , (MaterialButton) bindings[2]
        , (Toolbar) bindings[4]
        );
    // Clears the binding tags on the views mapBindings has already located.
    this.mCheckBox.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mActionButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new ClickHandler(this, 1);
    // The ClickHandler is created with source id 1, which onClick receives and does not examine.
    // It must exist before the first pass, because the initial bit makes executeBindings attach it
    // to the action button.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flags are replaced, not ORed, with the initial bit 0x4. The 0x7 mask also covers
        // this bit, so a full invalidation both reapplies busy and reattaches the listeners.
        mDirtyFlags = 4L;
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
  public final void setViewModel(ScanBarcodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model, making the next pass read busy again from it and
      // re-register the observer.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property callbacks of id 55 before the rebind is scheduled.
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the slot busy is registered under by updateLiveDataRegistration(0, ...).
    // Any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBusy((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelBusy(MutableLiveData<Boolean> ViewModelBusy, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets bit 0x1 and returns true so the base class
    // schedules a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelBusyGetValue = false;
    MutableLiveData<Boolean> viewModelBusy = null;

    synchronized(this) {
        // Taking a snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ScanBarcodeViewModel viewModel = mViewModel;
    // Any of busy (0x1), view model (0x2) or initial (0x4) forces busy to be read again.
    if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.busy
                    viewModelBusy = viewModel.busy;
                }
                // Swaps the observed field 0 to the current busy LiveData, or drops the observer
                // when the view model is null.
                updateLiveDataRegistration(0, viewModelBusy);


                // read ViewModel.busy.getValue()
                viewModelBusyGetValue = safeUnbox(viewModelBusy != null ? viewModelBusy.getValue() : null);
    }
    // Example: if busy holds null, safeUnbox yields false, so the box is set unchecked.
    if ((dirtyFlags & 0x7L) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.mCheckBox, viewModelBusyGetValue);
    }
    // Only the initial bit attaches listeners, so they are set once per full invalidation and not
    // on every busy change.
    if ((dirtyFlags & 0x4L) != 0) {

        // No plain change listener is passed, only checkedListener for the inverse binding.
        CompoundButtonBindingAdapter.setListeners(this.mCheckBox, null, checkedListener);
        this.mActionButton.setOnClickListener(mCallback21);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceViewId) {
    boolean viewModelJavaLangObjectNull = false;
    // Reads the current view model at click time, so a model set after binding is still used.
    ScanBarcodeViewModel viewModel = mViewModel;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);



    // With no view model the click does nothing.
    if (viewModelJavaLangObjectNull) {



        ConversionUtils.setUnitValue(viewModel.mutableCompletion);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.busy
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The view model is set only through setViewModel; this lookup accepts no id.
    return false;
  }
}
