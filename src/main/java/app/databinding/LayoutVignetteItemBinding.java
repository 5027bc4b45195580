/*
 * Binds a vignette history row to a HistoryViewModel. Five LiveData texts fill five text views, a
 * loading flag shows or hides the third and fourth, and an empty flag shows or hides the fifth and
 * sixth. The seven LiveData values use local ids 0 to 6, setViewModel sets 0x80 and invalidateAll
 * sets 0x100. executeBindings refreshes only the views whose mask meets the pending bits. A tap on
 * the root goes through one ClickHandler to onClick, which resolves the selected item to a
 * vignette id for the model's result listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.vignettes.history.HistoryUiState;
import app.vignettes.history.HistoryViewModel;
import callback.ClickHandler;
import com.galnobex.vignettes.domain.model.Vignette;

/**
 * Vignette history row: duration, plate, validity dates for an active vignette and the end date for an
 * expired one, from a HistoryViewModel.
 */
public final class LayoutVignetteItemBinding extends SummaryBinding implements ClickHandler.Listener {
    /**
     * Bits 0x1 to 0x40 are title, subtitle, error message, footer, message, loading and empty;
     * 0x80 is the model and 0x100 a full rebind.
     */
    public long dirtyFlags = -1L;
    /**
     * The root LinearLayout, kept because the click listener is attached to it.
     */
    public final LinearLayout mboundView0;
    /**
     * Created once with source id 1 and reused on every pass that attaches the listener.
     */
    public final ClickHandler mCallback1;

    public LayoutVignetteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private LayoutVignetteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /** The row's vignette, read at click time, goes to the history's listener; no model or item drops the click. */
    @Override
    public final void onClick(int sourceId) {
        HistoryViewModel model = this.viewModel;
        HistoryUiState.VignetteItem item = model != null ? model.getSelectedItem() : null;
        // Only Active and Expired items carry a vignette; any other item type, or no item, leaves
        // it null.
        Vignette vignette = item instanceof HistoryUiState.VignetteItem.Active ? ((HistoryUiState.VignetteItem.Active) item).getVignette()
                : item instanceof HistoryUiState.VignetteItem.Expired ? ((HistoryUiState.VignetteItem.Expired) item).getVignette() : null;
        if (vignette != null) {
            // model cannot be null here, since a null model gives a null item and therefore no
            // vignette.
            model.getResultListener().onVignetteSelected(vignette.getId());
        }
    }

    @Override
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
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
            dirtyFlags = 0x100L;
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
        // Ids 0 to 6 match the seven registrations in executeBindings; any other id returns false.
        if (localFieldId < 0 || localFieldId >= 7 || fieldId != 0) {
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
            dirty = dirtyFlags;
            // Clearing under the lock lets a change during this pass set a new bit and schedule
            // another pass.
            dirtyFlags = 0L;
        }
        HistoryViewModel model = this.viewModel;
        // 0x181 is 0x100|0x80|0x1, so a title change alone (0x1) runs only this block, while a new
        // model (0x80) runs all seven LiveData blocks but not the listener block.
        if ((dirty & 0x181L) != 0) {
            LiveData<String> data0 = model != null ? model.getTitle() : null;
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            first.setText(value0);
        }
        if ((dirty & 0x182L) != 0) {
            LiveData<String> data1 = model != null ? model.getSubtitle() : null;
            updateLiveDataRegistration(1, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            second.setText(value1);
        }
        if ((dirty & 0x184L) != 0) {
            LiveData<String> data2 = model != null ? model.getErrorMessage() : null;
            updateLiveDataRegistration(2, data2);
            String value2 = data2 != null ? data2.getValue() : null;
            third.setText(value2);
        }
        if ((dirty & 0x188L) != 0) {
            LiveData<String> data3 = model != null ? model.getFooter() : null;
            updateLiveDataRegistration(3, data3);
            String value3 = data3 != null ? data3.getValue() : null;
            fourth.setText(value3);
        }
        if ((dirty & 0x190L) != 0) {
            LiveData<String> data4 = model != null ? model.getMessage() : null;
            updateLiveDataRegistration(4, data4);
            String value4 = data4 != null ? data4.getValue() : null;
            fifth.setText(value4);
        }
        if ((dirty & 0x1a0L) != 0) {
            LiveData<Boolean> data5 = model != null ? model.getLoading() : null;
            updateLiveDataRegistration(5, data5);
            // A missing LiveData or a null loading flag unboxes to false, which hides the third
            // text.
            boolean value5 = ViewDataBinding.safeUnbox(data5 != null ? data5.getValue() : null);
            third.setVisibility(value5 ? View.VISIBLE : View.GONE);
            // The same flag drives the fourth text, so the two always show and hide together.
            fourth.setVisibility(value5 ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0x1c0L) != 0) {
            LiveData<Boolean> data6 = model != null ? model.getEmpty() : null;
            updateLiveDataRegistration(6, data6);
            boolean value6 = ViewDataBinding.safeUnbox(data6 != null ? data6.getValue() : null);
            // The empty flag works the same way for the fifth and sixth text: a null value hides
            // both.
            fifth.setVisibility(value6 ? View.VISIBLE : View.GONE);
            sixth.setVisibility(value6 ? View.VISIBLE : View.GONE);
        }
        // The click listener is set on the first pass and after a full rebind.
        if ((dirty & 0x100L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
    }
}
