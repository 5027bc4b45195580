/*
 * Binds a single boolean, mLoading, to seven ContentLoadingContainer placeholders inside a root
 * ConstraintLayout. setLoading stores the value and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock. It puts every container into loading
 * state only on bit 2, and it recomputes the root's visibility on either bit. The constructor ends
 * with invalidateAll, so the first pass does both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import app.support2.LottieAndCacheHelper;

public final class ContentLoadingBinding5 extends LoadingBinding {
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;
    public final ConstraintLayout rootLayout;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock. A setLoading that arrives mid-pass
            // therefore sets a fresh bit for the next pass instead of being lost.
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean isLoading = this.mLoading;
        if ((flags & 2) != 0) {
            this.container.setLoading(true);
            this.container1.setLoading(true);
            this.container2.setLoading(true);
            this.container3.setLoading(true);
            this.container4.setLoading(true);
            this.container5.setLoading(true);
            this.container6.setLoading(true);
        }
        // Mask 3 is bit 1 or bit 2. For example, setLoading(false) leaves flags at 1, so the
        // containers are untouched and only the root visibility is recomputed from false.
        if ((flags & 3) != 0) {
            rootLayout.setVisibility(LottieAndCacheHelper.toVisibility(isLoading));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 2 and drops any pending bit 1. That is harmless because mask 3 in
            // executeBindings still covers the visibility update.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLoading(boolean loading) {
        // The field is written before the flag is raised, so the pass that requestRebind triggers
        // reads the new value.
        this.mLoading = loading;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mcvClcBit6, 8);
    }

    public ContentLoadingBinding5(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, null, sViewsWithIds));
    }

    private ContentLoadingBinding5(DataBindingComponent bindings, View root, Object[] views) {
        // Slots 1 to 7 become the seven containers, and slot 0 is the root ConstraintLayout kept
        // in rootLayout.
        super(bindings, root, (ContentLoadingContainer) views[1], (ContentLoadingContainer) views[2], (ContentLoadingContainer) views[3], (ContentLoadingContainer) views[4], (ContentLoadingContainer) views[5], (ContentLoadingContainer) views[6], (ContentLoadingContainer) views[7]);
        this.pendingFlags = -1L;
        this.container.setTag(null);
        this.container1.setTag(null);
        this.container2.setTag(null);
        this.container3.setTag(null);
        this.container4.setTag(null);
        this.container5.setTag(null);
        this.container6.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
