/*
 * Binds a PromoCodeRedeemedViewModel to a success screen. The model's title LiveData fills
 * titleView, and a button click passes the model's finish event to ConversionUtils.setUnitValue.
 * Bit 1 tracks the title LiveData, bit 2 the view model and bit 4 the one-time setup. Setters and
 * the LiveData callback set bits, and executeBindings applies and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;

import callback.ClickHandler;
import app.livedata.ConversionUtils;
import promocode2.PromoCodeRedeemedViewModel;

public final class BonusSuccessBinding extends ButtonToolbarBinding2 implements ClickHandler.ClickCallback {
    /**
     * Views without binding expressions are found by id rather than by tag; each value is the slot
     * the view fills in the bindings array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ClickHandler clickListener;

    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.tvBonusSubtitle, 4);
        VIEW_IDS.put(R.id.ivSuccess, 5);
    }

    public BonusSuccessBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0, the two bound views at 1 and 2, and the id-mapped views at 3
        // to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private BonusSuccessBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (Button) bindings[2],
                (Toolbar) bindings[3],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        PromoCodeRedeemedViewModel viewModel = this.viewModel;
        // The model is read at click time, so a click before setViewModel does nothing.
        if (viewModel != null) {
            ConversionUtils.setUnitValue(viewModel.getFinishEvent());
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PromoCodeRedeemedViewModel viewModel = this.viewModel;
        String titleText = null;
        // 7 covers the title, model and setup bits, so any of them re-reads the title. With a null
        // model, the registration on slot 0 is dropped and titleView is set to null.
        if ((7L & flags) != 0L) {
            LiveData title;
            if (viewModel != null) {
                title = viewModel.getTitle();
            } else {
                title = null;
            }
            updateLiveDataRegistration(0, title);
            if (title != null) {
                titleText = (String) title.getValue();
            }
        }
        // The listener is attached on the setup pass only.
        if ((flags & 4L) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((7L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Only the title LiveData on slot 0 is observed; fieldId 0 sets bit 1 and returns
                // true so a rebind follows.
                if (fieldId != 0) return false;
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(PromoCodeRedeemedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
