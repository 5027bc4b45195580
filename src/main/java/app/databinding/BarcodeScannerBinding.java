/*
 * Binds a camera screen layout to a CaptureCardViewModel. The check box mirrors the view model's
 * isLoading() LiveData in both directions, and clicks on the image view go to onClick.
 * setViewModel, onFieldChange and invalidateAll only set bits in dirtyFlags. executeBindings later
 * reads and clears those bits and updates just the views they cover: bit 1 is the observed
 * LiveData, bit 2 the view model reference and bit 4 the listener setup. setVariable accepts
 * nothing, so a model can only be supplied through setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.fragment2.CaptureCardViewModel;
import app.livedata.ConversionUtils;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import com.otaliastudios.cameraview.CameraView;
import com.galnobex.R;

public final class BarcodeScannerBinding extends CameraBinding2 implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; these four views get
     * indices 3 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ClickHandler clickCallback;

    /**
     * Inverse-binding listener installed on the check box so that user toggles are written back
     * into the view model.
     */
    public final TorchCheckListener torchCheckedAttrChanged = new TorchCheckListener();

    // Pending binding updates; -1 marks everything as dirty.
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.camera_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_scan_barcode, 5);
        sViewsWithIds.put(R.id.scan_barcode_graphic, 6);
    }

    public BarcodeScannerBinding(DataBindingComponent bindingComponent, View view) {
        // Allocates seven binding slots, indices 0 through 6, which covers the highest index the
        // private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private BarcodeScannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CameraView) bindings[3], (CheckBox) bindings[1], (ImageView) bindings[2], (Toolbar) bindings[4]);
        ImageView scanBarcodeGraphic = (ImageView) bindings[6];
        TextView scanBarcodeText = (TextView) bindings[5];
        // Clears the tags on the bound views once their bindings have been mapped.
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so data binding lookups on that view return it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 comes back to onClick, which ignores it because only the image view uses
        // this handler.
        this.clickCallback = new ClickHandler(this, 1);
        // Sets dirty bit 4 and requests a rebind, so the first executeBindings installs the
        // listeners and also sets the check box state.
        invalidateAll();
    }

    // Marks the view model's torch state as dirty when it changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData this binding registers in executeBindings, so any other slot
        // is ignored.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData<?> torchOn = (MutableLiveData<?>) object;
        // Only field id 0 is handled; any other id returns false and leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(CaptureCardViewModel captureCardViewModel) {
        // Stored before the dirty bit is set so the rebind reads from the new model;
        // notifyPropertyChanged(55) informs this binding's property observers with id 55.
        this.mViewModel = captureCardViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        CaptureCardViewModel model = this.mViewModel;
        boolean hasModel = model != null;
        // Without a bound model the click does nothing; otherwise the model's pending events go to
        // ConversionUtils.setUnitValue.
        if (hasModel) {
            ConversionUtils.setUnitValue(model.getPendingEvents());
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and reset happen under the lock, so a change that arrives during binding sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptureCardViewModel model = this.mViewModel;
        // Any of bits 1, 2 or 4 means the check box value must be read again. For example, after
        // setViewModel the flags are 2, and 7 & 2 = 2, so isLoading() is re-read.
        long modelFlags = 7L & flags;
        boolean torchChecked = false;
        if (modelFlags != 0) {
            LiveData torchOn;
            if (model != null) {
                torchOn = model.isLoading();
            } else {
                torchOn = null;
            }
            // Moves the slot-0 observer to the current LiveData, or drops it when there is no
            // model, so later value changes reach onFieldChange.
            updateLiveDataRegistration(0, torchOn);
            // safeUnbox turns a null LiveData or a null value into false, so a missing model
            // leaves the box unchecked.
            torchChecked = ViewDataBinding.safeUnbox(torchOn != null ? (Boolean) torchOn.getValue() : null);
        }
        if (modelFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, torchChecked);
        }
        // Bit 4 is set only by invalidateAll, so the listeners are installed once per full
        // invalidation and not on every value change.
        if ((flags & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.torchCheckedAttrChanged);
            this.imageView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 field initializer with 4. Because 7 & 4 is non-zero, the check box
            // value is refreshed as well.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public class TorchCheckListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            // The new state is written into isLoading(), and that change returns through
            // onFieldChange. CompoundButtonBindingAdapter.setChecked skips an unchanged value, so
            // the round trip does not toggle the box again.
            boolean isChecked = BarcodeScannerBinding.this.checkBox.isChecked();
            CaptureCardViewModel captureCardViewModel = BarcodeScannerBinding.this.mViewModel;
            if (captureCardViewModel != null) {
                MutableLiveData<Boolean> torchOn = captureCardViewModel.isLoading();
                if (torchOn != null) {
                    torchOn.setValue(Boolean.valueOf(isChecked));
                }
            }
        }

        private TorchCheckListener() {
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id.
        return false;
    }
}
