/*
 * Concrete binding for a header made of one TextView in a FrameLayout root; the text view is
 * handed to the superclass. With no variables, executeBindings only clears the dirty value that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class VignettesHeaderBinding extends TextRowBinding {

  public static final SparseIntArray idIndexes;

  public long dirty = -1L;

  static {
    idIndexes = new SparseIntArray();
    // Only the header text is found by id, into slot 1; slot 0 is the root.
    idIndexes.put(R.id.tvVignettesHeader, 1);
  }

  public VignettesHeaderBinding(@NonNull DataBindingComponent bindingComp, @NonNull View rootView) {
    this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 2, null, idIndexes));
  }

  private VignettesHeaderBinding(DataBindingComponent bindingComp, View rootView, Object[] bundle) {
    // Slot 1 is cast to TextView, so the view with that id must be one or the cast fails.
    super(bindingComp, rootView, (TextView) bundle[1]);
    final FrameLayout vignettesHeaderView = (FrameLayout) bundle[0];
    // Clears the root's layout tag after mapping.
    vignettesHeaderView.setTag(null);
    rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirty = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            if (dirty != 0) {
                return true;
            }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observables are registered, so this never requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirty = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
