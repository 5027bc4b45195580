// Binding of the core module's layout_country_spinner_item (the core mapper names it by this
// class); the layout is one TextView and binds no variables.
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ApduCommandType extends ViewDataBinding {
    public final TextView text;
    /**
     * Starts with every bit set; invalidateAll then sets it to 1, and any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public ApduCommandType(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // mapBindings gathers the single tagged view into a one-slot array. Its tag is then
        // cleared, and the binding is stored on the root view.
        this.text = (TextView) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0];
        this.text.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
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
    public final boolean onFieldChange(int localSourceId, Object localModel, int actualFieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags, since no variable feeds the text view.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is known, so every id is rejected.
        return false;
    }
}
