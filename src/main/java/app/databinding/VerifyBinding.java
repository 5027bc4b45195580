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

/**
 * Binds the messages LiveData of a BankTransferViewModel to titleText. The button and toolbar are
 * only passed on to the superclass.
 */
public final class VerifyBinding extends ButtonToolbarBinding {

    /**
     * Bit 1 means messages changed, bit 2 means the view model was replaced, and bit 4 means a
     * full rebind was requested by j(). Every read and write holds the instance lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.btnVerify, 3);
    }

    public VerifyBinding(androidx.databinding.e_2 bindingComponent, View view) {
        Object[] objArr = ViewDataBinding.l(bindingComponent, view, 4, null, viewIdMap);
        super(bindingComponent, view, (Button) objArr[3], (Toolbar) objArr[2], (TextView) objArr[1]);
        // This value is overwritten by j() at the end of the constructor, which leaves only bit 4.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public void e() {
        String message;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BankTransferViewModel bankTransferViewModel = this.viewModel;
        // 7 = 1|2|4, so any of the three causes re-reads messages.
        long changed = dirty & 7;
        if (changed != 0) {
            // With no view model, null still reaches t(0, ...) and the title gets null text.
            LiveData liveData = bankTransferViewModel != null ? bankTransferViewModel.messages : null;
            t(0, liveData);
            String value = null;
            if (liveData != null) {
                value = (String) liveData.d();
            }
            message = value;
        } else {
            message = null;
        }
        if (changed != 0) {
            BindingAdapters.setText(this.titleText, message);
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void j() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        p();
    }

    @Override
    public boolean n(int index, int fieldId, Object object) {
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
        this.viewModel = bankTransferViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        l0(55);
        p();
    }

}
