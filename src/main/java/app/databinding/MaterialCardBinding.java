/*
 * Data binding whose whole layout is one MaterialCardView, handed to CardItemBinding as cardView.
 * It binds no values: invalidateAll sets bit 0x1 and asks for a rebind, and executeBindings only
 * clears the mask, which ends the pending state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding extends CardItemBinding {

    public long mDirtyFlags = -1L;

    public MaterialCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no include or id tables yields just the root card at index
        // 0.
        super(bindingComponent, root, (MaterialCardView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.cardView.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the card view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
