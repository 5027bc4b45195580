/*
 * Binds a payment-card screen: a title text shows the view model's pin LiveData, and an included
 * physical-card layout receives the view model's cardItem. setViewModel and LiveData changes set
 * dirty bits and request a rebind. executeBindings snapshots and clears the bits under the lock,
 * re-registers the pin observer, updates the title and the included binding, then runs the
 * included binding's own pending work. Invalidation, pending state and the lifecycle owner are all
 * passed on to the included binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.fragment.PaymentCardViewModel;
import com.galnobex.R;

public final class CardPaymentBinding extends ToolbarContentBinding {
    /**
     * Five view slots; the root at slot 0 contains an include whose binding is stored at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_payment_card_physical_list_item"}, new int[]{2}, new int[]{R.layout.layout_payment_card_physical_list_item});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvYourPinIs, 4);
    }

    public CardPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (DetailTextBinding) bindings[2],
                (Toolbar) bindings[3],
                (TextView) bindings[1]
        );
        TextView tvYourPinIs = (TextView) bindings[4];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 forces every branch of executeBindings, and the included binding is
            // invalidated as well, so a full refresh reaches both.
            mDirtyFlags = 8L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the included binding and slot 1 the pin LiveData registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePhysicalCardItem((DetailTextBinding) object, fieldId);
            case 1:
                return onChangeViewModelPin((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePhysicalCardItem(DetailTextBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelPin(LiveData field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PaymentCardViewModel paymentCard) {
        viewModel = paymentCard;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passing the owner on lets LiveData inside the included layout observe with the same
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.contentBinding.setLifecycleOwner(owner);
    }

    // Dirty bits: 1 included card binding, 2 pin value, 4 view model, 8 full rebind.
    @Override
    public final void executeBindings() {
        long flags;
        String pin;
        PaymentCardViewModel.CardItem cardItem = null;
        LiveData field;
        synchronized (this) {
            flags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentCardViewModel paymentCard = this.viewModel;
        // Masks bits 2, 4 and 8. If only setViewModel ran since the last pass, flags is 4: 4 & 14
        // = 4 re-reads the pin, and 4 & 12 = 4 also pushes cardItem. After only a pin change,
        // flags is 2, and 2 & 12 = 0, so the included binding keeps its model. With only bit 1
        // set, neither branch runs and only executeBindingsOn below does work.
        long flag = flags & 14;
        if (flag != 0) {
            if (paymentCard != null) {
                field = paymentCard.pin;
            } else {
                field = null;
            }
            // Moves the slot 1 observer onto the current model's pin; with a null model the slot
            // is cleared and the title receives a null pin.
            updateLiveDataRegistration(1, field);
            if (field != null) {
                pin = (String) field.getValue();
            } else {
                pin = null;
            }
            if ((flags & 12) != 0 && paymentCard != null) {
                cardItem = paymentCard.cardItem;
            }
        } else {
            pin = null;
        }
        if ((flags & 12) != 0) {
            this.contentBinding.setViewModel(cardItem);
        }
        if (flag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pin);
        }
        // Runs last so the included binding sees the cardItem pushed just above.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
