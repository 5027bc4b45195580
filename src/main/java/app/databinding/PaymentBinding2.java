/*
 * Concrete binding for a card panel with three text views and one action button inside a
 * ConstraintLayout root, driven by a BaseCardViewModel and an enabled flag. The dirty-flag word
 * uses bit 1 for a change in the model's card-status LiveData, bit 2 for setEnabled, bit 4 for
 * setModel and bit 8 for a full invalidate. executeBindings re-registers and reads the card-status
 * LiveData to enable the button, and it shows or hides the root from enabled. It also attaches the
 * click callback, which asks the model to show progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.cards.virtual.BaseCardViewModel;
import app.support2.LottieAndCacheHelper;

import com.galnobex.R;

public final class PaymentBinding2 extends EmptyCardState implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final ClickHandler mcallback2;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three text views carry no bindings; they get slots 2 to 4, next to the button in
        // slot 1.
        sViewsWithIds.put(R.id.tvPaySecurelyOnline, 2);
        sViewsWithIds.put(R.id.tvManageYourCard, 3);
        sViewsWithIds.put(R.id.tvFees, 4);
    }

    public PaymentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PaymentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        Button button = (Button) bindings[1];
        TextView fees = (TextView) bindings[4];
        TextView manageYourCard = (TextView) bindings[3];
        TextView paySecurelyOnline = (TextView) bindings[2];
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Click events reach onClick through this ClickHandler, built with source id 1.
        this.mcallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone marks a full rebind; every mask in executeBindings includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCardStatusLiveData((LiveData) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeModelCardStatusLiveData(LiveData input, int fieldId) {
        // Only whole-value changes, field id 0, mark the binding dirty; other ids are ignored and
        // reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setModel(BaseCardViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // read value
        boolean enabled = this.enabled;

        BaseCardViewModel model = this.model;
        boolean modelCardStatusEnabled = false;

        // Mask 13 is bits 1, 4 and 8, so a status emission, a new model or a full rebind all
        // re-read the status.
        if ((dirtyFlags & 13) != 0) {
            LiveData cardStatusLiveData = null;
            if (model != null) {
                cardStatusLiveData = model.getCardStatusLiveData();
            }
            // Moves the observer in slot 0 to the current LiveData, so later emissions come back
            // through onFieldChange as bit 1.
            updateLiveDataRegistration(0, cardStatusLiveData);
            Boolean cardStatus = cardStatusLiveData != null ? (Boolean) cardStatusLiveData.getValue() : null;
            // safeUnbox turns a null status, as when the model or its LiveData is null, into
            // false, which disables the button.
            modelCardStatusEnabled = ViewDataBinding.safeUnbox(cardStatus);
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener is only attached on a full rebind; setModel and setEnabled leave it in
            // place.
            this.button.setOnClickListener(this.mcallback2);
        }
        if ((dirtyFlags & 13) != 0) {
            this.button.setEnabled(modelCardStatusEnabled);
        }
        // Mask 10 is bits 2 and 8, so only setEnabled or a full rebind changes the root's
        // visibility.
        if ((dirtyFlags & 10) != 0) {
            this.mboundView0.setVisibility(LottieAndCacheHelper.toVisibility(enabled));
        }
    }

    @Override
    public final void onClick(int sourceId) {
        BaseCardViewModel model = this.model;
        // Passes only when a model is set; sourceId is ignored because this binding has one
        // clickable view.
        if ((model != null ? 1 : null) != null) {
            model.showProgress();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
