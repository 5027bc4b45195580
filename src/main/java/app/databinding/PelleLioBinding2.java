/*
 * Data binding for a layout inflated as several root views, wiring a Button click to the view
 * model's restartEvent. The constructor maps views across all roots, tags each root with this
 * binding and wraps itself in a ClickHandler with callback id 1. The first executeBindings,
 * triggered by invalidateAll's bit 0x4, attaches that handler to the button. Clicks come back
 * through onClick, which reads mViewModel at click time, so a view model set later takes effect
 * without another bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import com.galnobex.R;
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;
import app.livedata.ConversionUtils;

public final class PelleLioBinding2 extends PelleLioBinding implements ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView is found by id into slot 2; the root LinearLayout and the button fill
        // slots 0 and 1.
        sViewsWithIds.put(R.id.rvTransactions, 2);
    }
    public long mDirtyFlags = -1L;
    public final Button mboundView1;
    public final ClickHandler mCallback3;

    public PelleLioBinding2(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings scans every root view into one three-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PelleLioBinding2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        // Every root gets the dataBinding tag so this binding can be found from any of them.
        for (View view : root) {
            view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Only invalidateAll's bit 0x4 sets the listener; setViewModel's 0x2 selects no step here
        // because onClick reads the view model when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback3);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(PelleLioViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        // With a null view model the click does nothing; callbackId is not checked because this
        // binding creates a single handler.
        BasePelleLioViewModel viewModel = this.mViewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            ConversionUtils.setUnitValue(viewModel.restartEvent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
