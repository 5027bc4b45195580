/*
 * Shows a pending authorization from PendingAuthViewModel and sends its two button presses back
 * into the model. executeBindings() observes the merchant name, amount and merchant URL under
 * slots 0 to 2 and writes them into titleText, moneyView and labelText. onFieldChange() and
 * setModel() set the bits that choose which views to rewrite. onClick() with source id 1 passes
 * dismissEvent to ConversionUtils.setUnitValue. With id 2 it posts DialogValues built from a
 * PendingAuthDialogBuilder to dialogEvent. The primary and secondary buttons get handlers built
 * with ids 1 and 2.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.domain.money.Money;
import com.galnobex.phyre_design.view.money.MoneyView;

import callback.ClickHandler;
import dialogs.DialogValues;
import dialogs.DialogValuesKt;
import injection.PendingAuthDialogBuilder;
import injection.PendingAuthViewModel;
import app.livedata.ConversionUtils;

public final class MoneyDetailsBinding extends MoneyActionBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 16, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;
    public final TextView labelText;
    public final ClickHandler firstButtonHandler;
    public final ClickHandler secondButtonHandler;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 6);
    }

    public MoneyDetailsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // 7 is the array size, indices 0 to 6. The toolbar comes from viewIdToIndex at index 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdToIndex));
    }

    // Views are mapped from the layout before they are handed to the superclass.
    private MoneyDetailsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[4], (Button) bindings[5], (MoneyView) bindings[1], (TextView) bindings[2]);
        // The toolbar is only cast, and no field keeps it.
        Toolbar toolbar = (Toolbar) bindings[6];
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // labelText is held here rather than in the superclass, which receives the other four
        // views.
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.moneyView.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 are the two values onClick() branches on. Any other id does nothing.
        this.firstButtonHandler = new ClickHandler(this, 1);
        this.secondButtonHandler = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String str;
        String str2;
        Money money;
        LiveData liveData;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PendingAuthViewModel pendingAuthViewModel = this.model;
        // 31 is bits 0 to 4. Each field mask adds 8 from setModel() and 16 from invalidateAll(),
        // for example 25 = 16 + 8 + 1 for the merchant name.
        if ((dirty & 31) != 0) {
            if ((dirty & 25) != 0) {
                if (pendingAuthViewModel != null) {
                    liveData = pendingAuthViewModel.getMerchantName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    str = (String) liveData.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((dirty & 26) != 0) {
                if (pendingAuthViewModel != null) {
                    liveData = pendingAuthViewModel.getAmount();
                } else {
                    liveData = null;
                }
                // Slot 1 matches bit 2 in onFieldChange() and mask 26. A null model registers
                // null, which stops observing any previous amount LiveData.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    money = (Money) liveData.getValue();
                } else {
                    money = null;
                }
            } else {
                money = null;
            }
            if ((dirty & 28) != 0) {
                if (pendingAuthViewModel != null) {
                    liveData = pendingAuthViewModel.getMerchantUrl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    str2 = (String) liveData.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
        } else {
            str = null;
            str2 = null;
            money = null;
        }
        // Listeners are attached only on the initial full rebind.
        if ((dirty & 16) != 0) {
            this.primaryButton.setOnClickListener(this.firstButtonHandler);
            this.secondaryButton.setOnClickListener(this.secondButtonHandler);
        }
        if ((dirty & 28) != 0) {
            // The merchant URL from slot 2 fills labelText, and the merchant name fills titleText
            // below.
            TextViewBindingAdapter.setText(this.labelText, str2);
        }
        if ((dirty & 26) != 0) {
            this.moneyView.setMoney(money);
        }
        if ((dirty & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment clears pending field bits, but 16 alone passes masks 25, 26 and 28, so
            // every view is rewritten.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot n sets bit 1 << n. A LiveData change arrives with fieldId 0, so any other id is
        // ignored.
        if (localFieldId == 0) {
            LiveData liveData = (LiveData) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            LiveData liveData = (LiveData) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        // Slots above 2 are not observed here and return false.
        if (localFieldId != 2) {
            return false;
        }
        LiveData liveData2 = (LiveData) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setModel(PendingAuthViewModel pendingAuthViewModel) {
        this.model = pendingAuthViewModel;
        synchronized (this) {
            // Bit 8 re-reads all three values but skips the bit 16 branch, so click listeners are
            // not attached again.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                PendingAuthViewModel pendingAuthViewModel = this.model;
                if (pendingAuthViewModel != null) {
                    // A click with no model set does nothing. Otherwise the dialog values are
                    // built around the current model and posted with setValue.
                    DialogValues dialogValues = DialogValuesKt.dialogValues(new PendingAuthDialogBuilder(pendingAuthViewModel));
                    pendingAuthViewModel.dialogEvent.setValue(dialogValues);
                    return;
                }
                return;
            }
            return;
        }
        PendingAuthViewModel pendingAuthViewModel2 = this.model;
        if (pendingAuthViewModel2 != null) {
            // Source id 1 needs only a model. Its dismissEvent is handed to
            // ConversionUtils.setUnitValue.
            ConversionUtils.setUnitValue(pendingAuthViewModel2.dismissEvent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id. The model is set only through setModel().
        return false;
    }
}
