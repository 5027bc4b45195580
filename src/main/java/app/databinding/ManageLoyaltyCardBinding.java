/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a FragmentContainerView;
 * it has no variables, so a bind pass only clears the dirty flags. The constructor maps the views,
 * tags the root with this binding and calls invalidateAll(), which schedules one pass through
 * requestRebind().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

public final class ManageLoyaltyCardBinding extends BaseDataBinding {
  /**
   * Maps the container's view id to index 1 of the array mapBindings returns; index 0 is the root
   * layout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.fcvManageLoyaltyCard, 1);
  }

  public long mDirtyFlags = -1;

  public ManageLoyaltyCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root);
    // Two slots: the root and the id-mapped container.
    Object[] views = ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, VIEW_IDS);
    // Checks the type of the container view, which this binding does not keep
    FragmentContainerView container = (FragmentContainerView) views[1];

    ((ConstraintLayout) views[0]).setTag(null);
    // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(root) find it
    // later.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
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
      // Flag 1 only makes hasPendingBindings() report pending work; executeBindings() never reads it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set through setVariable.
    return false;
  }
}
