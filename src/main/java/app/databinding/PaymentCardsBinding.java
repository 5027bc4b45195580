/*
 * Binds a payment cards screen to a PaymentCardsViewModel by passing values into two included
 * layout bindings: header gets the cards repository and loading state, footer gets the cards store
 * and action state. Dirty bits set by setViewModel, invalidateAll and LiveData observers decide
 * which of these setters run in executeBindings, after which both child bindings run their own
 * pending bindings. Invalidation, pending checks and the lifecycle owner all fan out to both
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;

import app.cards.virtual.CardManagementViewModel;
import app.cardslist.PaymentCardsViewModel;
import app.physicalcard.viewmodel.PhysicalCardsListViewModel;

public final class PaymentCardsBinding extends TwoListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 loading state, 2 footer, 4 action state, 8 header, 0x10 view model replaced, 0x20
     * full invalidate.
     */
    public long mDirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 (the LinearLayout) includes the virtual card state layout into slot 2 and the
        // physical one into slot 3. The two RecyclerViews take slots 4 and 5, so the array size is
        // 6.
        PaymentCardsBinding.includedLayouts.setIncludes(1, new String[]{"layout_payment_card_state_virtual", "layout_payment_card_state_physical"}, new int[]{2, 3}, new int[]{R.layout.layout_payment_card_state_virtual, R.layout.layout_payment_card_state_physical});
        sViewsWithIds = new SparseIntArray();
        PaymentCardsBinding.sViewsWithIds.put(R.id.rvPaymentCards, 4);
        PaymentCardsBinding.sViewsWithIds.put(R.id.rvIndicator, 5);
    }

    public PaymentCardsBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, PaymentCardsBinding.includedLayouts, PaymentCardsBinding.sViewsWithIds));
    }

    private PaymentCardsBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 3 becomes header and slot 2 footer; the two RecyclerViews are passed in slot order
        // 5 then 4.
        super(dataBindingComponent, view, (SectionedBinding) array[3], (RecyclerView) array[5], (RecyclerView) array[4], (ItemBaseBinding) array[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag((Object) null);
        ((LinearLayout) array[1]).setTag((Object) null);
        if (this.header != null) {
            // Marks the included binding as contained by this one, so its rebind requests go
            // through this binding.
            setContainedBinding(this.header);
        }
        if (this.footer != null) {
            setContainedBinding(this.footer);
        }
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object) this);
        // executeBindings and invalidateAll call header and footer without a null check, so both
        // includes must be present by this call.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Flags are copied and cleared under the lock; changes during the pass set new bits for
        // the next one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PaymentCardsViewModel mViewModel = this.viewModel;
        boolean safeUnbox = false;
        boolean safeUnbox2;
        PhysicalCardsListViewModel cardsRepository;
        CardManagementViewModel cardsStore;
        if ((0x35L & mDirtyFlags) != 0x0L) {
            // 0x30 means a new view model or full invalidate; only then are cardsStore and
            // cardsRepository read, and a null model leaves both null.
            if ((mDirtyFlags & 0x30L) != 0x0L && mViewModel != null) {
                cardsStore = mViewModel.getCardsStore();
                cardsRepository = mViewModel.getCardsRepository();
            } else {
                cardsStore = null;
                cardsRepository = null;
            }
            boolean loading;
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                LiveData loadingState;
                if (mViewModel != null) {
                    loadingState = mViewModel.getLoadingState();
                } else {
                    loadingState = null;
                }
                this.updateLiveDataRegistration(0, loadingState);
                loading = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
            } else {
                loading = false;
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                LiveData actionState;
                if (mViewModel != null) {
                    actionState = mViewModel.getActionState();
                } else {
                    actionState = null;
                }
                this.updateLiveDataRegistration(2, actionState);
                safeUnbox = ViewDataBinding.safeUnbox(actionState != null ? (Boolean) actionState.getValue() : null);
            }
            // At this point safeUnbox holds the action state; it moves to safeUnbox2 for the
            // footer and safeUnbox takes the loading value for the header. For example with only
            // bit 4 set, loading stays false, but the 0x31 block below is skipped so the header
            // keeps its old value.
            safeUnbox2 = safeUnbox;
            safeUnbox = loading;
        } else {
            safeUnbox2 = false;
            cardsStore = null;
            cardsRepository = null;
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            // Repository goes to the header and store to the footer, either possibly null.
            this.header.setViewModel(cardsRepository);
            this.footer.setProfile(cardsStore);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.header.setLoading(safeUnbox);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            this.footer.setEnabledFlag(safeUnbox2);
        }
        // Children run after their variables are set above, so they apply the new values in this
        // same pass.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or either child has unapplied changes.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        // Children are invalidated too so a full refresh reaches them.
        this.footer.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final SectionedBinding header = (SectionedBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                final LiveData actionState = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final ItemBaseBinding footer = (ItemBaseBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData loadingState = (LiveData) o;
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
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the children's LiveData observers follow the same lifecycle.
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final PaymentCardsViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            // Bit 0x10 is in the 0x30, 0x31 and 0x34 masks, so a new model re-reads every value
            // and re-registers both LiveData.
            this.mDirtyFlags |= 0x10L;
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
