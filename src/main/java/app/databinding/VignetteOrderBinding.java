/*
 * Binds the vignette order confirmation screen to a VignetteOrderConfirmationViewModel: the items
 * LiveData fills the details list, the loading LiveData sets both the button's enabled state and
 * the checkbox, and the checkbox writes back into that same LiveData. A button click logs an
 * analytics event for the order and posts a price, description and start date Triple to the
 * model's order total. Dirty bits from observers, setViewModel and invalidateAll choose which
 * views executeBindings refreshes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.ui.customview.details.DetailsListView;
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder;
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrderDetails;

import java.util.List;

import analytics.events.AnalyticsLogger;
import analytics.vignette.VignetteDetailsConfirmationFinished;
import app.support2.LottieAndCacheHelper;
import callback.ClickHandler;
import seldalor.VignetteOrderConfirmationViewModel;

public final class VignetteOrderBinding extends DetailsBinding2 implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Routes the button's click to onClick; attached only on a full invalidate.
     */
    public final ClickHandler mCallback3;
    /**
     * Bits: 1 items, 2 loading, 4 view model replaced, 8 full invalidate.
     */
    public long mDirtyFlags;
    /**
     * Attached to the checkbox in executeBindings when bit 8 is set.
     */
    public final androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged;

    static {
        // Slots: 0 root, 1 detailsList, 2 checkbox (checkBox), 3 button, 4 toolbar, 5
        // tvDeclaration. The array size passed to mapBindings() is 6.
        sViewsWithIds = new SparseIntArray();
        VignetteOrderBinding.sViewsWithIds.put(R.id.toolbar, 4);
        VignetteOrderBinding.sViewsWithIds.put(R.id.tvDeclaration, 5);
    }

    public VignetteOrderBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VignetteOrderBinding.sViewsWithIds));
    }

    private VignetteOrderBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (Button) array[3], (CheckBox) array[2], (DetailsListView) array[1], (Toolbar) array[4]);
        final TextView declaration = (TextView) array[5];
        // writes the checkbox state back into the view model
        this.mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // Writes into getLoading(), the LiveData executeBindings reads for both the
                // checkbox and the button's enabled state, so ticking the box enables the button;
                // with no model or a null LiveData the change is dropped.
                final boolean checked = VignetteOrderBinding.this.checkBox.isChecked();
                final VignetteOrderConfirmationViewModel viewModel = VignetteOrderBinding.this.viewModel;
                if (viewModel != null) {
                    final androidx.lifecycle.MutableLiveData<Boolean> loading = viewModel.getLoading();
                    if (loading != null) {
                        // The new value reaches onFieldChange slot 1, sets bit 2 and schedules a
                        // rebind, which sets the checkbox to the value it already shows.
                        loading.setValue(checked);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.button.setTag((Object) null);
        this.checkBox.setTag((Object) null);
        this.detailsList.setTag((Object) null);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object) this);
        this.mCallback3 = new ClickHandler(this, 1);
        // Replaces the all-ones start flags with 8, which is in every mask, so the first pass sets
        // every view and attaches both listeners.
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n) {
        final VignetteOrderConfirmationViewModel mViewModel = this.viewModel;
        final boolean mViewModelNull = mViewModel != null;
        if (mViewModelNull) {
            final VignetteOrder order = mViewModel.getOrder();
            if (order != null) {
                final VignetteOrderDetails order2 = order.getOrder();
                if (order2 != null) {
                    AnalyticsLogger.logEvent(new VignetteDetailsConfirmationFinished(order2));
                    final VignetteOrder order3 = mViewModel.getOrder();
                    VignetteOrderDetails order4;
                    kotlin.Triple value;
                    // The order is fetched again; only if that second read yields null does the
                    // order total receive null.
                    if (order3 != null && (order4 = order3.getOrder()) != null) {
                        // The Triple holds the price, a string resource filled with the duration
                        // label for the duration code and the licence plate, and validFrom
                        // formatted with the pattern dd.MM.yyyy.
                        value = new kotlin.Triple<>(order4.getPrice(), mViewModel.getString(R.string.vignette_duratio_for_number_info, new Object[] { mViewModel.getStringForKey(order4.getDurationCode()), order4.getVehicleLicensePlate() }), LottieAndCacheHelper.formatJavaDate(order4.getValidFrom(), "dd.MM.yyyy"));
                    } else {
                        value = null;
                    }
                    mViewModel.getOrderTotal().setValue(value);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copy and clear under the lock so changes during this pass set bits for the next one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final VignetteOrderConfirmationViewModel mViewModel = this.viewModel;
        boolean loading = false;
        List list = null;
        // 0xF is any bit; 0xD is items, a new model or invalidate, and 0xE is loading, a new model
        // or invalidate.
        if ((0xFL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                LiveData items;
                if (mViewModel != null) {
                    items = mViewModel.getItems();
                } else {
                    items = null;
                }
                this.updateLiveDataRegistration(0, items);
                if (items != null) {
                    list = (List) items.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                LiveData loading2;
                if (mViewModel != null) {
                    loading2 = mViewModel.getLoading();
                } else {
                    loading2 = null;
                }
                this.updateLiveDataRegistration(1, loading2);
                // A null model or value becomes false, which disables the button and unchecks the
                // box.
                loading = ViewDataBinding.safeUnbox(loading2 != null ? (Boolean) loading2.getValue() : null);
            }
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            this.button.setEnabled(loading);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, loading);
        }
        // Only invalidateAll sets bit 8, so both listeners are attached once rather than per model
        // change.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.button.setOnClickListener(this.mCallback3);
            // No plain change listener is given; checkbox changes go only to the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.mboundView2androidCheckedAttrChanged);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // The list is null when the model or its LiveData is null.
            this.detailsList.setDetails(list);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData loading = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData items = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public final void setViewModel(final VignetteOrderConfirmationViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            // Bit 4 is in 0xD and 0xE, so a new model refreshes the list, the button and the
            // checkbox.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; the model is set only through setViewModel.
        return false;
    }
}
