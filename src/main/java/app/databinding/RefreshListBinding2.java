/*
 * Binds a transaction history screen: a RecyclerView inside a SwipeRefreshLayout, a Toolbar and a
 * progress indicator, driven by two LiveData booleans of a TransactionHistoryViewModel. Bit 1
 * marks the loading LiveData as changed, bit 2 the refreshing one, bit 4 a new model and bit 8 a
 * full rebind. executeBindings reads and registers only the LiveData whose bits are set, then
 * updates the progress visibility and the refresh spinner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.support2.LottieAndCacheHelper;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.R;
import transactionhistory.TransactionHistoryViewModel;

public final class RefreshListBinding2 extends RefreshListBinding {

    /**
     * Only the toolbar is found by id. The list, the refresh layout and the progress indicator
     * come from binding tags at slots 2, 1 and 3.
     */
    public static final SparseIntArray viewIds;

    /**
     * Held in this class rather than the parent, and assigned after super returns.
     */
    public final CircularProgressIndicator progressIndicator;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 4);
    }

    public RefreshListBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private RefreshListBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1],
                (Toolbar) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressIndicator = (CircularProgressIndicator) bindings[3];
        progressIndicator.setTag(null);
        listView.setTag(null);
        refreshLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(TransactionHistoryViewModel viewModel) {
        // The model itself is not registered as an observer. Only its LiveData are, during
        // executeBindings, so a new model is noticed only through this call.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes both LiveData branches run, because 4 is in both masks 0xd and 0xe.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isLoadingValue = false;
        boolean isRefreshingValue = false;
        TransactionHistoryViewModel viewModel =
                this.viewModel;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x000fL) != 0) {
            // 0xd covers bits 1, 4 and 8. For example, if only the refreshing LiveData changed,
            // the flags are 2, and 2 & 0xd is 0, so the loading value is neither reread nor
            // written.
            if ((dirtyFlags & 0x000dL) != 0) {
                LiveData isLoadingData = viewModel != null ? viewModel.getLoading() : null;
                // Moves the slot 0 observer to the current LiveData, or removes it when the
                // LiveData is null. Changes to it return through onFieldChange as slot 0.
                updateLiveDataRegistration(0, isLoadingData);
                Boolean isLoadingBoolean = isLoadingData != null ? (Boolean) isLoadingData.getValue() : null;
                // safeUnbox turns a null value into false, so a missing model or an unset value
                // binds as false.
                isLoadingValue = ViewDataBinding.safeUnbox(isLoadingBoolean);
            }
            // 0xe covers bits 2, 4 and 8.
            if ((dirtyFlags & 0x000eL) != 0) {
                LiveData isRefreshingData = viewModel != null ? viewModel.getRefreshing() : null;
                updateLiveDataRegistration(1, isRefreshingData);
                Boolean isRefreshingBoolean = isRefreshingData != null ? (Boolean) isRefreshingData.getValue() : null;
                isRefreshingValue = ViewDataBinding.safeUnbox(isRefreshingBoolean);
            }
        }

        if ((dirtyFlags & 0x000dL) != 0) {
            boolean isProgressVisible = isLoadingValue;
            progressIndicator.setVisibility(LottieAndCacheHelper.toVisibility(isProgressVisible));
        }
        // Only invalidateAll() sets bit 8, so fixed size is applied on a full rebind and not on later LiveData
        // changes.
        if ((dirtyFlags & 0x0008L) != 0) {
            listView.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x000eL) != 0) {
            refreshLayout.setRefreshing(isRefreshingValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 and drops any pending bits. Since 8 is in every mask, no update is lost.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int _internalCallbackOtherObserverId,
                                   Object obj,
                                   int _internalCallbackMessage) {
        // Slot 0 sets bit 1 and slot 1 sets bit 2, matching the t calls in executeBindings(). Other messages and
        // slots return false.
        switch (_internalCallbackOtherObserverId) {
            case 0: {
                LiveData liveData = (LiveData) obj;
                if (_internalCallbackMessage != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                LiveData liveData = (LiveData) obj;
                if (_internalCallbackMessage != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the model can only be set through setViewModel.
        return false;
    }
}
