/*
 * Binds a rejected-credit row, where two text views show the current values of the model's
 * rejection-message and cannot-contact-message LiveData. setViewModel and LiveData changes only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and updates just the texts whose bits are set. Each LiveData is registered under its own local
 * id, 0 and 1, so a later change comes back through onFieldChange with that id as the bit to set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import credit.ui.RejectedCreditViewModel;

/**
 * Rejected credit item: the rejection message and the cannot-contact message of a RejectedCreditViewModel.
 */
public final class LayoutCreditItemRejectedBinding extends TwoTextBinding3 {
    /**
     * Bit 0x1 is the rejection-message LiveData, 0x2 the cannot-contact LiveData, 0x4 the view
     * model and 0x8 a full rebind; the initial -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public LayoutCreditItemRejectedBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of tagged views: the root LinearLayout at index 0, then the two
        // texts handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutCreditItemRejectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(RejectedCreditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 rather than or-ing it in is enough, because every mask in
            // executeBindings includes 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the only local ids registered in executeBindings; any other id, or a
        // fieldId other than 0, returns false and marks nothing.
        if (localFieldId < 0 || localFieldId >= 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets a fresh bit and leads to another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        RejectedCreditViewModel model = this.viewModel;
        // 0xd is 0x8|0x4|0x1, so a cannot-contact change alone (0x2) skips this block and updates
        // only the second text.
        if ((dirty & 0xdL) != 0) {
            LiveData<String> data0 = model != null ? model.getRejectionMessage() : null;
            // Registering under id 0 makes a later change of this LiveData call onFieldChange(0,
            // ...), and a null LiveData drops the old registration; LiveData is observed only
            // while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            firstText.setText(value0);
        }
        if ((dirty & 0xeL) != 0) {
            LiveData<String> data1 = model != null ? model.getCannotContactMessage() : null;
            updateLiveDataRegistration(1, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            secondText.setText(value1);
        }
    }
}
