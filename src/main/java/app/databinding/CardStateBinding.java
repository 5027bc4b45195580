/*
 * Binds a card-state row made of a root ConstraintLayout and two included layouts. It pushes the
 * view model's cards and management models, its two LiveData<Boolean> visibility values and the
 * enabled flag into them. Setters and observed changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears that mask under the lock, then updates only the views
 * whose bits are set. After its own views it runs the pending bindings of both included layouts,
 * so they bind with the models just passed in; the lifecycle owner and full invalidation are also
 * forwarded to both.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.cards.virtual.CardManagementViewModelBase;
import app.cards.virtual.VirtualCardViewModel;
import app.cards.virtual.EmptyVirtualCardViewModel;
import com.galnobex.R;
import app.support2.LottieAndCacheHelper;

/**
 * Slot 1 becomes headerView and slot 2 bodyView. Dirty bits: 0x1 bodyView, 0x2 existingVisibility,
 * 0x4 emptyVisibility, 0x8 headerView, 0x10 enabledFlag, 0x20 view model, 0x40 full invalidation.
 */
public final class CardStateBinding extends ItemBaseBinding {

    /**
     * Describes three binding slots: the two includes sit inside the view at slot 0, and the
     * bindings inflated from the empty and existing virtual card layouts land in slots 1 and 2, in
     * that order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        ViewDataBinding.IncludedLayouts localComponents = new ViewDataBinding.IncludedLayouts(3);
        final String[] includesIds = new String[]{
            "layout_payment_card_state_empty_virtual",
            "layout_payment_card_state_existing_virtual"};
        localComponents.setIncludes(0, includesIds, new int[] { 1, 2 }, new int[] {
            R.layout.layout_payment_card_state_empty_virtual,
            R.layout.layout_payment_card_state_existing_virtual});
        sIncludes = localComponents;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40, so
     * the first executeBindings does a full bind.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mBoundView0;

    public CardStateBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns a three-element array in slot order, with the
        // included bindings already created for slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private CardStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the slot types: a layout whose slot 1 or 2 holds another binding type
        // fails here with ClassCastException.
        super(bindingComponent, root, (EmptyCardState) bindings[1], (SwitchBinding) bindings[2]);
        // the included bindings report their changes to this binding
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }
        if (this.bodyView != null) {
            setContainedBinding(this.bodyView);
        }
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mBoundView0.setTag(null);
        // Registering this binding under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, after every field is assigned, because the rebind it schedules reads
        // headerView, bodyView and mBoundView0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying the mask and clearing it under the lock keeps any bits set by setters or
        // observers while this method runs for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Locals hold the values read in this pass; the two Booleans default to false, which is
        // also what safeUnbox yields for a null LiveData or a null value.
        boolean localShowEmpty = enabledFlag;
        CardManagementViewModelBase viewModel = profile;
        boolean viewModelExistingVisibilityViewDataBindingSafeUnboxViewModelExistingVisibility = false;
        boolean viewModelEmptyVisibilityViewDataBindingSafeUnboxViewModelEmptyVisibility = false;
        VirtualCardViewModel viewModelCardsViewModel = null;
        LiveData viewModelExistingVisibility = null;
        LiveData<Boolean> viewModelEmptyVisibility = null;
        EmptyVirtualCardViewModel viewModelManagementViewModel = null;

        // 0x66 groups the bits for a full bind, a new view model and either visibility LiveData;
        // bits 0x1, 0x8 and 0x10 never enter this block. Example: setEnabledFlag alone leaves
        // 0x10, and 0x10 & 0x66 is 0, so nothing is read from the view model.
        if ((dirtyFlags & 0x66L) != 0) {


            // Only a full bind or a new view model re-reads the two child models; a LiveData
            // change alone leaves the children with the models they already hold.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardsViewModel
                        viewModelCardsViewModel = viewModel.getCardsViewModel();
                        // read viewModel.managementViewModel
                        viewModelManagementViewModel = viewModel.getManagementViewModel();
                    }
            }
            // 0x62 covers a full bind, a new view model or a change of the existing-visibility
            // LiveData. Example: that LiveData changes, bit 0x2 is set, 0x2 & 0x62 is nonzero, so
            // getExistingVisibility is called again and its current value read.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.existingVisibility
                        viewModelExistingVisibility = viewModel.getExistingVisibility();
                    }
                // Keeps slot 1 observing whichever LiveData the view model now returns; a null
                // view model leaves the local null, which drops the slot's registration. Later
                // changes of that LiveData arrive in dispatchFieldChange as id 1.
                updateLiveDataRegistration(1, viewModelExistingVisibility);


                viewModelExistingVisibilityViewDataBindingSafeUnboxViewModelExistingVisibility = ViewDataBinding.safeUnbox(viewModelExistingVisibility != null ? (Boolean) viewModelExistingVisibility.getValue() : null);
            }
            // Same steps for the empty-visibility LiveData, observed on slot 2 and marked by bit
            // 0x4.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                    }
                updateLiveDataRegistration(2, viewModelEmptyVisibility);


                viewModelEmptyVisibilityViewDataBindingSafeUnboxViewModelEmptyVisibility = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.getValue() : null);
            }
        }

        // Reached only for 0x40 or 0x20, the same bits that filled these locals; with a null
        // profile both children receive null models.
        if ((dirtyFlags & 0x60L) != 0) {
            this.headerView.setModel(viewModelManagementViewModel);
            this.bodyView.setViewModel(viewModelCardsViewModel);
        }
        // The empty-visibility Boolean drives headerView.setEnabled, and the existing-visibility
        // Boolean drives bodyView.setChecked just below.
        if ((dirtyFlags & 0x64L) != 0) {
            this.headerView.setEnabled(viewModelEmptyVisibilityViewDataBindingSafeUnboxViewModelEmptyVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.bodyView.setChecked(viewModelExistingVisibilityViewDataBindingSafeUnboxViewModelExistingVisibility);
        }
        // 0x50 means only enabledFlag or a full invalidation updates the root's visibility; view
        // model changes leave it alone.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mBoundView0.setVisibility(LottieAndCacheHelper.toVisibility(localShowEmpty));
        }
        // Run after the setters above so each included binding applies the values just pushed;
        // both run on every pass, whatever bits were set.
        executeBindingsOn(headerView);
        executeBindingsOn(bodyView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or either included binding has pending work;
        // the children are asked outside the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (bodyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings, so it
            // alone selects every step.
            mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so a full rebind of this row also fully rebinds both
        // included layouts.
        headerView.invalidateAll();
        bodyView.invalidateAll();
        requestRebind();
    }

    /**
     * Maps local field ids to dirty bits: ids 1 and 2 are the LiveData slots registered in
     * executeBindings, ids 0 and 3 go to the body and header handlers. Any other id returns false,
     * so no rebind is scheduled.
     */
    private boolean dispatchFieldChange(int localFieldId, Object actualInterface, int b) {

        switch (localFieldId) {
            case 0 :
                return onChangeBodyView((SwitchBinding) actualInterface, b);
            case 1 :
                return onChangeViewModelExistingVisibility((LiveData) actualInterface, b);
            case 2 :
                return onChangeViewModelEmptyVisibility((LiveData) actualInterface, b);
            case 3 :
                return onChangeHeaderView((EmptyCardState) actualInterface, b);
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return dispatchFieldChange(localFieldId, object, fieldId);
    }

    /**
     * Each handler sets its bit only for fieldId 0, the id a LiveData change carries, and returns
     * true so the base class requests a rebind; other field ids are ignored. Bits 0x1 and 0x8
     * select no step in executeBindings and only keep hasPendingBindings true until the next pass
     * clears them.
     */
    private boolean onChangeBodyView(ViewDataBinding BodyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelExistingVisibility(LiveData ViewModelExistingVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(LiveData ViewModelEmptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderView(ViewDataBinding HeaderView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so both included bindings observe their LiveData with the same owner; without
        // an owner a binding's LiveData registrations receive no updates.
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        bodyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setProfile(CardManagementViewModelBase viewModel) {
        // Bit 0x20 makes the next pass re-read both child models and re-register both LiveData
        // slots against the new view model.
        this.profile = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setEnabledFlag(final boolean enabledFlag) {
        // Only bit 0x10 is set, so the next pass changes just the root visibility.
        this.enabledFlag = enabledFlag;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
