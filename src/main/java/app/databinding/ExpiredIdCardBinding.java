/*
 * Binds a layout that has a toolbar and an action button: the button gets a ClickHandler, and a
 * click passes the current CreditLimitState's state to ConversionUtils.setUnitValue. Dirty bit 1
 * marks a new view model and bit 2 a full rebind. executeBindings acts only on bit 2, so the
 * listener is wired on the first pass, and setting a view model changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

import app.livedata.ConversionUtils;
import callback.ClickHandler;
import creditlimit2.CreditLimitState;

public final class ExpiredIdCardBinding extends ToolbarButtonBinding2 implements ClickHandler.Listener {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1;
    public final ClickHandler clickListener;

    @Override
    public final void executeBindings() {
        long j;
        // Reads and clears the flags under the same lock the setters use, so a change that arrives
        // during a pass is kept for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.tvExpiredIdCardTitle, 3);
        VIEWS_WITH_IDS.put(R.id.tvExpiredIdCardSubtitle, 4);
        VIEWS_WITH_IDS.put(R.id.ivVerification, 5);
    }

    public ExpiredIdCardBinding(androidx.databinding.DataBindingComponent eVar, View view) {
        // mapBindings fills 6 slots: 0 is the root layout, 1 the action button, and 2 to 5 the
        // views keyed in VIEWS_WITH_IDS; only slots 0 to 2 are kept.
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 6, null, VIEWS_WITH_IDS));
    }

    private ExpiredIdCardBinding(androidx.databinding.DataBindingComponent eVar, View view, Object[] objArr) {
        super(eVar, view, (Button) objArr[1], (Toolbar) objArr[2]);
        this.actionButton.setTag((String) null);
        ((ConstraintLayout) objArr[0]).setTag((String) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before invalidateAll() so the listener exists by the first bind pass.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(CreditLimitState creditLimitState) {
        this.viewModel = creditLimitState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // The handler's id argument is ignored; with no view model set, a click does nothing.
        CreditLimitState creditLimitState = this.viewModel;
        boolean z = false;
        if (creditLimitState != null) {
            z = true;
        }
        if (z) {
            ConversionUtils.setUnitValue(creditLimitState.getState());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
