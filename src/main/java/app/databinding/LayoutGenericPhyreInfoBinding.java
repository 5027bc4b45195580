/*
 * Binds an info screen to a ScreenViewModel, where six LiveData values give the title, message,
 * button text, button enabled state, detail text and detail visibility. Each LiveData is
 * registered under local ids 0 to 5, and its change sets bit 1 << id. setStatus sets 0x40 and
 * invalidateAll sets 0x80. executeBindings updates only the views whose mask meets the pending
 * bits, and it reattaches both click listeners only when the model changes or on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.ui2.ScreenViewModel;

/**
 * Info screen: title, message, detail and an OK button from a ScreenViewModel; the button fires its primary event,
 * the detail ("Not now") its secondary one.
 */
public final class LayoutGenericPhyreInfoBinding extends StatusDialogBinding {
    /**
     * Bits 0x1 to 0x20 are the six LiveData values in the order they are bound, 0x40 the status
     * model and 0x80 a full rebind.
     */
    public long dirtyFlags = -1L;

    public LayoutGenericPhyreInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LayoutGenericPhyreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setStatus(ScreenViewModel statusModel) {
        this.statusModel = statusModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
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
            dirtyFlags = 0x80L;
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
        // Ids 0 to 5 match the six updateLiveDataRegistration calls; any other id returns false.
        if (localFieldId < 0 || localFieldId >= 6 || fieldId != 0) {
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
            // Clearing under the lock lets a change that arrives during this pass set a new bit
            // and schedule another.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ScreenViewModel model = this.statusModel;
        // Each mask is 0xc0 plus one LiveData bit, so a new model or a full rebind refreshes all
        // six views, while a single change refreshes only its own view; for example, a title
        // change (0x1) runs only this block.
        if ((dirty & 0xc1L) != 0) {
            LiveData<String> data0 = model != null ? model.getTitle() : null;
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            titleText.setText(value0);
        }
        if ((dirty & 0xc2L) != 0) {
            LiveData<String> data1 = model != null ? model.getSubtitle() : null;
            updateLiveDataRegistration(1, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            messageText.setText(value1);
        }
        if ((dirty & 0xc4L) != 0) {
            LiveData<String> data2 = model != null ? model.getPrimaryText() : null;
            updateLiveDataRegistration(2, data2);
            String value2 = data2 != null ? data2.getValue() : null;
            okButton.setText(value2);
        }
        if ((dirty & 0xc8L) != 0) {
            LiveData<Boolean> data3 = model != null ? model.getPrimaryTextValid() : null;
            updateLiveDataRegistration(3, data3);
            // A missing LiveData or a null value unboxes to false, which disables the button.
            boolean value3 = ViewDataBinding.safeUnbox(data3 != null ? data3.getValue() : null);
            okButton.setEnabled(value3);
        }
        if ((dirty & 0xd0L) != 0) {
            LiveData<String> data4 = model != null ? model.getSecondaryText() : null;
            updateLiveDataRegistration(4, data4);
            String value4 = data4 != null ? data4.getValue() : null;
            detailText.setText(value4);
        }
        if ((dirty & 0xe0L) != 0) {
            LiveData<Boolean> data5 = model != null ? model.getSecondaryTextValid() : null;
            updateLiveDataRegistration(5, data5);
            boolean value5 = ViewDataBinding.safeUnbox(data5 != null ? data5.getValue() : null);
            // Likewise, a null flag hides the detail text.
            detailText.setVisibility(value5 ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0xc0L) != 0) {
            // The lambdas capture the model read at the start of this pass. After setStatus, a
            // click before the next pass still goes to the previous model, and a null model makes
            // both clicks do nothing.
            okButton.setOnClickListener(v -> {
                if (model != null) {
                    model.firePrimaryEvent();
                }
            });
            detailText.setOnClickListener(v -> {
                if (model != null) {
                    model.fireSecondaryEvent();
                }
            });
        }
    }
}
