/*
 * Concrete binding for a skeleton-loading grid: eighteen ContentLoadingContainer views and four
 * barriers inside a ConstraintLayout root, driven by one visible flag. setVisible stores the flag,
 * sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2 and also requests one.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it pushes the
 * flag into every container's loading state and into the root's visibility. There are no variables
 * or observed fields, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

import app.support2.LottieAndCacheHelper;

public final class LoadingGridBinding extends LayoutLoadingBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barriers have ids but no binding expressions, so they sit in slots 19 to 22, after
        // the containers in slots 1 to 18.
        sViewsWithIds.put(R.id.barrier1, 19);
        sViewsWithIds.put(R.id.barrier2, 20);
        sViewsWithIds.put(R.id.barrier3, 21);
        sViewsWithIds.put(R.id.barrier4, 22);
    }

    public LoadingGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-three slots: 0 is the root, 1 to 18 are the tagged containers and 19 to 22 are
        // the barriers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private LoadingGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1, 10 to 18, then 2 to 9, following the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, (ContentLoadingContainer) bindings[1], (ContentLoadingContainer) bindings[10], (ContentLoadingContainer) bindings[11], (ContentLoadingContainer) bindings[12], (ContentLoadingContainer) bindings[13], (ContentLoadingContainer) bindings[14], (ContentLoadingContainer) bindings[15], (ContentLoadingContainer) bindings[16], (ContentLoadingContainer) bindings[17], (ContentLoadingContainer) bindings[18], (ContentLoadingContainer) bindings[2], (ContentLoadingContainer) bindings[3], (ContentLoadingContainer) bindings[4], (ContentLoadingContainer) bindings[5], (ContentLoadingContainer) bindings[6], (ContentLoadingContainer) bindings[7], (ContentLoadingContainer) bindings[8], (ContentLoadingContainer) bindings[9]);
        Barrier barrier1 = (Barrier) bindings[19];
        Barrier barrier2 = (Barrier) bindings[20];
        Barrier barrier3 = (Barrier) bindings[21];
        Barrier barrier4 = (Barrier) bindings[22];
        // Starts with every bit set until invalidateAll below replaces the word with 2.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find each container.
        this.loadingContainer1.setTag(null);
        this.loadingContainer10.setTag(null);
        this.loadingContainer11.setTag(null);
        this.loadingContainer12.setTag(null);
        this.loadingContainer13.setTag(null);
        this.loadingContainer14.setTag(null);
        this.loadingContainer15.setTag(null);
        this.loadingContainer16.setTag(null);
        this.loadingContainer17.setTag(null);
        this.loadingContainer18.setTag(null);
        this.loadingContainer2.setTag(null);
        this.loadingContainer3.setTag(null);
        this.loadingContainer4.setTag(null);
        this.loadingContainer5.setTag(null);
        this.loadingContainer6.setTag(null);
        this.loadingContainer7.setTag(null);
        this.loadingContainer8.setTag(null);
        this.loadingContainer9.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as owned by this binding for later lookups from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; it overwrites any pending bit 1, which is harmless
            // because executeBindings treats both bits alike.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVisible(boolean visible) {
        // Assigned before the lock is taken; executeBindings reads the field after clearing the
        // flags, so it sees the latest value.
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners that id 28 changed before the rebind is scheduled.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        // Mask 3 covers both bits: for example, after setVisible(true) on a clean binding the
        // flags are 1, 1 & 3 is non-zero, and all eighteen containers plus the root are updated.
        if ((dirtyFlags & 3) != 0) {
            this.loadingContainer1.setLoading(visible);
            this.loadingContainer10.setLoading(visible);
            this.loadingContainer11.setLoading(visible);
            this.loadingContainer12.setLoading(visible);
            this.loadingContainer13.setLoading(visible);
            this.loadingContainer14.setLoading(visible);
            this.loadingContainer15.setLoading(visible);
            this.loadingContainer16.setLoading(visible);
            this.loadingContainer17.setLoading(visible);
            this.loadingContainer18.setLoading(visible);
            this.loadingContainer2.setLoading(visible);
            this.loadingContainer3.setLoading(visible);
            this.loadingContainer4.setLoading(visible);
            this.loadingContainer5.setLoading(visible);
            this.loadingContainer6.setLoading(visible);
            this.loadingContainer7.setLoading(visible);
            this.loadingContainer8.setLoading(visible);
            this.loadingContainer9.setLoading(visible);
            // The root's visibility follows the same flag, converted by
            // LottieAndCacheHelper.toVisibility.
            this.mboundView0.setVisibility(LottieAndCacheHelper.toVisibility(visible));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
