/*
 * Binds a ConstraintLayout holding four ContentLoadingContainers, hands them to the
 * LoadingContainersBinding base, and puts each into loading state on a full rebind. It has no
 * variables or observed fields, so invalidateAll() is the only source of dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public final class GuidelineLoadingBinding extends LoadingContainersBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // Only the glBottom guideline is found by id (slot 5); the four containers in slots 1 to 4
        // are found by their layout tags.
        sparseIntArray.put(R.id.glBottom, 5);
    }

    public GuidelineLoadingBinding(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root in 0, containers in 1 to 4, the guideline in 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEW_INDEXES));
    }

    private GuidelineLoadingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are not in field order: slot 3 becomes firstContainer, 4 secondContainer, 1
        // thirdContainer and 2 fourthContainer.
        super(dataBindingComponent, view, (ContentLoadingContainer) bindings[3], (ContentLoadingContainer) bindings[4], (ContentLoadingContainer) bindings[1], (ContentLoadingContainer) bindings[2]);
        // The layout tags that located the containers are cleared once they are mapped.
        this.firstContainer.setTag((Object) null);
        this.secondContainer.setTag((Object) null);
        this.thirdContainer.setTag((Object) null);
        this.fourthContainer.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing inside the lock keeps an invalidation that arrives during the
            // view updates for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 1. Loading is switched on once per full rebind and is never turned off
        // here.
        if ((dirty & 1) != 0) {
            this.firstContainer.setLoading(true);
            this.secondContainer.setLoading(true);
            this.thirdContainer.setLoading(true);
            this.fourthContainer.setLoading(true);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
