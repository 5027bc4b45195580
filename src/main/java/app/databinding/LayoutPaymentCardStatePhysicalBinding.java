/*
 * Drives a physical-card panel made of three included section layouts inside a ConstraintLayout,
 * fed from a PhysicalCardsViewModelBase and a loading flag. setViewModel and setLoading store
 * values and set dirty bits, and changes in observed LiveData set more bits through onFieldChange.
 * executeBindings takes and clears the bits under the lock, pushes view-model parts and unboxed
 * LiveData values into the sections, then runs each section's own pending bindings. The dirty bits
 * are 1 for switch state, 2 for activation state, 4 for loading LiveData, 8, 16 and 32 for the
 * three contained bindings, 64 for the loading flag, 128 for the view model and 256 for a full
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.physicalcard.viewmodel.EmptyPhysicalCardViewModelImpl;
import app.physicalcard.viewmodel.PhysicalCardPinViewModel;
import app.physicalcard.viewmodel.PhysicalCardViewModel;
import app.physicalcard.viewmodel.PhysicalCardsViewModelBase;
import app.ui.VisibilityKt;

import com.galnobex.R;

public final class LayoutPaymentCardStatePhysicalBinding extends SectionedBinding {
    /**
     * Four view slots: slot 0, the root layout, includes three section layouts at slots 1, 2 and
     * 3, matched by position to the layout names and resources listed in the same order.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        String[] layouts = {"layout_payment_card_state_empty_physical", "layout_payment_card_state_inactive_physical", "layout_payment_card_state_existing_physical"};
        INCLUDES.setIncludes(0, layouts, new int[]{1, 2, 3}, new int[]{R.layout.layout_payment_card_state_empty_physical, R.layout.layout_payment_card_state_inactive_physical, R.layout.layout_payment_card_state_existing_physical});
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed object maps to its own bit. Only fieldId 0, the whole-object change, marks
        // it dirty, so any other fieldId returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                LiveData switchState = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                LiveData activationState = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                LiveData loading = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                ToggleSettingsBinding toggleSettingsBinding = (ToggleSettingsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                BaseTextBinding baseTextBinding = (BaseTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                LoadingButtonBinding loadingButtonBinding = (LoadingButtonBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public LayoutPaymentCardStatePhysicalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private LayoutPaymentCardStatePhysicalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingButtonBinding) bindings[1], (ToggleSettingsBinding) bindings[3], (BaseTextBinding) bindings[2]);
        this.dirtyFlags = -1L;
        ViewDataBinding first = this.firstSection;
        // Registering each section as a contained binding links it to this binding's rebind
        // handling, and the null checks skip any slot that came back empty.
        if (first != null) {
            setContainedBinding(first);
        }
        ViewDataBinding second = this.secondSection;
        if (second != null) {
            setContainedBinding(second);
        }
        ViewDataBinding third = this.thirdSection;
        if (third != null) {
            setContainedBinding(third);
        }
        // The tag is cleared because mapBindings has already used it to find this view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.firstSection.hasPendingBindings() || this.thirdSection.hasPendingBindings() || this.secondSection.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is the full-rebind bit and every mask in executeBindings includes it, so one
            // pass refreshes everything. The sections are invalidated too, since their own flags
            // drive their own rebinds.
            this.dirtyFlags = 256L;
        }
        this.firstSection.invalidateAll();
        this.thirdSection.invalidateAll();
        this.secondSection.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        PhysicalCardPinViewModel destroyViewModel;
        boolean activationStateGetValue;
        EmptyPhysicalCardViewModelImpl listItemSource;
        PhysicalCardViewModel activationViewModel;
        long dirtyFlags;
        boolean switchStateGetValue;
        boolean loadingGetValue;
        synchronized (this) {
            // Copying and resetting under the lock means changes that arrive during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean visible = this.dirty;
        PhysicalCardsViewModelBase vm = this.viewModel;
        // 320 = 256 | 64, so root visibility refreshes on a full rebind or after setLoading.
        long visibilityDirty = dirtyFlags & 320;
        // 391 = 256 | 128 | 7 means some view-model-derived value must be read; otherwise every
        // local keeps its default. For example, flags 2 (activation state changed) passes this
        // check but skips the 384 block.
        if ((dirtyFlags & 391) != 0) {
            // 384 = 256 | 128, so the three child view models are fetched only when the view model
            // itself or everything changed. A null vm leaves them null.
            if ((dirtyFlags & 384) != 0 && vm != null) {
                listItemSource = vm.getListItemSource();
                destroyViewModel = vm.getDestroyViewModel();
                activationViewModel = vm.getActivationViewModel();
            } else {
                destroyViewModel = null;
                listItemSource = null;
                activationViewModel = null;
            }
            if ((dirtyFlags & 385) != 0) {
                LiveData switchState = vm != null ? vm.getSwitchState() : null;
                // Re-registering under local id 0 switches observation to the current LiveData, or
                // drops it when that is null, so onFieldChange reports its changes as bit 1.
                updateLiveDataRegistration(0, switchState);
                // safeUnbox turns a missing LiveData or a null value into false.
                switchStateGetValue = ViewDataBinding.safeUnbox(switchState != null ? (Boolean) switchState.getValue() : null);
            } else {
                switchStateGetValue = false;
            }
            if ((dirtyFlags & 386) != 0) {
                // Local id 1 here pairs with bit 2 in onFieldChange.
                LiveData activationState = vm != null ? vm.getActivationState() : null;
                updateLiveDataRegistration(1, activationState);
                activationStateGetValue = ViewDataBinding.safeUnbox(activationState != null ? (Boolean) activationState.getValue() : null);
            } else {
                activationStateGetValue = false;
            }
            if ((dirtyFlags & 388) != 0) {
                LiveData<Boolean> loadingLiveData = vm != null ? vm.getLoadingState() : null;
                // Local id 2 here pairs with bit 4 in onFieldChange.
                updateLiveDataRegistration(2, loadingLiveData);
                loadingGetValue = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            } else {
                loadingGetValue = false;
            }
        } else {
            destroyViewModel = null;
            listItemSource = null;
            switchStateGetValue = false;
            activationStateGetValue = false;
            activationViewModel = null;
            loadingGetValue = false;
        }
        // Setters run only for the bits that changed. For example, flags 4 alone updates just
        // firstSection's loading state and leaves the models, checked state and visibility
        // untouched.
        if ((dirtyFlags & 384) != 0) {
            this.firstSection.setModel(listItemSource);
            this.secondSection.setItem(destroyViewModel);
            this.thirdSection.setViewModel(activationViewModel);
        }
        if ((dirtyFlags & 388) != 0) {
            this.firstSection.setLoading(loadingGetValue);
        }
        if ((dirtyFlags & 386) != 0) {
            this.secondSection.setChecked(activationStateGetValue);
        }
        if ((dirtyFlags & 385) != 0) {
            this.thirdSection.setVisible(switchStateGetValue);
        }
        if (visibilityDirty != 0) {
            // The root's visibility follows the flag stored by setLoading, converted by
            // VisibilityKt.toVisibility.
            this.rootLayout.setVisibility(VisibilityKt.toVisibility(visible));
        }
        // The children flush their own pending bindings now, so the values just set are applied
        // within this pass rather than on a later rebind.
        executeBindingsOn(this.firstSection);
        executeBindingsOn(this.thirdSection);
        executeBindingsOn(this.secondSection);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The sections receive the same owner so that their LiveData observation follows this
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstSection.setLifecycleOwner(lifecycleOwner);
        this.thirdSection.setLifecycleOwner(lifecycleOwner);
        this.secondSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PhysicalCardsViewModelBase vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 128 matches the 384 mask and every LiveData mask, so the next pass re-reads all
            // view-model-derived values.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean loading) {
        // The flag is kept in the inherited field dirty and only drives the root layout's
        // visibility.
        this.dirty = loading;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted here; values come in through the typed setters.
        return false;
    }
}
