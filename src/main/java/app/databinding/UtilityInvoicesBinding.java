/*
 * Data binding for the utility invoices screen: a provider header with avatar, title and customer
 * text, an invoice list, fee and due-date lines, three loading placeholders and a pay-all button.
 * executeBindings reads up to ten LiveData values from the DisplayUtilityInvoicesViewModel,
 * registers an observer on each in slots 0 to 9 and writes the values to the views. A value change
 * returns through onFieldChange, which sets that slot's bit and triggers a pass that touches only
 * the views fed by that slot. Pressing the button runs onClick, which logs an analytics event and
 * publishes an amount, fee and description triple for payment confirmation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsEvent2;
import analytics4.LogFactory;
import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;
import app.landetro.PayVelreNixStartedAnalytics;
import callback.ClickHandler;
import kotlin.collections.CollectionsKt;
import kotlin.Triple;
import androidx.core.content.ContextCompat;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import com.galnobex.domain.money.Money;
import com.galnobex.utility_bills.domain.model.UtilityBillInvoice;
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription;
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class UtilityInvoicesBinding extends DisplayUtilityInvoicesBinding implements ClickHandler.ClickCallback {
    /**
     * Used only by the action button; it forwards clicks to onClick with source id 1.
     */
    public final ClickHandler clickListener;
    /**
     * Bits 0x1 to 0x200 mark slots 0 to 9, 0x400 marks a new view model and 0x800 marks the
     * initial pass.
     */
    public long mDirtyFlags;
    public final TextView titleView;
    public final LinearLayout loadingFrame;
    /**
     * The three placeholders are always switched together from the canPay value.
     */
    public final ContentLoadingContainer firstLoader;
    public final ContentLoadingContainer secondLoader;
    public final ContentLoadingContainer thirdLoader;
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Only the toolbar is found by id; every other view comes from its tagged slot, giving 15
        // slots in all.
        sViewIds.put(R.id.toolbar, 14);
    }

    public UtilityInvoicesBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, UtilityInvoicesBinding.sViewIds));
    }

    private UtilityInvoicesBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot order for the super call: button 13, empty image 10, avatar 2, list 12, toolbar 14,
        // then the four texts at 11, 8, 9 and 7.
        super(bindingComponent, view, (Button)array[13], (ImageView)array[10], (CircleImageView)array[2], (RecyclerView)array[12], (Toolbar)array[14], (TextView)array[11], (TextView)array[8], (TextView)array[9], (TextView)array[7]);
        // The -1 is overwritten by invalidateAll's 0x800 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object)null);
        this.emptyImage.setTag((Object)null);
        this.avatar.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        (this.titleView = (TextView)array[1]).setTag((Object)null);
        (this.loadingFrame = (LinearLayout)array[3]).setTag((Object)null);
        (this.firstLoader = (ContentLoadingContainer)array[4]).setTag((Object)null);
        (this.secondLoader = (ContentLoadingContainer)array[5]).setTag((Object)null);
        (this.thirdLoader = (ContentLoadingContainer)array[6]).setTag((Object)null);
        this.invoiceList.setTag((Object)null);
        this.totalText.setTag((Object)null);
        this.dueDateText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.customerText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        // The handler is created before invalidateAll, so the first pass, which attaches the
        // listener on bit 0x800, has a handler to set.
        this.clickListener = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        final DisplayUtilityInvoicesViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            // The event is logged before the totals are checked, so a click is recorded even when
            // the method then returns without publishing anything.
            final AnalyticsEvent2 event = LogFactory.setLog(PayVelreNixStartedAnalytics.INSTANCE);
            mViewModel.analyticsLogger.log(event);
            final Money amountTotal = mViewModel.amountTotal;
            // Without both totals there is nothing to confirm, so the click ends here.
            if (amountTotal == null) {
                return;
            }
            final Money feeTotal = mViewModel.feeTotal;
            if (feeTotal == null) {
                return;
            }
            final UtilityBillSubscription subscription = mViewModel.subscription;
            List<UtilityBillInvoice> outstandingInvoices;
            int size;
            // A missing subscription or invoice list counts as zero invoices, and zero falls to
            // the single-bill branch below.
            if (subscription != null && (outstandingInvoices = subscription.getOutstandingInvoices()) != null) {
                size = outstandingInvoices.size();
            }
            else {
                size = 0;
            }
            String number;
            // With more than one invoice, the plural string gets the count both as its quantity
            // and as its format argument; for 3 invoices the call is getQuantityString(id, 3, 3).
            if (size > 1) {
                number = mViewModel.getResourceManager().getQuantityString(R.plurals.utility_bills_authorize_payment_bills_count, size, new Object[] { size });
            }
            else {
                // A single bill is described by its own number
                final UtilityBillSubscription subscription2 = mViewModel.subscription;
                // Stays empty when there is no subscription, no invoice list, no first invoice or
                // no number on that invoice.
                number = "";
                if (subscription2 != null) {
                    final List<UtilityBillInvoice> invoices = subscription2.getOutstandingInvoices();
                    if (invoices != null) {
                        final UtilityBillInvoice invoice = CollectionsKt.firstOrNull(invoices);
                        if (invoice != null) {
                            final String invoiceNumber = invoice.getNumber();
                            if (invoiceNumber != null) {
                                number = invoiceNumber;
                            }
                        }
                    }
                }
            }
            // Setting this value hands the confirmation to observers. For two invoices the third
            // element is the plural count text; for one invoice it is that invoice's number.
            mViewModel.mutablePaymentConfirmation.setValue(new Triple<>(amountTotal, feeTotal, number));
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a LiveData change during this
            // pass sets a fresh bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        final DisplayUtilityInvoicesViewModel mViewModel = this.viewModel;
        String displayName = null;
        boolean canPay = false;
        String logoUrl = null;
        String payAllText = null;
        boolean payAllEnabled = false;
        String providerName = null;
        String feeText = null;
        boolean hasFee = false;
        String fields = null;
        boolean isLoading = false;
        boolean notLoading = false;
        // 0xFFF is every bit; when none is set, no LiveData is read and every local keeps its null
        // or false default.
        if ((mDirtyFlags & 0xFFFL) != 0L) {
            // Each mask is the slot's own bit plus 0x400 and 0x800, so that LiveData is read again
            // on its own change, on a new view model or on the first pass. For example, a
            // displayName change sets only 0x1, which passes 0xC01 and no other mask, so only
            // customerText is rewritten.
            if ((mDirtyFlags & 0xC01L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getDisplayName();
                }
                else {
                    data = null;
                }
                // Slot 0's observer is moved to the current LiveData, or cleared when there is no
                // view model, so only the bound view model's data triggers passes.
                this.updateLiveDataRegistration(0, data);
                if (data != null) {
                    displayName = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xC02L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getCanPay();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(1, data);
                // A null LiveData or a null value unboxes to false.
                canPay = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((mDirtyFlags & 0xC04L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getLogoUrl();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(2, data);
                if (data != null) {
                    logoUrl = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xC08L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getPayAllText();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(3, data);
                if (data != null) {
                    payAllText = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xC10L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getPayAllEnabled();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(4, data);
                payAllEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((mDirtyFlags & 0xC20L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getProviderName();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(5, data);
                if (data != null) {
                    providerName = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xC40L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getFeeText();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(6, data);
                if (data != null) {
                    feeText = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xC80L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getHasFee();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(7, data);
                hasFee = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            // Bit 0x100 plus 0xC00 gives 0xD00, the mask for the fields LiveData in slot 8.
            if ((mDirtyFlags & 0xD00L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.getFields();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(8, data);
                if (data != null) {
                    fields = (String) data.getValue();
                }
            }
            if ((mDirtyFlags & 0xE00L) != 0x0L) {
                LiveData data;
                if (mViewModel != null) {
                    data = mViewModel.isLoading();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration(9, data);
                isLoading = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                // notLoading is the negation of isLoading, so the button below gets the opposite
                // input from the empty image and total text.
                notLoading = ViewDataBinding.safeUnbox(!isLoading);
            }
        }
        // payAllEnabled controls both the button's enabled state and the list's visibility.
        if ((mDirtyFlags & 0xC10L) != 0x0L) {
            this.actionButton.setEnabled(payAllEnabled);
            this.invoiceList.setVisibility(LottieAndCacheHelper.toVisibility(payAllEnabled));
        }
        // Only invalidateAll sets 0x800, so the click listener is attached on the first pass and
        // after a full invalidation, not on every data change.
        if ((mDirtyFlags & 0x800L) != 0x0L) {
            this.actionButton.setOnClickListener((View.OnClickListener)this.clickListener);
        }
        if ((mDirtyFlags & 0xC08L) != 0x0L) {
            TextViewBindingAdapter.setText((TextView)this.actionButton, payAllText);
        }
        if ((mDirtyFlags & 0xE00L) != 0x0L) {
            this.actionButton.setVisibility(LottieAndCacheHelper.toVisibility(notLoading));
            this.emptyImage.setVisibility(LottieAndCacheHelper.toVisibility(isLoading));
            this.totalText.setVisibility(LottieAndCacheHelper.toVisibility(isLoading));
        }
        if ((mDirtyFlags & 0xC04L) != 0x0L) {
            final CircleImageView avatar = this.avatar;
            // logoUrl is null when there is no view model or no value, and the placeholder
            // drawable is passed along with it on every load.
            ImageViewExtensionsKt.loadUrl(avatar, logoUrl, ContextCompat.getDrawable(avatar.getContext(), R.drawable.ic_placeholder_icon), false, false);
        }
        if ((mDirtyFlags & 0xC20L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, providerName);
        }
        if ((mDirtyFlags & 0xC02L) != 0x0L) {
            // canPay sets the loading frame's visibility and switches the loading state of all
            // three placeholders.
            this.loadingFrame.setVisibility(LottieAndCacheHelper.toVisibility(canPay));
            this.firstLoader.setLoading(canPay);
            this.secondLoader.setLoading(canPay);
            this.thirdLoader.setLoading(canPay);
        }
        // The fields string from slot 8 goes into dueDateText.
        if ((mDirtyFlags & 0xD00L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dueDateText, fields);
        }
        // statusText takes its text from feeText and its visibility from hasFee, each under its
        // own bit, so either one can change without the other.
        if ((mDirtyFlags & 0xC40L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, feeText);
        }
        if ((mDirtyFlags & 0xC80L) != 0x0L) {
            this.statusText.setVisibility(LottieAndCacheHelper.toVisibility(hasFee));
        }
        if ((mDirtyFlags & 0xC01L) != 0x0L) {
            TextViewBindingAdapter.setText(this.customerText, displayName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x800 lies in every mask in executeBindings, so the first pass reads all ten
            // LiveData and sets every view, including the click listener.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    // Each observed LiveData owns one dirty bit, set only for whole-object changes
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot n maps to bit 1 << n, so slot 8 sets 0x100; any slot above 9 returns false.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(final DisplayUtilityInvoicesViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            // 0x400 is part of every LiveData mask, so the next pass reads and registers all ten
            // LiveData again from the new view model. Because 0x800 is not set, the click listener
            // is not attached again.
            this.mDirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
