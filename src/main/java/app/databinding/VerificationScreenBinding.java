/*
 * Concrete binding for a verification screen made of a toolbar and an included verification
 * layout, whose own binding is held as header. This binding has no expressions of its own; it
 * forwards invalidation, the lifecycle owner and execution to header. It reports pending work when
 * either its own dirty word or header has any. A change reported by header through the
 * contained-binding link sets bit 1, and invalidateAll sets bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class VerificationScreenBinding extends ToolbarContentBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root that holds the include; the included layout's binding goes into slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"layout_verification_view"}, new int[]{1}, new int[]{R.layout.layout_verification_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public VerificationScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the included header binding at 1 and the toolbar at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VerificationScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (VerificationViewBinding) bindings[1], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        ViewDataBinding header = this.header;
        if (header != null) {
            // Links header as a contained binding, so its property changes arrive here through
            // onFieldChange with local id 0.
            setContainedBinding(header);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, once this binding's own flags are found clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Propagates the full rebind, so the included layout also refreshes on the next pass.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Header gets the same owner, so any LiveData it observes follows this screen's lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((VerificationViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(VerificationViewBinding header, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // e never tests bit 1; that bit only keeps hasPendingBindings() true until this point.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs header's pending bindings now, within this binding's pass.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
