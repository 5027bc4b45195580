/*
 * Binds a crop screen layout that has no expressions. It passes the save button and toolbar to the
 * ToolbarButtonBinding base and maps a fragment container by id. Its binding pass only clears a
 * single initial flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.galnobex.R;

public final class CropImageBinding extends ToolbarButtonBinding  {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the fragment container, is mapped but neither passed on nor kept in a field. Slots 2
    // and 3 feed the base constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.crop_fragment_container, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.save_button, 3);
  }

  public CropImageBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots, indexes 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CropImageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base takes the save button first and the toolbar second, the reverse of their slot
    // order.
    super(bindingComponent, root
        , (MaterialButton) bindings[3]
        , (Toolbar) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Single flag 0x1 marks that a first pass is due.
        mDirtyFlags = 1L;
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
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so false tells the caller the id was not accepted.
    return false;
  }
}
