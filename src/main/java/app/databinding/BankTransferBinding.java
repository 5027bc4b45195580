/*
 * Binds a layout that has no variables and no expressions. It maps the root and one child found by
 * id into two slots. It sets a single initial flag and clears it on the first binding pass, so the
 * class only meets the binding contract for that layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galnobex.R;

public final class BankTransferBinding extends PlainBaseBinding  {
  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is the root, so the one child found
   * by id sits at slot 1.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fcvBankTransfer, 1);
  }

  public BankTransferBinding(DataBindingComponent bindingComponent, View root) {
    // A slot count of 2 covers indexes 0 and 1, the root and the child looked up through
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private BankTransferBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Field initializers run before this constructor body, so the all-ones value of mDirtyFlags is
    // replaced here by the single initial bit.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and marks that a first pass is due.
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
    // There are no expressions to apply, so the pass only clears the flags, after which
    // hasPendingBindings returns false.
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
    // No variables exist here, so every id is rejected by returning false.
    return false;
  }
}
