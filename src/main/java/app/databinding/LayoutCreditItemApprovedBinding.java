/*
 * Data binding that fills a credit item from a CreditStatusView held in donationState: three
 * LiveData<String> values set text, and three LiveData<Boolean> values toggle a progress bar and
 * two buttons. The six are registered under local field ids 0 to 5, so a change sets one bit and
 * the next pass updates only that view. setState and invalidateAll set bits 6 and 7, which every
 * check includes; only those two bits rebuild the click listeners, which call the model only when
 * it was non-null at bind time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import credit.ui.CreditStatusView;

/**
 * Approved credit item: title, message, due date and loading bar from the CreditStatusView;
 * a tap on it opens the credit's details, its buttons pay the installment and open the overdue info.
 */
public final class LayoutCreditItemApprovedBinding extends DonationProgressBinding {
    /**
     * Bits 0 to 5 are the observed LiveData ids, 0x40 a new state and 0x80 a full invalidation; -1
     * stays until the constructor's invalidateAll sets 0x80.
     */
    public long dirtyFlags = -1L;

    public LayoutCreditItemApprovedBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots with no includes or id map: 0 for the root LinearLayout and 1 to 10 for the
        // child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private LayoutCreditItemApprovedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 10 are the two buttons, 1 the image, 8 the progress indicator and 2 to 7 the
        // text views, in the order the base constructor takes them.
        super(bindingComponent, root, (Button) bindings[9], (Button) bindings[10], (ImageView) bindings[1], (LinearProgressIndicator) bindings[8], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[10]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setState(CreditStatusView donationState) {
        this.donationState = donationState;
        synchronized (this) {
            // Bit 0x40 is in every mask in executeBindings, so a new state rebinds all six values
            // and the listeners.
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
            // Assigning 0x80 replaces the -1 start value and any pending bits; 0x80 is in every
            // mask as well, so a full pass follows.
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
        // Only ids 0 to 5, the six LiveData registrations, with fieldId 0 mark anything dirty.
        if (localFieldId < 0 || localFieldId >= 6 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: an emission from getApprovedLoading, registered as id 3, sets 1 << 3 = 0x8,
            // which only the 0xC8 check matches, so only the progress bar updates.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Captured once, so each listener below keeps this pass's model; with a null model the
        // texts get null, the toggled views go GONE and taps do nothing.
        CreditStatusView model = this.donationState;
        if ((dirty & 0xC1L) != 0) {
            LiveData<String> data0 = model != null ? model.getApprovedTitle() : null;
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            statusText.setText(value0);
        }
        if ((dirty & 0xC2L) != 0) {
            LiveData<String> data1 = model != null ? model.getApprovedMessage() : null;
            updateLiveDataRegistration(1, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            referenceText.setText(value1);
        }
        if ((dirty & 0xC4L) != 0) {
            LiveData<String> data2 = model != null ? model.getApprovedButtonText() : null;
            updateLiveDataRegistration(2, data2);
            String value2 = data2 != null ? data2.getValue() : null;
            // The due date shows beside the buttons, which read their actions (the layout's labels).
            dateText.setText(value2);
        }
        if ((dirty & 0xC8L) != 0) {
            LiveData<Boolean> data3 = model != null ? model.getApprovedLoading() : null;
            updateLiveDataRegistration(3, data3);
            // safeUnbox turns a null Boolean, from a null model or an unset LiveData, into false,
            // so the view is GONE.
            boolean value3 = ViewDataBinding.safeUnbox(data3 != null ? data3.getValue() : null);
            progressBar.setVisibility(value3 ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0xD0L) != 0) {
            // Pay shows while the installment is payable.
            LiveData<Boolean> data4 = model != null ? model.getPendingLoading() : null;
            updateLiveDataRegistration(4, data4);
            boolean value4 = ViewDataBinding.safeUnbox(data4 != null ? data4.getValue() : null);
            // payButton's visibility follows getPendingLoading, and cancelButton's below follows
            // getPendingMessage; each is GONE unless the value is true.
            payButton.setVisibility(value4 ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0xE0L) != 0) {
            // The overdue info button shows while the installment is overdue.
            LiveData<Boolean> data5 = model != null ? model.getPendingMessage() : null;
            updateLiveDataRegistration(5, data5);
            boolean value5 = ViewDataBinding.safeUnbox(data5 != null ? data5.getValue() : null);
            cancelButton.setVisibility(value5 ? View.VISIBLE : View.GONE);
        }
        // The listeners depend only on the model reference, so they are rebuilt on a new state or
        // full invalidation (0xC0), not on single LiveData changes.
        if ((dirty & 0xC0L) != 0) {
            // The row opens the credit's details; pay starts the installment payment; the other
            // button asks for the overdue info.
            getRoot().setOnClickListener(v -> {
                if (model != null) {
                    // A root tap calls dismissPendingCredit, payButton calls dismissRejectedCredit
                    // and cancelButton calls retryPendingCredit.
                    model.dismissPendingCredit();
                }
            });
            payButton.setOnClickListener(v -> {
                if (model != null) {
                    model.dismissRejectedCredit();
                }
            });
            cancelButton.setOnClickListener(v -> {
                if (model != null) {
                    model.retryPendingCredit();
                }
            });
        }
    }
}
