/*
 * Binding for a material card that holds four content loading containers, with no variables or
 * observed fields. The constructor only resolves and tags views, and each rebind clears a single
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public final class ContentContainersBinding extends EmptyBinding2 {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // clc7 to clc10 take slots 1 to 4 in order; slot 0 is the card itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clc7, 1);
        sViewsWithIds.put(R.id.clc8, 2);
        sViewsWithIds.put(R.id.clc9, 3);
        sViewsWithIds.put(R.id.clc10, 4);
    }

    public ContentContainersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ContentContainersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ContentLoadingContainer clc10 = (ContentLoadingContainer) bindings[4];
        ContentLoadingContainer clc7 = (ContentLoadingContainer) bindings[1];
        ContentLoadingContainer clc8 = (ContentLoadingContainer) bindings[2];
        ContentLoadingContainer clc9 = (ContentLoadingContainer) bindings[3];
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        // Clearing the card's tag removes the marker that mapBindings uses to find bound views,
        // and the root tag then points back at this binding.
        materialCardView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // One dirty bit stands for the whole layout; hasPendingBindings reports true until
        // executeBindings clears it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so no field change can dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
