/*
 * Shows an IbanViewModel's SWIFT code, account holder, bank name and IBAN in four text fields and
 * turns taps into copy and share events. Each LiveData change sets its own bit and requests a
 * rebind; executeBindings takes and clears the bits, then re-registers and reads only the dirty
 * values before writing them into fourth, sixth, fifth and seventh. Five ClickHandlers carry fixed
 * source ids into onClick. That method posts a label and value pair to the copy event for one of
 * the four fields, or fires the share event when all four values are present.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;

import java.util.Iterator;

import callback.ClickHandler;
import app.livedata.ConversionUtils;
import iban.details.IbanViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

/**
 * Binds the bank-details form to an IbanViewModel. The dirtyFlags bits are 0x1 SWIFT, 0x2 account
 * holder, 0x4 bank name, 0x8 IBAN, 0x10 view model and 0x20 set by invalidateAll(). Each field is refreshed
 * when its own bit, 0x10 or 0x20 is set.
 */
public final class BankDetailsBinding extends FourFieldFormBinding implements ClickHandler.ClickCallback {
    /**
     * Gives the card, the four input layouts and three dividers slots 10 to 17; the constructor
     * reads them into locals and keeps none of them.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ClickHandler bankCopyListener;

    public final ClickHandler ibanCopyListener;

    /**
     * The constructor's call to invalidateAll() replaces this -1 with 0x20 before any pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * The four containers from slots 2, 4, 6 and 8 receive the copy listeners on the first pass.
     */
    public final View recipientContainer;
    public final View bankContainer;
    public final View bicSwiftContainer;
    public final View ibanContainer;
    public final ClickHandler recipientCopyListener;

    public final ClickHandler sendListener;
    public final ClickHandler swiftCopyListener;

    static {
        viewsWithIds.put(R.id.cvBankDetails, 10);
        viewsWithIds.put(R.id.tilRecipient, 11);
        viewsWithIds.put(R.id.vDivider1, 12);
        viewsWithIds.put(R.id.tilBankName, 13);
        viewsWithIds.put(R.id.vDivider2, 14);
        viewsWithIds.put(R.id.tilBicSwift, 15);
        viewsWithIds.put(R.id.vDivider3, 16);
        viewsWithIds.put(R.id.tilIban, 17);
    }

    public BankDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots give bindings indexes 0 to 17, which the private constructor reads by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewsWithIds));
    }

    // The views are mapped once and shared by the super call and the body.
    private BankDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[9],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[1]);
        CardView mboundView10 = (CardView) bindings[10];
        TextInputLayout mboundView13 = (TextInputLayout) bindings[13];
        TextInputLayout mboundView15 = (TextInputLayout) bindings[15];
        TextInputLayout mboundView17 = (TextInputLayout) bindings[17];
        TextInputLayout mboundView11 = (TextInputLayout) bindings[11];
        View mboundView12 = (View) bindings[12];
        View mboundView14 = (View) bindings[14];
        View mboundView16 = (View) bindings[16];
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recipientContainer = (View) bindings[2];
        this.recipientContainer.setTag(null);
        this.bankContainer = (View) bindings[4];
        this.bankContainer.setTag(null);
        this.bicSwiftContainer = (View) bindings[6];
        this.bicSwiftContainer.setTag(null);
        this.ibanContainer = (View) bindings[8];
        this.ibanContainer.setTag(null);
        this.fifth.setTag(null);
        this.fourth.setTag(null);
        this.seventh.setTag(null);
        this.sixth.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The source ids must match the cases in onClick: 1 recipient, 2 bank, 3 SWIFT, 4 IBAN
        // and 5 send.
        this.sendListener = new ClickHandler(this, 5);
        this.swiftCopyListener = new ClickHandler(this, 3);
        this.recipientCopyListener = new ClickHandler(this, 1);
        this.ibanCopyListener = new ClickHandler(this, 4);
        this.bankCopyListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock the change handlers use, so a change during
        // the pass sets a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long dirtyFlags1 = dirtyFlags;
        java.lang.String viewModelAccountHolderNameLive = null;
        java.lang.String viewModelSwiftCodeLive = null;
        java.lang.String viewModelIbanLive = null;
        java.lang.String viewModelBankNameLive = null;
        // The model is read once, so all four reads in this pass come from the same instance; with
        // no model each registration is dropped and each text stays null.
        IbanViewModel viewModel1 = this.vm;
        LiveData data;

        // 0x31 is 0x20, 0x10 and the SWIFT bit 0x1. The id 0 passed to updateLiveDataRegistration() is the localFieldId
        // that onFieldChange() sends to the SWIFT handler.
        if ((dirtyFlags1 & 0x31L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getSwiftCodeLive();
            } else {
                data = null;
            }
            updateLiveDataRegistration(0, data);
            if (data != null) {
                viewModelSwiftCodeLive = (java.lang.String) data.getValue();
            }
        }
        // 0x32 is the account-holder bit 0x2 with 0x10 and 0x20; registration id 1 routes to the
        // account-holder handler.
        if ((dirtyFlags1 & 0x32L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getAccountHolderNameLive();
            } else {
                data = null;
            }
            updateLiveDataRegistration(1, data);
            if (data != null) {
                viewModelAccountHolderNameLive = (java.lang.String) data.getValue();
            }
        }
        // 0x34 is the bank-name bit 0x4; registration id 2 routes to the bank-name handler.
        if ((dirtyFlags1 & 0x34L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getBankNameLive();
            } else {
                data = null;
            }
            updateLiveDataRegistration(2, data);
            if (data != null) {
                viewModelBankNameLive = (java.lang.String) data.getValue();
            }
        }
        // 0x38 is the IBAN bit 0x8; registration id 3 routes to the IBAN handler.
        if ((dirtyFlags1 & 0x38L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getIbanLive();
            } else {
                data = null;
            }
            updateLiveDataRegistration(3, data);
            if (data != null) {
                viewModelIbanLive = (java.lang.String) data.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags1 & 0x20L) != 0L) {
            // Only invalidateAll() sets 0x20, so the listeners are attached once and not on each field change.
            this.button.setOnClickListener(this.sendListener);
            this.recipientContainer.setOnClickListener(this.recipientCopyListener);
            this.bankContainer.setOnClickListener(this.bankCopyListener);
            this.bicSwiftContainer.setOnClickListener(this.swiftCopyListener);
            this.ibanContainer.setOnClickListener(this.ibanCopyListener);
        }
        // Texts are written after all reads, each only when its mask matched; for example a pass
        // with only 0x4 set writes the bank name into fifth and leaves the other three fields
        // untouched.
        if ((dirtyFlags1 & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.fifth, viewModelBankNameLive);
        }
        if ((dirtyFlags1 & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.fourth, viewModelSwiftCodeLive);
        }
        if ((dirtyFlags1 & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.seventh, viewModelIbanLive);
        }
        if ((dirtyFlags1 & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.sixth, viewModelAccountHolderNameLive);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending bits, which loses nothing because 0x20
            // makes every block run.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1 before invalidateAll() runs, counts as
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration; an unknown id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSwiftCodeLive((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelAccountHolderNameLive((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelBankNameLive((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelIbanLive((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the SWIFT bit and returns true, which asks for a rebind; any other
     * fieldId is ignored.
     */
    private boolean onChangeViewModelSwiftCodeLive(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the IBAN bit 0x8.
     */
    private boolean onChangeViewModelIbanLive(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bank-name bit 0x4.
     */
    private boolean onChangeViewModelBankNameLive(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the account-holder bit 0x2.
     */
    private boolean onChangeViewModelAccountHolderNameLive(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(IbanViewModel Variable) {
        // Setting 0x10 makes the next pass re-register and re-read all four LiveData values from
        // the new model; property id 55 is then notified and a rebind requested.
        this.vm = Variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        IbanViewModel viewModel;
        java.lang.String label;
        java.lang.String value;

        // A source id outside 1 to 5 falls through the switch and does nothing, as does any click
        // while no model is set.
        switch (sourceId) {
            case 1:
                viewModel = this.vm;
                if (viewModel != null) {
                    // The label comes from the model for the recipient-copied string resource; a
                    // null holder name posts no copy event.
                    label = viewModel.getValue(R.string.toast_recipient_copied);
                    value = viewModel.getAccountHolderNameLive().getValue();
                    if (value != null) {
                        viewModel.getCopyEvent().setValue(new Pair<>(label, value));
                    }
                }
                break;
            case 2:
                viewModel = this.vm;
                if (viewModel != null) {
                    // The same copy flow with the bank-copied label and the bank name.
                    label = viewModel.getValue(R.string.toast_bank_copied);
                    value = viewModel.getBankNameLive().getValue();
                    if (value != null) {
                        viewModel.getCopyEvent().setValue(new Pair<>(label, value));
                    }
                }
                break;
            case 3:
                viewModel = this.vm;
                if (viewModel != null) {
                    // The same copy flow with the SWIFT-copied label and the SWIFT code.
                    label = viewModel.getValue(R.string.toast_swift_copied);
                    value = viewModel.getSwiftCodeLive().getValue();
                    if (value != null) {
                        viewModel.getCopyEvent().setValue(new Pair<>(label, value));
                    }
                }
                break;
            case 4:
                viewModel = this.vm;
                if (viewModel != null) {
                    // The same copy flow with the IBAN-copied label and the IBAN.
                    label = viewModel.getValue(R.string.toast_iban_copied);
                    value = viewModel.getIbanLive().getValue();
                    if (value != null) {
                        viewModel.getCopyEvent().setValue(new Pair<>(label, value));
                    }
                }
                break;
            case 5:
                viewModel = this.vm;
                if (viewModel != null) {
                    // The details are only sent when every field has a value.
                    boolean allValuesFilled = true;
                    // The values are checked in the order holder, bank, SWIFT, IBAN; for example a
                    // null bank name stops the loop at the second value and no share event fires.
                    // An empty string counts as present.
                    Iterator iterator = CollectionsKt.listOf(new java.lang.String[]{
                            viewModel.getAccountHolderNameLive().getValue(),
                            viewModel.getBankNameLive().getValue(),
                            viewModel.getSwiftCodeLive().getValue(),
                            viewModel.getIbanLive().getValue()}).iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            allValuesFilled = false;
                            break;
                        }
                    }
                    if (allValuesFilled) {
                        ConversionUtils.setUnitValue(viewModel.getShareEvent());
                    }
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so the model can only be set through setViewModel.
        return false;
    }
}
