/*
 * Binds the new-recipient form to a NewRecipientViewModel. Four text fields and a switch are
 * two-way bound to MutableLiveData values, and two TextInputLayouts show error text and error
 * state. The submit button is enabled from getFormValid() and, when clicked, builds a
 * SubmitRecipientAction from the current values. Ten LiveData values are observed in slots 0 to 9,
 * and a change in slot n sets dirty bit 1 << n; bit 1024 means the view model was replaced and bit
 * 2048 that everything was invalidated. executeBindings takes and clears those bits, re-reads only
 * the values they cover and pushes them to the views, while the inverse listeners send user edits
 * back into the same LiveData.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.ui.customview.baseline_text_input_layout.BaseLineTextInputLayout;
import currency.Currency2;
import kotlin.text.StringsKt;
import logging.AppLogger;
import ui.payments.recipient.NewRecipientViewModel;
import ui.payments.recipient.SubmitRecipientAction;

public final class EditFormBinding2 extends EditFormBinding implements ClickHandler.ClickCallback {

    /**
     * Maps three view ids to binding slots 9, 10 and 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ClickHandler clickCallback;

    /**
     * Each of these inverse listeners copies one view's current value into the matching view model
     * LiveData. This one serves nameInput and writes to getNameSubject().
     */
    public final CodeTextWatcher nameInputAttrChanged = new CodeTextWatcher();

    /**
     * Serves amountInput and writes to getCurrencyName().
     */
    public final AmountTextWatcher amountInputAttrChanged = new AmountTextWatcher();

    /**
     * Serves rateInput and writes to getIbanSubject().
     */
    public final RateTextWatcher rateInputAttrChanged = new RateTextWatcher();

    /**
     * Serves noteInput and writes to getLabel().
     */
    public final NoteTextWatcher noteInputAttrChanged = new NoteTextWatcher();

    /**
     * Serves formEnabledSwitch and writes to getSaveRecipient().
     */
    public final EnabledCheckListener formEnabledSwitchAttrChanged = new EnabledCheckListener();

    // Pending binding updates; -1 marks everything as dirty.
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tilCurrency, 10);
        sViewsWithIds.put(R.id.tilLabel, 11);
    }

    public EditFormBinding2(DataBindingComponent bindingComponent, View view) {
        // Twelve slots cover indices 0 to 11, the highest index read in the constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private EditFormBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 9 go to the base class in the order its constructor expects; slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, view, (Button) bindings[8], (EditText) bindings[2], (EditText) bindings[3], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[6], (Switch) bindings[7], (TextInputLayout) bindings[1], (BaseLineTextInputLayout) bindings[4], (Toolbar) bindings[9]);
        TextInputLayout currencyLayout = (TextInputLayout) bindings[10];
        TextInputLayout labelLayout = (TextInputLayout) bindings[11];
        // Clears the tags on the bound views once their bindings have been mapped.
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.amountInput.setTag(null);
        this.rateInput.setTag(null);
        this.noteInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.formEnabledSwitch.setTag(null);
        this.nameLayout.setTag(null);
        this.rateLayout.setTag(null);
        // Lets data binding lookups on the root view return this binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Used only by the submit button; onClick ignores the source id.
        this.clickCallback = new ClickHandler(this, 1);
        // Sets bit 2048, which every value mask in executeBindings includes, so the first pass
        // reads all ten values and installs all listeners.
        invalidateAll();
    }

    // Marks the dirty bit of whichever observed view model field changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot passed to updateLiveDataRegistration in executeBindings and
        // sets bit 1 << slot. For example, a change to getIbanError() in slot 4 sets bit 16. Cases
        // 0, 3, 6, 7 and 8 are the two-way values, which is why they are cast to MutableLiveData.
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                // Only field id 0 counts; any other id returns false and leaves the flags as they
                // are.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                LiveData<?> liveData = (LiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                LiveData<?> liveData = (LiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                LiveData<?> liveData = (LiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                LiveData<?> liveData = (LiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
            case 7: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            }
            case 8: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
            case 9: {
                LiveData<?> liveData = (LiveData<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            }
            // Slots above 9 are never registered, so they are ignored.
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(NewRecipientViewModel recipientViewModel) {
        // Stored before the dirty bit so the next executeBindings reads from the new model. Bit
        // 1024 is in every value mask, so all ten LiveData are re-read and re-registered against
        // the new model.
        this.viewModel = recipientViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        // Notifies this binding's property observers with id 55.
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including right after construction.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        NewRecipientViewModel recipientViewModel = this.viewModel;
        boolean hasViewModel = recipientViewModel != null;
        // Without a bound model the click does nothing.
        if (hasViewModel) {
            String name = recipientViewModel.getNameSubject().getValue();
            // Submission needs a non-null name; a null name ends the click here.
            if (name != null) {
                org.iban4j.Iban rate;
                try {
                    String rateText = recipientViewModel.getIbanSubject().getValue();
                    // Spaces are stripped before parsing, so "AB12 34" is parsed as "AB1234". Any
                    // exception thrown while parsing is logged, and the click ends without
                    // submitting.
                    rate = org.iban4j.Iban.valueOf(rateText != null ? StringsKt.replace(rateText, " ", "", false) : null);
                } catch (Exception e) {
                    AppLogger.getInstance().log(e);
                    return;
                }
                // Currency must also be non-null. The label may be null and is passed on as it is.
                Currency2 currency = recipientViewModel.getCurrency();
                if (currency != null) {
                    String note = recipientViewModel.getLabel().getValue();
                    Boolean formEnabled = recipientViewModel.getSaveRecipient().getValue();
                    // A null getSaveRecipient() value blocks the submit. Otherwise its unboxed
                    // value goes into the action, which is invoked at once.
                    if (formEnabled != null) {
                        boolean booleanValue = formEnabled;
                        new SubmitRecipientAction(recipientViewModel, rate, note, name, currency, booleanValue).invoke();
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a change arriving mid-pass sets a new
            // bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewRecipientViewModel recipientViewModel = this.viewModel;
        String amountValue;
        String rateValue;
        boolean rateErrorEnabledValue;
        String noteValue;
        boolean formEnabledValue;
        boolean nameErrorEnabledValue;
        String nameErrorValue;
        boolean submitEnabledValue;
        String nameValue;
        String rateErrorValue;
        // 4095 covers all twelve bits. If none are set, every value keeps its default and no view
        // below is touched.
        if ((flags & 4095) != 0) {
            // Each mask is the value's own bit plus 1024 and 2048. For example, 3073 = 2048 + 1024
            // + 1, so the currency name is re-read when slot 0 changes, when the model is
            // replaced, or on full invalidation.
            if ((flags & 3073) != 0) {
                LiveData amount = recipientViewModel != null ? recipientViewModel.getCurrencyName() : null;
                // Registering a null LiveData drops the slot's observer, so a removed model stops
                // sending changes.
                updateLiveDataRegistration(0, amount);
                if (amount != null) {
                    amountValue = (String) amount.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }
            if ((flags & 3074) != 0) {
                LiveData nameError = recipientViewModel != null ? recipientViewModel.getNameError() : null;
                updateLiveDataRegistration(1, nameError);
                if (nameError != null) {
                    nameErrorValue = (String) nameError.getValue();
                } else {
                    nameErrorValue = null;
                }
            } else {
                nameErrorValue = null;
            }
            if ((flags & 3076) != 0) {
                LiveData submitEnabled = recipientViewModel != null ? recipientViewModel.getFormValid() : null;
                updateLiveDataRegistration(2, submitEnabled);
                // safeUnbox turns a missing model, LiveData or value into false, which leaves the
                // submit button disabled.
                submitEnabledValue = ViewDataBinding.safeUnbox(submitEnabled != null ? (Boolean) submitEnabled.getValue() : null);
            } else {
                submitEnabledValue = false;
            }
            if ((flags & 3080) != 0) {
                LiveData rate = recipientViewModel != null ? recipientViewModel.getIbanSubject() : null;
                updateLiveDataRegistration(3, rate);
                if (rate != null) {
                    rateValue = (String) rate.getValue();
                } else {
                    rateValue = null;
                }
            } else {
                rateValue = null;
            }
            if ((flags & 3088) != 0) {
                LiveData nameLiveData = recipientViewModel != null ? recipientViewModel.getIbanError() : null;
                // Slot 4 (3088 = 2048 + 1024 + 16) holds getIbanError(), whose text is shown on
                // rateLayout.
                updateLiveDataRegistration(4, nameLiveData);
                if (nameLiveData != null) {
                    rateErrorValue = (String) nameLiveData.getValue();
                } else {
                    rateErrorValue = null;
                }
            } else {
                rateErrorValue = null;
            }
            if ((flags & 3104) != 0) {
                LiveData rateErrorEnabled = recipientViewModel != null ? recipientViewModel.getHasIbanError() : null;
                updateLiveDataRegistration(5, rateErrorEnabled);
                // Slot 5, bit 32: getHasIbanError() turns rateLayout's error display on or off,
                // and is false when missing.
                rateErrorEnabledValue = ViewDataBinding.safeUnbox(rateErrorEnabled != null ? (Boolean) rateErrorEnabled.getValue() : null);
            } else {
                rateErrorEnabledValue = false;
            }
            if ((flags & 3136) != 0) {
                LiveData note = recipientViewModel != null ? recipientViewModel.getLabel() : null;
                updateLiveDataRegistration(6, note);
                if (note != null) {
                    noteValue = (String) note.getValue();
                } else {
                    noteValue = null;
                }
            } else {
                noteValue = null;
            }
            // Slot 7, bit 128: the getSaveRecipient() flag that drives the switch.
            if ((flags & 3200) != 0) {
                LiveData formEnabled = recipientViewModel != null ? recipientViewModel.getSaveRecipient() : null;
                updateLiveDataRegistration(7, formEnabled);
                formEnabledValue = ViewDataBinding.safeUnbox(formEnabled != null ? (Boolean) formEnabled.getValue() : null);
            } else {
                formEnabledValue = false;
            }
            if ((flags & 3328) != 0) {
                LiveData nameSubject = recipientViewModel != null ? recipientViewModel.getNameSubject() : null;
                // Slot 8, bit 256: getNameSubject() fills nameInput.
                updateLiveDataRegistration(8, nameSubject);
                if (nameSubject != null) {
                    nameValue = (String) nameSubject.getValue();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
            // Slot 9 (3584 = 2048 + 1024 + 512) is getHasNameError() for nameLayout.
            if ((flags & 3584) != 0) {
                LiveData nameErrorEnabled = recipientViewModel != null ? recipientViewModel.getHasNameError() : null;
                updateLiveDataRegistration(9, nameErrorEnabled);
                nameErrorEnabledValue = ViewDataBinding.safeUnbox(nameErrorEnabled != null ? (Boolean) nameErrorEnabled.getValue() : null);
            } else {
                nameErrorEnabledValue = false;
            }
        } else {
            // Defaults for a pass in which no bit is set. None of them reach a view, because every
            // mask below shares a bit with 4095.
            nameErrorEnabledValue = false;
            amountValue = null;
            submitEnabledValue = false;
            nameValue = null;
            rateValue = null;
            nameErrorValue = null;
            rateErrorEnabledValue = false;
            noteValue = null;
            formEnabledValue = false;
            rateErrorValue = null;
        }
        // The same masks decide which views are written, so a view changes only when the value
        // read for it above was refreshed.
        if ((flags & 3076) != 0) {
            this.submitButton.setEnabled(submitEnabledValue);
        }
        // Bit 2048 comes only from invalidateAll, so the click handler, text watchers and switch
        // listener are installed once per full invalidation.
        if ((flags & 2048) != 0) {
            this.submitButton.setOnClickListener(this.clickCallback);
            // Each watcher calls its inverse listener after the text changes, which writes the
            // edit into the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.rateInput, null, null, null, this.rateInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.noteInputAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.formEnabledSwitch, null, this.formEnabledSwitchAttrChanged);
        }
        if ((flags & 3328) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the write-back from a user edit does not reset the text and cursor.
            TextViewBindingAdapter.setText(this.nameInput, nameValue);
        }
        if ((flags & 3073) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, amountValue);
        }
        if ((flags & 3080) != 0) {
            TextViewBindingAdapter.setText(this.rateInput, rateValue);
        }
        if ((flags & 3136) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, noteValue);
        }
        if ((flags & 3200) != 0) {
            // setChecked skips an unchanged state, which ends the switch's round trip through
            // getSaveRecipient().
            CompoundButtonBindingAdapter.setChecked(this.formEnabledSwitch, formEnabledValue);
        }
        if ((flags & 3074) != 0) {
            // A null error text clears the message shown by the layout.
            this.nameLayout.setError(nameErrorValue);
        }
        if ((flags & 3584) != 0) {
            // Error display is switched separately from its text, here from getHasNameError().
            this.nameLayout.setErrorEnabled(nameErrorEnabledValue);
        }
        if ((flags & 3088) != 0) {
            // rateLayout takes its text from getIbanError() and its on/off state from
            // getHasIbanError().
            this.rateLayout.setError(rateErrorValue);
        }
        if ((flags & 3104) != 0) {
            this.rateLayout.setErrorEnabled(rateErrorEnabledValue);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 initializer with 2048, which every mask contains.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    public class CodeTextWatcher implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Copies the name input into nameSubject, which onClick requires to be
            // non-null. Nothing is written while no view model is bound.
            String a = TextViewBindingAdapter.getTextString(EditFormBinding2.this.nameInput);
            NewRecipientViewModel recipientViewModel = EditFormBinding2.this.viewModel;
            if (recipientViewModel != null) {
                MutableLiveData<String> nameSubject = recipientViewModel.getNameSubject();
                if (nameSubject != null) {
                    nameSubject.setValue(a);
                }
            }
        }

        private CodeTextWatcher() {
        }
    }

    public class AmountTextWatcher implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Writes the amount field's text into getCurrencyName(). Nothing is written while no
            // model is bound or that LiveData is null.
            String a = TextViewBindingAdapter.getTextString(EditFormBinding2.this.amountInput);
            NewRecipientViewModel recipientViewModel = EditFormBinding2.this.viewModel;
            if (recipientViewModel != null) {
                MutableLiveData<String> amount = recipientViewModel.getCurrencyName();
                if (amount != null) {
                    amount.setValue(a);
                }
            }
        }

        private AmountTextWatcher() {
        }
    }

    public class RateTextWatcher implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Writes the rate field's text into getIbanSubject(), the value onClick strips of
            // spaces and parses.
            String a = TextViewBindingAdapter.getTextString(EditFormBinding2.this.rateInput);
            NewRecipientViewModel recipientViewModel = EditFormBinding2.this.viewModel;
            if (recipientViewModel != null) {
                MutableLiveData<String> rate = recipientViewModel.getIbanSubject();
                if (rate != null) {
                    rate.setValue(a);
                }
            }
        }

        private RateTextWatcher() {
        }
    }

    public class NoteTextWatcher implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Writes the note field's text into getLabel(), which onClick passes on even when it
            // is null.
            String a = TextViewBindingAdapter.getTextString(EditFormBinding2.this.noteInput);
            NewRecipientViewModel recipientViewModel = EditFormBinding2.this.viewModel;
            if (recipientViewModel != null) {
                MutableLiveData<String> note = recipientViewModel.getLabel();
                if (note != null) {
                    note.setValue(a);
                }
            }
        }

        private NoteTextWatcher() {
        }
    }

    public class EnabledCheckListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Writes the switch state into formEnabled. onClick submits only when that
            // value is non-null.
            boolean isChecked = EditFormBinding2.this.formEnabledSwitch.isChecked();
            NewRecipientViewModel recipientViewModel = EditFormBinding2.this.viewModel;
            if (recipientViewModel != null) {
                MutableLiveData<Boolean> formEnabled = recipientViewModel.getSaveRecipient();
                if (formEnabled != null) {
                    formEnabled.setValue(Boolean.valueOf(isChecked));
                }
            }
        }

        private EnabledCheckListener() {
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setViewModel is the only way to bind a model.
        return false;
    }
}
