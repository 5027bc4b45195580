/*
 * Concrete binding for a section header laid out as a FrameLayout around one TextView, which it
 * passes up to BaseTitleBinding. It has no variables or observables, so a bind pass only clears
 * mDirtyFlags. The public constructor maps the views first and hands the array to a private one,
 * because super() must be the first call and needs the TextView from that array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class SectionHeaderBinding extends BaseTitleBinding {
  public static final SparseIntArray SECTION_IDS = new SparseIntArray();

  static {
    // Puts the section text view at index 1 of the mapped array; index 0 is the FrameLayout root.
    SECTION_IDS.put(R.id.tvSection, 1);
  }

  public long mDirtyFlags = -1;

  public SectionHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, SECTION_IDS));
  }

  private SectionHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] views) {
    super(_bindingComponent, _root, (TextView) views[1]);

    ((FrameLayout) views[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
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
      // Any nonzero value makes hasPendingBindings() report pending work; executeBindings() reads no individual bits.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, since nothing is registered.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set.
    return false;
  }
}
