/*
 * Drives an add-loyalty-card screen from a PrideRelActions view model. executeBindings() reads up
 * to five LiveData values, pushes them onto the save button and the two card editors, and hands
 * the view model to the fields form. LiveData changes arrive through onFieldChange(), which ORs a
 * bit into dirtyFlags, while setViewModel() and invalidateAll() set their own bits and call
 * requestRebind(). Each pass takes a snapshot of the flags, clears them under the lock, updates
 * only the views whose mask matches and then runs the three included bindings. Clicks come back
 * through onAction() and onClick(), which call the current view model if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import callback.ClickAction;
import callback.ClickHandler;
import app.priderel.list.PrideRelActions;
import com.google.android.material.button.MaterialButton;
import com.galnobex.R;

/**
 * Binds a PrideRelActions view model to the save button and three included bindings. It routes
 * click ids 1-3 back to the view model.
 */
public final class AddLoyaltyCardBinding extends MultiButtonBinding implements ClickHandler.ClickCallback,
        ClickAction.Listener {

    /**
     * Bits 1, 2, 4, 8 and 128 flag changes in the LiveData observed at indexes 0, 1, 2, 3 and 7.
     * Bit 256 flags a new view model and bit 512 a full rebind from invalidateAll().
     */
    public long dirtyFlags;
    /**
     * Given to trailingView in the full-rebind branch of executeBindings(). It carries source id
     * 2.
     */
    public final ClickAction backClickListener;
    /**
     * Given to leadingView in the same branch. It carries source id 1.
     */
    public final ClickAction frontClickListener;
    /**
     * Set as the save button's click listener during a full rebind. Its clicks reach onClick().
     */
    public final ClickHandler saveClickListener;
    public static final ViewDataBinding.IncludedLayouts includeIds;
    public static final SparseIntArray viewIdMap;
    static {
        // Sized for the 10 view slots that are passed to ViewDataBinding.mapBindings in the constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includeIds = includedLayouts;
        // The container at index 1 holds the two card editors and the fields form (indexes 3-5).
        includedLayouts.setIncludes(1, new String[]{"layout_editable_loyalty_card", "layout_editable_loyalty_card", "layout_loyalty_card_fields"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_editable_loyalty_card, R.layout.layout_editable_loyalty_card, R.layout.layout_loyalty_card_fields});
        // These ids place plain views into slots 6-9. Of these, only slot 6 (the toolbar) is
        // passed on to the superclass constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 6);
        sparseIntArray.put(R.id.textToolbarTitle, 7);
        sparseIntArray.put(R.id.svAddLoyaltyCard, 8);
        sparseIntArray.put(R.id.barrierCard, 9);
    }

    public AddLoyaltyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns 10 slots, which the private
        // constructor unpacks by index. The count must match the size of the include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includeIds, viewIdMap));
    }

    private AddLoyaltyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 is the save button, slots 3 and 4 are the card-editor bindings and slot 5 is the
        // fields-form binding, as the include table lays out. Slots 0 and 1 are the
        // ConstraintLayouts handled below.
        super(bindingComponent, view, (MaterialButton) objArr[2], (CardFabBinding) objArr[4], (FormFieldsBinding) objArr[5], (CardFabBinding) objArr[3], (Toolbar) objArr[6]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        // Link the included bindings to this parent binding.
        ViewDataBinding trailingBinding = this.trailingView;
        if (trailingBinding != null) {
            setContainedBinding(trailingBinding);
        }
        ViewDataBinding centerBinding = this.centerView;
        if (centerBinding != null) {
            setContainedBinding(centerBinding);
        }
        ViewDataBinding leadingBinding = this.leadingView;
        if (leadingBinding != null) {
            setContainedBinding(leadingBinding);
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        // Stores this binding on the root under the library's dataBinding id, which is how the
        // binding is later found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These ids are the sourceId values checked in onAction: 1 calls onCancel and 2 calls
        // onSaveClick. onClick ignores its id, so id 3 is never compared.
        this.backClickListener = new ClickAction(this, 2);
        this.frontClickListener = new ClickAction(this, 1);
        this.saveClickListener = new ClickHandler(this, 3);
        // Replaces the -1 above with only the full-rebind bit 512 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void onAction(int sourceId) {
        // Any id other than 1 or 2 does nothing. With no view model set, neither callback fires.
        if (sourceId != 1) {
            if (sourceId == 2) {
                PrideRelActions prideRelActions = this.viewModel;
                if (prideRelActions != null) {
                    prideRelActions.onSaveClick();
                }
            }
            return;
        }
        PrideRelActions prideRelActions2 = this.viewModel;
        if (prideRelActions2 != null) {
            prideRelActions2.onCancel();
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        boolean emptyValue;
        boolean errorValue;
        String toastValue;
        String dismissValue;
        boolean saveValue;
        // The snapshot and the reset happen in one locked block, so a flag set during the pass is
        // kept for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PrideRelActions prideRelActions = this.viewModel;
        // 911 is the OR of bits 1, 2, 4, 8, 128, 256 and 512. For example, an isEmpty change alone
        // gives dirty = 1, so only the 769 block re-reads, and the matching setter below is the
        // only one that runs.
        if ((dirty & 911) != 0) {
            if ((dirty & 769) != 0) {
                // With no view model, null is registered at index 0. This drops the observer on
                // the previous model's LiveData, and the value falls back to false.
                LiveData isEmpty = prideRelActions != null ? prideRelActions.isEmpty() : null;
                updateLiveDataRegistration(0, isEmpty);
                emptyValue = ViewDataBinding.safeUnbox(isEmpty != null ? (Boolean) isEmpty.getValue() : null);
            } else {
                emptyValue = false;
            }
            if ((dirty & 770) != 0) {
                LiveData errorMessage = prideRelActions != null ? prideRelActions.getErrorMessage() : null;
                updateLiveDataRegistration(1, errorMessage);
                errorValue = ViewDataBinding.safeUnbox(errorMessage != null ? (Boolean) errorMessage.getValue() : null);
            } else {
                errorValue = false;
            }
            if ((dirty & 772) != 0) {
                LiveData toastEvent = prideRelActions != null ? prideRelActions.getToastEvent() : null;
                updateLiveDataRegistration(2, toastEvent);
                toastValue = toastEvent != null ? (String) toastEvent.getValue() : null;
            } else {
                toastValue = null;
            }
            if ((dirty & 776) != 0) {
                LiveData dismissEvent = prideRelActions != null ? prideRelActions.getDismissEvent() : null;
                updateLiveDataRegistration(3, dismissEvent);
                dismissValue = dismissEvent != null ? (String) dismissEvent.getValue() : null;
            } else {
                dismissValue = null;
            }
            if ((dirty & 896) != 0) {
                LiveData saveEvent = prideRelActions != null ? prideRelActions.getSaveEvent() : null;
                updateLiveDataRegistration(7, saveEvent);
                saveValue = ViewDataBinding.safeUnbox(saveEvent != null ? (Boolean) saveEvent.getValue() : null);
            } else {
                saveValue = false;
            }
        } else {
            toastValue = null;
            dismissValue = null;
            saveValue = false;
            errorValue = false;
            emptyValue = false;
        }
        // Only bit 512 opens this block, so the texts and listeners are set after invalidateAll()
        // and not on data changes or on a new view model.
        if ((dirty & 512) != 0) {
            MaterialButton materialButton = this.button;
            BindingAdapters.setText(materialButton, materialButton.getResources().getString(R.string.save_button));
            this.button.setOnClickListener(this.saveClickListener);
            this.trailingView.setTitle(getRoot().getResources().getString(R.string.loyalty_card_image_empty_state_back));
            this.trailingView.setListener(this.backClickListener);
            this.leadingView.setTitle(getRoot().getResources().getString(R.string.loyalty_card_image_empty_state_front));
            this.leadingView.setListener(this.frontClickListener);
        }
        if ((dirty & 769) != 0) {
            // The button's enabled state follows the value read from isEmpty(). It is false while
            // no view model is set.
            this.button.setEnabled(emptyValue);
        }
        if ((dirty & 770) != 0) {
            this.trailingView.setExpanded(errorValue);
        }
        if ((dirty & 772) != 0) {
            this.trailingView.setSubtitle(toastValue);
        }
        // 768 is 512 + 256, so the fields form gets the view model only on a full rebind or after
        // setViewModel(), never on a LiveData change.
        if ((dirty & 768) != 0) {
            this.centerView.setViewModel(prideRelActions);
        }
        if ((dirty & 896) != 0) {
            this.leadingView.setExpanded(saveValue);
        }
        if ((dirty & 776) != 0) {
            this.leadingView.setSubtitle(dismissValue);
        }
        // The children run after this binding has pushed their titles, listeners and values, so
        // they bind the new inputs in the same pass.
        executeBindingsOn(this.leadingView);
        executeBindingsOn(this.trailingView);
        executeBindingsOn(this.centerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.leadingView.hasPendingBindings()) {
            return true;
        }
        if (this.trailingView.hasPendingBindings()) {
            return true;
        }
        if (this.centerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. Bit 512 alone already makes every mask in
            // executeBindings() match.
            this.dirtyFlags = 512L;
        }
        this.leadingView.invalidateAll();
        this.trailingView.invalidateAll();
        this.centerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Registration index N sets bit 1 << N, but only for fieldId 0. Any other field id or
        // index returns false.
        switch (index) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onClick(int sourceId) {
        // The source id is not checked. The save button's listener is the only ClickHandler
        // created here, so its tap is what calls onScanBarcode().
        PrideRelActions prideRelActions = this.viewModel;
        if (prideRelActions != null) {
            prideRelActions.onScanBarcode();
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.leadingView.setLifecycleOwner(owner);
        this.trailingView.setLifecycleOwner(owner);
        this.centerView.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(PrideRelActions prideRelActions) {
        // The field is set before bit 256. Bit 256 is in every LiveData mask, so the next pass
        // re-reads and re-registers all of them on the new model.
        this.viewModel = prideRelActions;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setViewModel() is the only way to supply the view model.
        return false;
    }
}
