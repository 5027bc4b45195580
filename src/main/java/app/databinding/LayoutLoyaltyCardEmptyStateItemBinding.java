/*
 * Binds the empty state of the loyalty card list, an image and a divider view with no variables or
 * observed values, so each binding pass only clears the pending flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Empty loyalty card list: an image and a divider; nothing is bound.
 */
public final class LayoutLoyaltyCardEmptyStateItemBinding extends ImageViewBinding {
    /**
     * Only bit 0x1, a full rebind, is used.
     */
    public long dirtyFlags = -1L;

    public LayoutLoyaltyCardEmptyStateItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 covers the tagged views: the root LinearLayout, the image and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutLoyaltyCardEmptyStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Stores this binding on its root so it can be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change notice is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flag is cleared under the lock; no view depends on it.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
    }
}
