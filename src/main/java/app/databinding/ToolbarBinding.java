/*
 * Binds a confirmation toolbar layout to an OrderPhysicalCardContract item. Three LiveData values
 * from the item drive whether the confirm button is clickable, the title text and the subtitle
 * text. setItem stores the item and sets bit 3. A change in an observed LiveData reaches
 * onFieldChange, which sets bit 0, 1 or 2 by slot. executeBindings snapshots the flags,
 * re-registers only the affected LiveData slots and updates the matching views. Button clicks pass
 * through a ClickHandler with id 1 into onClick, which calls submit on the current item if one is
 * set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;

import callback.ClickHandler;
import veltanex.OrderPhysicalCardConfirmationViewModel;
import veltanex.OrderPhysicalCardContract;

public final class ToolbarBinding extends ToolbarActionBinding implements ClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // bits 0-2: observed LiveData fields, bit 3: item, bit 4: full rebind
  public long mDirtyFlags = -1L;

  /**
   * Created once and reused by every setOnClick call, so the button keeps the same listener object
   * across passes.
   */
  public final ClickHandler mCallback;

  static {
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root, the title, the subtitle, the button and the toolbar. Only the toolbar,
    // in slot 4, comes from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[3], (Toolbar) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
    this.confirmButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Built before invalidateAll, so the callback already exists when the first pass hands it to
    // the button.
    this.mCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId) {
    // Reads itemState when the click happens, so a later setItem takes effect without a rebind.
    // With no item set, the click does nothing, and sourceId is ignored.
    OrderPhysicalCardContract orderPhysicalCardContract = this.itemState;
    boolean hasState = false;
    if (orderPhysicalCardContract != null)
      hasState = true;
    if (hasState)
      orderPhysicalCardContract.submit();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    OrderPhysicalCardContract orderPhysicalCardContract = this.itemState;
    boolean submitEnabled = false;
    String errorMessage = null;
    String buttonText = null;
    // 0x19 covers bits 0, 3 and 4, 0x1A covers bits 1, 3 and 4, and 0x1C covers bits 2, 3 and 4.
    // When only the error LiveData changes, the flags are 0x2, and only 0x2 & 0x1A is nonzero, so
    // only the title is updated.
    if ((dirtyFlags & 0x1FL) != 0L) {
      if ((dirtyFlags & 0x19L) != 0L) {
        LiveData submitEnabledData = null;
        if (orderPhysicalCardContract != null)
          submitEnabledData = orderPhysicalCardContract.getSubmitEnabled();
        // The slot number here must match the case in onFieldChange() that sets bit 0. A null argument leaves
        // the slot observing nothing.
        updateLiveDataRegistration(0, submitEnabledData);
        // safeUnbox turns a null Boolean into false. With no item, or no value yet, the button
        // ends up not clickable.
        submitEnabled = ViewDataBinding.safeUnbox(
            submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : null);
      }
      if ((dirtyFlags & 0x1AL) != 0L) {
        LiveData<String> errorMessageData = null;
        if (orderPhysicalCardContract != null)
          errorMessageData = orderPhysicalCardContract.getErrorMessage();
        // Slot 1 must match case 1 in onFieldChange, which sets bit 1.
        updateLiveDataRegistration(1, errorMessageData);
        if (errorMessageData != null)
          errorMessage = errorMessageData.getValue();
      }
      if ((dirtyFlags & 0x1CL) != 0L) {
        LiveData buttonTextData = null;
        if (orderPhysicalCardContract != null)
          buttonTextData = orderPhysicalCardContract.getButtonText();
        // Slot 2 must match case 2 in onFieldChange, which sets bit 2.
        updateLiveDataRegistration(2, buttonTextData);
        if (buttonTextData != null)
          buttonText = (String) buttonTextData.getValue();
      }
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      // Sets mCallback as the click listener and sets clickable from submitEnabled.
      ViewBindingAdapter.setOnClick(this.confirmButton, this.mCallback, submitEnabled);
    }
    if ((dirtyFlags & 0x1AL) != 0L)
      TextViewBindingAdapter.setText(this.titleText, errorMessage);
    if ((dirtyFlags & 0x1CL) != 0L)
      TextViewBindingAdapter.setText(this.subtitleText, buttonText);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 4 falls inside all three masks, so a full rebind re-registers and reapplies every
      // value.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only fieldId 0, a change to the LiveData's value, marks a bit. Slot 0 breaks out of the
    // switch to the shared code below, and any other slot returns false.
    switch (localFieldId) {
      default:
        return false;
      case 2:
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      case 1:
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            changed = true;
          }
        }
        return changed;
      case 0:
        break;
    }
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setItem(OrderPhysicalCardConfirmationViewModel viewModel) {
    // Bit 3 falls inside all three masks, so the next pass moves each LiveData registration to the
    // new item's LiveData.
    this.itemState = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id. The item must be set through setItem instead.
    return false;
  }
}
