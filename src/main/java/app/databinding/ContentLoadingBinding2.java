/*
 * Binds a layout whose only mapped view is a ContentLoadingContainer and which has no variables or
 * observed data, so a binding pass only clears the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public final class ContentLoadingBinding2 extends ContentLoadingBinding {

    /**
     * The constructor's invalidateAll() replaces this -1 with 1.
     */
    public long dirtyFlags = -1L;

    public ContentLoadingBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ContentLoadingContainer) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is all it takes for hasPendingBindings to
            // report false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
