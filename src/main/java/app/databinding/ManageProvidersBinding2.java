/*
 * Keeps the manage-providers screen in step with its view model: three Boolean LiveData values
 * drive the pay button's enabled state, the content container's visibility and its loading
 * indicator. Each LiveData is registered under its own index, onFieldChange() turns a change into
 * a dirty bit, and executeBindings() updates only the views whose mask holds a set bit. A new view
 * model or a full invalidate sets a bit shared by all masks, so every value is reread and
 * re-registered. A pay-button click reads the same view model, logs an analytics event and passes
 * the payment payload to the view model's pay-all events.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsEvent2;
import analytics4.LogFactory;
import app.support2.LottieAndCacheHelper;
import app.landetro.PayVelreNixStartedAnalytics;
import callback.ClickHandler;
import kotlin.collections.CollectionsKt;
import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import com.galnobex.domain.money.Money;
import com.galnobex.utility_bills.domain.model.UtilityBillInvoice;
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription;
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixViewModel;
import tuples.Quadruple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Binds the manage-providers screen to MyVelreNixViewModel and also handles btnPrimary clicks
 * through clickHandler.
 */
public final class ManageProvidersBinding2 extends MyVelreNixBinding implements ClickHandler.ClickCallback {
    /**
     * Only the toolbar and the recycler are mapped by id, to slots 3 and 4; the layout, container
     * and button in slots 0 to 2 are not mapped by id here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1, 2 and 4 mark changes of the balance, bills and loading LiveData, 8 a new view
     * model, 16 a full invalidate; the initial -1 is replaced by 16 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final Button btnPrimary;
    public final ClickHandler clickHandler;

    static {
        SparseIntArray sparseIntArray =  new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rvAllAddedProviders, 4);
    }

    public ManageProvidersBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ManageProvidersBinding2(DataBindingComponent bindingComponent, View root, Object[] co) {
        // Slot order fixes the casts: 0 is the root layout, 1 the content container, 3 the toolbar
        // and 4 the recycler, while slot 2 is the button kept in this class.
        super(bindingComponent, root, (ContentLoadingContainer) co[1], (ConstraintLayout) co[0],
                (RecyclerView) co[4], (Toolbar) co[3]);
        this.container.setTag(null);
        this.layout.setTag(null);
        Button btnPrimary = (Button) co[2];
        this.btnPrimary = btnPrimary;
        btnPrimary.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The only click source, so onClick does not inspect sourceId.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask in executeBindings(), so this single bit refreshes all three states and sets
            // the click listener.
            this.dirtyFlags = 16;
        }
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
        // Each input is checked in turn; if the view model, its subscriptions, the total or the
        // fee is null, the click does nothing.
        MyVelreNixViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            List subscriptions = viewModel.getSubscriptions();
            if (subscriptions != null) {
                Money totalAmount = viewModel.getTotalAmount().getValue();
                if (totalAmount != null) {
                    Money feeAmount = viewModel.feeAmount;
                    if (feeAmount != null) {
                        Iterable iterable = (Iterable) subscriptions;
                        // Capacity is the subscription count when the input is a Collection,
                        // otherwise 10.
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (UtilityBillSubscription subscription : (Iterable<UtilityBillSubscription>) iterable) {
                            list.add(subscription.getOutstandingInvoices());
                        }
                        // Joins the outstanding invoices of all subscriptions into one list
                        Iterator iterator = list.iterator();
                        // Requires at least one subscription; an empty list throws here instead of
                        // publishing anything.
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        Object accumulator = iterator.next();
                        while (iterator.hasNext()) {
                            List invoices = (List) iterator.next();
                            // Each step concatenates into a new list, keeping subscription order:
                            // lists of 2 and 1 invoices give one list of 3.
                            accumulator = CollectionsKt.plus((Collection) (List) accumulator, (Iterable) invoices);
                        }
                        List allInvoices = (List) accumulator;
                        int size = allInvoices.size();
                        String quantityString;
                        // For 3 invoices the label is the plural count string formatted with 3;
                        // for exactly one it is that invoice's number. With no invoices at all,
                        // first() throws NoSuchElementException.
                        if (size > 1) {
                            Object[] formatArgs = {size};
                            quantityString = viewModel.getResourceManager().getQuantityString(
                                    R.plurals.utility_bills_authorize_payment_bills_count, size, formatArgs);
                        } else {
                            quantityString = ((UtilityBillInvoice) CollectionsKt.first(allInvoices)).getNumber();
                        }
                        // The start event is logged first, then total, fee, subscriptions and
                        // label go out together as one payload.
                        AnalyticsEvent2 event = LogFactory.setLog(PayVelreNixStartedAnalytics.INSTANCE);
                        viewModel.analyticsLogger.log(event);
                        Quadruple<Money, Money, List<UtilityBillSubscription>, String> payload = new Quadruple<>(
                                totalAmount, feeAmount, subscriptions, quantityString);
                        viewModel.getPayAllEventsLive().setValue(payload);
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are updated sets bits for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyVelreNixViewModel viewModel = this.viewModel;
        boolean payButtonEnabled;
        boolean contentVisible;
        boolean loading;
        // 0x1f is the union of all bits; when none is set, all three values default to false and
        // no view is touched below.
        if ((0x1fL & localDirtyFlags) != 0L) {
            // 0x19 is 16, 8 and 1: a full invalidate, a new view model or a balance change. For
            // example, flags 0x1 after a balance change match only this mask, so only the button's
            // enabled state is redone.
            if ((localDirtyFlags & 0x19L) != 0L) {
                LiveData payButtonEnabledData;
                if (viewModel != null) {
                    payButtonEnabledData = viewModel.getHasOutstandingBalance();
                } else {
                    payButtonEnabledData = null;
                }
                // The index must match the case in onFieldChange() that sets bit 1.
                updateLiveDataRegistration(0, payButtonEnabledData);
                // safeUnbox turns a missing value into false, so a null view model or unset
                // LiveData disables the button.
                payButtonEnabled = ViewDataBinding.safeUnbox(
                        payButtonEnabledData != null ? (Boolean) payButtonEnabledData.getValue() : null);
            } else {
                payButtonEnabled = false;
            }
            if ((localDirtyFlags & 0x1aL) != 0L) {
                LiveData contentVisibleData;
                if (viewModel != null) {
                    contentVisibleData = viewModel.getHasBillsState();
                } else {
                    contentVisibleData = null;
                }
                // Registering under index 1 ties later changes to bit 2 in onFieldChange();
                // passing null drops the old registration.
                updateLiveDataRegistration(1, contentVisibleData);
                contentVisible = ViewDataBinding.safeUnbox(
                        contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
            } else {
                contentVisible = false;
            }
            if ((localDirtyFlags & 0x1cL) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoadingState();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(2, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }
        } else {
            loading = false;
            payButtonEnabled = false;
            contentVisible = false;
        }
        if ((0x1aL & localDirtyFlags) != 0L) {
            this.container.setVisibility(LottieAndCacheHelper.toVisibility(contentVisible));
        }
        if ((0x1cL & localDirtyFlags) != 0L) {
            this.container.setLoading(loading);
        }
        if ((localDirtyFlags & 0x19L) != 0L) {
            this.btnPrimary.setEnabled(payButtonEnabled);
        }
        // The click handler never changes, so it is attached only on a full invalidate, not on a
        // view model or LiveData change.
        if ((localDirtyFlags & 0x10L) != 0L) {
            this.btnPrimary.setOnClickListener(this.clickHandler);
        }
    }

    @Override // app.databinding.MyVelreNixBinding
    public final void setViewModel(MyVelreNixViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in all three masks, so a new view model causes every LiveData to be reread
            // and registered against it.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration(); each index accepts only
        // fieldId 0, sets bit 1, 2 or 4 and returns true to request a rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set through ids; the view model arrives only through setViewModel().
        return false;
    }
}
