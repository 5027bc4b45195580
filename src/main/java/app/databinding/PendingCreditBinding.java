/*
 * Binds a pending-credit card to a PendingCreditViewModel. executeBindings() reads the
 * errorMessage, pendingLoading and pendingMessage LiveData and writes them to the subtitle, the
 * action button's visibility and the title. Flags come in through onFieldChange(), setViewModel()
 * and invalidateAll(). Each pass takes a snapshot of them, clears them under the lock and updates
 * only the views whose masks match. Taps on the divider and the action button return through
 * onSignClick() with ids 1 and 2. They act on the current view model and do nothing when none is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import analytics3.AnalyticsEvent2;
import app.binding.BindingAdapters;
import app.click.ClickHandler;
import app.credit.analytics.AnalyticsDefaultLogKt;
import app.support2.LottieAndCacheHelper;
import analytics4.LogFactory;
import com.google.android.material.button.MaterialButton;
import com.galnobex.R;
import com.galnobex.credits.domain.PendingCredit;
import credit.ui.PendingCreditViewModel;

public final class PendingCreditBinding extends ActionButtonBinding implements ClickHandler.ClickCallback {

    /**
     * Bit 1 is errorMessage, 2 is pendingLoading and 4 is pendingMessage. Bit 8 means the view
     * model was replaced and bit 16 a full rebind from invalidateAll().
     */
    public long dirtyFlags;
    /**
     * Mapped from slot 1. It is made clickable through signListener on a full rebind.
     */
    public final View divider;
    public final ClickHandler contractListener;
    public final ClickHandler signListener;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.glStart, 5);
        sparseIntArray.put(R.id.glEnd, 6);
        sparseIntArray.put(R.id.ivIcon, 7);
        sparseIntArray.put(R.id.ivArrow, 8);
    }

    public PendingCreditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The nine slots are the root CardView at 0, four bound views at 1-4 and the four
        // viewIdMap ids at 5-8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private PendingCreditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 4 is the action button, slot 3 the title and slot 2 the subtitle. Slots 5 to 8 are
        // only located, not passed on.
        super(bindingComponent, view, (MaterialButton) objArr[4], (TextView) objArr[3], (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((CardView) objArr[0]).setTag(null);
        View dividerView = (View) objArr[1];
        this.divider = dividerView;
        dividerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is attached to the divider and id 2 to btnAction, both in executeBindings(). onSignClick switches
        // on these ids.
        this.signListener = new ClickHandler(this, 1);
        this.contractListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void onSignClick(int sourceId) {
        // Id 1 forwards the pending credit to the item-result listener. Id 2 logs an analytics
        // event and posts the e-sign URL. Any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                PendingCreditViewModel pendingCreditViewModel = this.viewModel;
                if (pendingCreditViewModel != null) {
                    AnalyticsEvent2 namedLog = LogFactory.namedLog("Credit Application Sign Contract Tapped", AnalyticsDefaultLogKt.getAnalyticsDefaultLog());
                    pendingCreditViewModel.getPhyreAnalyticsLogger().log(namedLog);
                    PendingCredit pendingCredit = pendingCreditViewModel.getPendingCredit();
                    // With no pending credit, null is still posted, and the analytics event has
                    // already been logged.
                    pendingCreditViewModel.getPendingEvents().setValue(pendingCredit != null ? pendingCredit.getESignURL() : null);
                }
            }
            return;
        }
        PendingCreditViewModel pendingCreditViewModel2 = this.viewModel;
        if (pendingCreditViewModel2 != null) {
            PendingCredit pendingCredit = pendingCreditViewModel2.getPendingCredit();
            // Unlike id 2, id 1 does nothing when the view model has no pending credit.
            if (pendingCredit != null) {
                pendingCreditViewModel2.getCreditItemResultListener().onCreditItemSelected(pendingCredit);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        String errorText;
        boolean loadingValue;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Reading and clearing in one locked block keeps any flag set during the pass for the
            // next one.
            this.dirtyFlags = 0L;
        }
        PendingCreditViewModel pendingCreditViewModel = this.viewModel;
        String pendingText = null;
        // 31 is the OR of all five bits. Each inner mask adds 8 and 16 to its own data bit. For
        // example, 25 = 16 + 8 + 1, so errorMessage is re-read on its own change, on a new view
        // model or on a full rebind.
        if ((dirty & 31) != 0) {
            if ((dirty & 25) != 0) {
                // A null view model registers null at index 0, which drops the observer on the
                // previous model's LiveData and leaves errorText null.
                LiveData errorMessage = pendingCreditViewModel != null ? pendingCreditViewModel.getErrorMessage() : null;
                updateLiveDataRegistration(0, errorMessage);
                errorText = errorMessage != null ? (String) errorMessage.getValue() : null;
            } else {
                errorText = null;
            }
            if ((dirty & 26) != 0) {
                LiveData pendingLoading = pendingCreditViewModel != null ? pendingCreditViewModel.getPendingLoading() : null;
                updateLiveDataRegistration(1, pendingLoading);
                // safeUnbox maps a missing Boolean to false, and that value is passed to
                // toVisibility.
                loadingValue = ViewDataBinding.safeUnbox(pendingLoading != null ? (Boolean) pendingLoading.getValue() : null);
            } else {
                loadingValue = false;
            }
            if ((dirty & 28) != 0) {
                LiveData pendingMessage = pendingCreditViewModel != null ? pendingCreditViewModel.getPendingMessage() : null;
                updateLiveDataRegistration(2, pendingMessage);
                if (pendingMessage != null) {
                    pendingText = (String) pendingMessage.getValue();
                }
            }
        } else {
            errorText = null;
            loadingValue = false;
        }
        if ((dirty & 26) != 0) {
            this.button.setVisibility(LottieAndCacheHelper.toVisibility(loadingValue));
        }
        // Only bit 16 opens this block, so the button text and both listeners are set after
        // invalidateAll() and not again on data changes or a new view model.
        if ((dirty & 16) != 0) {
            this.button.setOnClickListener(this.contractListener);
            MaterialButton materialButton = this.button;
            BindingAdapters.setText(materialButton, materialButton.getResources().getString(R.string.credit_limit_credits_pending_signature_action_sign));
            this.divider.setOnClickListener(this.signListener);
        }
        if ((dirty & 28) != 0) {
            // pendingText stays null unless bit 4, 8 or 16 was set. This setter uses the same 28
            // guard, so it never writes a value that was not just read.
            BindingAdapters.setText(this.titleText, pendingText);
        }
        if ((dirty & 25) != 0) {
            BindingAdapters.setText(this.subtitleText, errorText);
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
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Observer index N with fieldId 0 sets bit 1 << N for N = 0, 1 or 2. Anything else returns
        // false.
        if (index == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (index == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (index != 2) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setViewModel(PendingCreditViewModel pendingCreditViewModel) {
        // Bit 8 is part of masks 25, 26 and 28, so the next pass re-reads and re-registers all
        // three LiveData on the new model.
        this.viewModel = pendingCreditViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. setViewModel() is the only way to supply the view model.
        return false;
    }
}
