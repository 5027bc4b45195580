/*
 * Wraps one included layout_personal_iban_details binding, held as container, inside a ScrollView
 * and a ConstraintLayout; it has no variables of its own. Every lifecycle call is forwarded:
 * invalidateAll and setLifecycleOwner pass through to container, and executeBindings clears its
 * own flags and then runs the child's pending bindings. hasPendingBindings reports true if either
 * this binding or the child is dirty. A change reported by the child under local field 0 sets bit
 * 1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galnobex.R;

public final class FundsAvailableBinding extends WrapperBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs the child's bindings in the same pass, so its views are brought up to date together
        // with this layout.
        ViewDataBinding.executeBindingsOn(this.container);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // This check happens outside the lock, because the child keeps its own separate flags.
        if (this.container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.container.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContainer((FourFieldFormBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContainer(FourFieldFormBinding fourFieldFormBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.container.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // There are five slots in all. The include sits inside slot 1 and its binding takes slot
        // 2, while slots 3 and 4 come from ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"layout_personal_iban_details"}, new int[]{2}, new int[]{R.layout.layout_personal_iban_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.text_funds_available, 4);
    }

    public FundsAvailableBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private FundsAvailableBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (FourFieldFormBinding) views[2]);
        this.pendingFlags = -1L;
        ((ScrollView) views[0]).setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        // Attaches container as a child of this binding, which is why executeBindings here runs
        // the child's work.
        setContainedBinding(this.container);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
