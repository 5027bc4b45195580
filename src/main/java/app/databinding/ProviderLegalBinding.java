/*
 * Binding for a screen with a toolbar, a RecyclerView and a legal text view that binds no
 * variables or data. Execution only clears the dirty flags, and the superclass's bindData is
 * overridden with nothing to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;

public final class ProviderLegalBinding extends RecyclerToolbarBinding3 {
    /**
     * Slots 1 to 3 come from these ids; slot 0 is the root layout.
     */
    public static final SparseIntArray providerLegalIds = new SparseIntArray();
    static {
        providerLegalIds.put(R.id.toolbar, 1);
        providerLegalIds.put(R.id.rvVignettesType, 2);
        providerLegalIds.put(R.id.tvProviderLegal, 3);
    }

    /**
     * -1 keeps the binding pending until invalidateAll sets bit 2.
     */
    public long dirtyFlags = -1L;

    public ProviderLegalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, providerLegalIds));
    }

    private ProviderLegalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView and toolbar are passed up to the superclass for callers to use; the
        // legal text view is only looked up.
        super(bindingComponent, root, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        TextView legalText = (TextView) bindings[3];
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets; nothing reads its value, and it only marks
            // a rebind as pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flags is all this execution does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void bindData() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports that nothing was set.
        return false;
    }
}
