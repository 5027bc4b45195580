/*
 * Shows the details list from a DetailsViewModel: executeBindings() reads the view model's details
 * LiveData and hands the list to the DetailsListView. A change in that LiveData comes back as
 * onFieldChange(0, ..., 0) and sets bit 1. Returning true there lets the library schedule the
 * rebind. setViewModel() and invalidateAll() set bits 2 and 4 and call requestRebind() themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.ui.customview.details.DetailsListView;
import fragments2.DetailsViewModel;

import java.util.List;

public final class DetailsBinding extends ToolbarBinding2 {

    /**
     * Bit 1 means details changed, bit 2 means the view model was replaced, and bit 4 means a full
     * rebind was requested by invalidateAll().
     */
    public long dirtyFlags;
    /**
     * Taken from slot 1 by mapping. It is the only view here that receives bound data.
     */
    public final DetailsListView detailsList;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
    }

    public DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (Toolbar) objArr[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        DetailsListView detailsListView = (DetailsListView) objArr[1];
        this.detailsList = detailsListView;
        detailsListView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailsViewModel detailsViewModel = this.viewModel;
        // Any of the three bits triggers a full re-read. For example, dirty = 2 after
        // setViewModel() re-registers index 0 on the new model's details and pushes its current
        // list.
        long changed = dirty & 7;
        List list = null;
        if (changed != 0) {
            // With no view model, null is registered at index 0, so no details LiveData is
            // observed and setDetails receives null.
            LiveData liveData = detailsViewModel != null ? detailsViewModel.details : null;
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                list = (List) liveData.getValue();
            }
        }
        if (changed != 0) {
            this.detailsList.setDetails(list);
        }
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Only observer index 0 with fieldId 0 is handled. Other calls return false and leave
        // dirtyFlags untouched.
        if (index != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(DetailsViewModel detailsViewModel) {
        // The field is written before bit 2, so the next pass reads the new model.
        this.viewModel = detailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
