/*
 * Binds a ConstraintLayout with one RecyclerView of plan benefits and stores a PlanViewModel that
 * no binding pass reads. Construction maps the two views, passes the list to PlanListBinding, tags
 * the root with this binding and schedules a rebind; later passes only clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;

import app.hilt.fragment.PlanViewModel;

public final class PlanBenefitsBinding extends PlanListBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // rvPlanBenefits is found by id into slot 1, which is handed to the superclass.
        sparseIntArray.put(R.id.rvPlanBenefits, 1);
    }

    public PlanBenefitsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, VIEW_INDEXES));
    }

    private PlanBenefitsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial all-ones flags with 2 and posts the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags; nothing on the list changes during a pass.
            this.dirtyFlags = 0;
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
            // A full rebind here sets bit 2 rather than 1. executeBindings() never reads the value; it only
            // clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(PlanViewModel planViewModel) {
        // This stores the model without setting a dirty bit. Setting it alone leaves hasPendingBindings() false and
        // triggers no rebind.
        this.viewModel = planViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused; the view model can only come in through setViewModel.
        return false;
    }
}
