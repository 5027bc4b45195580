/*
 * Concrete binding for a loading placeholder: a CardView and a ShimmerFrameLayout inside a
 * ConstraintLayout root. Nothing is bound, so dirty only marks that a rebind was requested, and
 * executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnobex.R;

public final class ShimmerCardBinding extends ScreenBindingE {

  public static final SparseIntArray idIndexes;

  /**
   * Starts at -1, with every bit set, until invalidateAll in the constructor sets it to 1.
   * hasPendingBindings is true while it is non-zero.
   */
  public long dirty = -1L;

  static {
    idIndexes = new SparseIntArray();
    // The image card and the shimmer text go to slots 1 and 2; slot 0 is the root.
    idIndexes.put(R.id.cvLoadingTemplateImage, 1);
    idIndexes.put(R.id.sflLoadingTemplateText, 2);
  }

  public ShimmerCardBinding(@NonNull DataBindingComponent bindingComp, @NonNull View rootView) {
    this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 3, null, idIndexes));
  }

  private ShimmerCardBinding(DataBindingComponent bindingComp, View rootView, Object[] bundle) {
    super(bindingComp, rootView);
    final CardView loadingTemplateImage = (CardView) bundle[1];
    final ShimmerFrameLayout loadingTemplateText = (ShimmerFrameLayout) bundle[2];
    final ConstraintLayout loadingTemplateView = (ConstraintLayout) bundle[0];
    loadingTemplateView.setTag(null);
    // Tags the root with this binding so it can be retrieved from the view.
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
    // Returns false for every id, because this binding holds no variables.
    return false;
  }
}
