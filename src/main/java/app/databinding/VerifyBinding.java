/*
 * Shows a BankTransferViewModel's message LiveData in the title text, next to a verify button and
 * a toolbar. executeBindings() re-reads and re-registers that LiveData whenever any of its three
 * flag bits is set, then writes the string to titleText. Message changes arrive as
 * onFieldChange(0, ..., 0), while setViewModel() and invalidateAll() mark the other bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import app.kyc.banktransfer.BankTransferViewModel;
import com.galnobex.R;

public final class VerifyBinding extends ButtonToolbarBinding {

    /**
     * Bit 1 means messages changed, bit 2 means the view model was replaced, and bit 4 means a
     * full rebind was requested by invalidateAll(). Every read and write holds the instance lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.btnVerify, 3);
    }

    public VerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private VerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 3 is the verify button, slot 2 the toolbar and slot 1 the title text. Slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, view, (Button) objArr[3], (Toolbar) objArr[2], (TextView) objArr[1]);
        // This value is overwritten by invalidateAll() at the end of the constructor, which leaves only bit 4.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String message;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BankTransferViewModel bankTransferViewModel = this.viewModel;
        // Masking with 7 takes all three bits. For example, a message change alone gives dirty = 1
        // and changed = 1, so the title is rewritten.
        long changed = dirty & 7;
        if (changed != 0) {
            // With no view model, null still reaches updateLiveDataRegistration(0, ...) and the title gets null text.
            LiveData liveData = bankTransferViewModel != null ? bankTransferViewModel.getMessage() : null;
            updateLiveDataRegistration(0, liveData);
            String value = null;
            if (liveData != null) {
                value = (String) liveData.getValue();
            }
            message = value;
        } else {
            message = null;
        }
        if (changed != 0) {
            // Uses the same guard as the read above, so message is written only when it was just
            // read.
            BindingAdapters.setText(this.titleText, message);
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
            // The flags are assigned rather than ORed. Bit 4 alone is enough because it is within
            // the 7 mask.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Only index 0 with fieldId 0 marks bit 1. Other calls return false, so no rebind follows.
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
    public void setViewModel(BankTransferViewModel bankTransferViewModel) {
        // The field is set before bit 2, so the next pass reads the new model's message and moves
        // the index 0 observer onto it.
        this.viewModel = bankTransferViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model can only be given through setViewModel().
        return false;
    }
}
