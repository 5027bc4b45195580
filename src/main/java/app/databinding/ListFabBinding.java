/*
 * Binds a PrideRelViewModel to a screen with a RecyclerView and a create button. Clicking the
 * button passes the model's add-card event LiveData to ConversionUtils.setUnitValue. No binding
 * expression reads the model, so executeBindings does only the one-time setup marked by bit 2. The
 * rebind that setViewModel triggers through bit 1 changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.ClickHandler;
import app.livedata.ConversionUtils;
import app.priderel.list.PrideRelViewModel;

public final class ListFabBinding extends FabRecyclerBinding implements ClickHandler.ClickCallback {
    public final ClickHandler clickListener;

    public long mDirtyFlags;

    public ListFabBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ListFabBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (FloatingActionButton) bindings[2],
                (RecyclerView) bindings[1]);
        // -1 is narrowed to the setup bit by invalidateAll.
        this.mDirtyFlags = -1;
        this.btnCreate.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recycler.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read on each click, which is why replacing it needs no re-attached
        // listener.
        PrideRelViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ConversionUtils.setUnitValue(viewModel.getAddCardEventsMutable());
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs after invalidateAll. It attaches the listener and declares the list's size fixed,
        // which lets RecyclerView skip re-measuring itself when adapter contents change.
        if ((flags & 2L) != 0L) {
            this.btnCreate.setOnClickListener(this.clickListener);
            this.recycler.setHasFixedSize(true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void setViewModel(PrideRelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
