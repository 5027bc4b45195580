/*
 * Data binding for a toolbar screen with a list of funding sources and an action button whose
 * enabled state follows the view model's hasSelection LiveData. executeBindings reads that
 * LiveData, registers an observer on it in slot 0 and applies the value. A later change comes back
 * through onFieldChange, which sets bit 0x1 and triggers another pass. Clicking the button runs
 * onClick, which copies the view model's selected sources into its mutable selected-sources
 * LiveData. The dirty bits are 0x1 for the LiveData value, 0x2 for the view model and 0x4 for the
 * initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import com.galnobex.R;
import sourceoffunds.SourceOfFundsViewModel;

import java.util.LinkedHashSet;

public final class PaymentMethodsBinding extends ToolbarListBinding implements ClickHandler.ClickCallback
{
    public final ClickHandler clickListener;
    public long mDirtyFlags;
    public static final SparseIntArray sViewIds;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.toolbar, 3);
        PaymentMethodsBinding.sViewIds.put(R.id.tvTitle, 4);
        PaymentMethodsBinding.sViewIds.put(R.id.tvSubtitle, 5);
    }
    
    public PaymentMethodsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, PaymentMethodsBinding.sViewIds));
    }
    
    private PaymentMethodsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (Button)array[2], (RecyclerView)array[1], (Toolbar)array[3], (TextView)array[5], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.itemList.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        // The handler calls back into onClick with source id 1; onClick ignores the id because the
        // button is the only view using this handler.
        this.clickListener = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void onClick(final int sourceId) {
        final SourceOfFundsViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            // Publishes the current selection as the new value of the mutable LiveData; nothing
            // happens when no view model is set.
            final LinkedHashSet selectedSources = mViewModel.getSelectedSources();
            mViewModel.getMutableSelectedSources().setValue(selectedSources);
        }
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SourceOfFundsViewModel mViewModel = this.viewModel;
        boolean hasSelection = false;
        // 0x7 covers all three bits, so a new view model, a new hasSelection value or the first
        // pass each cause the LiveData to be read again.
        final long selectionDirty = mDirtyFlags & 0x7L;
        if (selectionDirty != 0L) {
            LiveData data;
            if (mViewModel != null) {
                data = mViewModel.getHasSelection();
            }
            else {
                data = null;
            }
            // Slot 0's observer is moved to the current LiveData, or cleared when there is no view
            // model, so only the bound view model's data triggers passes.
            this.updateLiveDataRegistration(0, data);
            // A null LiveData or a null value unboxes to false, which disables the button.
            hasSelection = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        }
        if (selectionDirty != 0L) {
            this.actionButton.setEnabled(hasSelection);
        }
        // Only invalidateAll sets bit 0x4, so the click listener and the fixed list size are
        // applied on the first pass and after a full invalidation, not on every data change.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.actionButton.setOnClickListener((View.OnClickListener)this.clickListener);
            this.itemList.setHasFixedSize(true);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Slot 0 is the only slot in use; fieldId 0 means the whole LiveData value changed.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setViewModel(final SourceOfFundsViewModel mViewModel) {
        // Bit 0x2 lies inside the 0x7 mask, so the next pass reads and registers hasSelection
        // again from the new view model.
        this.viewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
