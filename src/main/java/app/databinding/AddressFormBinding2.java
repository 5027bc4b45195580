/*
 * Keeps an address form and an EnterBankTransferSenderAddressViewModel in step in both directions.
 * Each LiveData the form shows is registered under its own slot number. When one changes,
 * onFieldChange() ORs that slot's bit into dirtyFlags, and the next executeBindings() re-reads
 * only the flagged values into the inputs, their layouts' error state, the country spinner and the
 * submit button. Edits in the inputs and the spinner flow back through the five inverse listeners
 * into the view model's MutableLiveData, which marks bits again. onClick() posts a new Address to
 * the result LiveData only when every required value is present.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.address.domain.model.Address;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

import app.activity.EnterBankTransferSenderAddressViewModel;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import callback.ClickHandler;
import country.Country;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Binds the address form to EnterBankTransferSenderAddressViewModel. executeBindings() pushes view-model fields
 * into the views. The watcher classes push text and spinner changes back, and onClick builds an
 * Address from the current field values.
 */
public final class AddressFormBinding2 extends AddressFormBinding implements ClickHandler.ClickCallback {
    /**
     * Only the toolbar is found by id here, landing in slot 11 of the twelve slots the constructor
     * asks mapBindings() to fill; the other slots are filled without an entry in this table.
     */
    public static final SparseIntArray viewIdIndexes;
    /**
     * Built with this binding as its callback and set on submitButton only during a full rebind.
     */
    public final ClickHandler clickListener;
    /**
     * The five listeners are created once with the binding, so each full rebind attaches the same
     * instances again.
     */
    public final Line1Watcher line1Watcher = new Line1Watcher();
    public final Line2Watcher line2Watcher = new Line2Watcher();
    public final CityWatcher cityWatcher = new CityWatcher();
    public final PostcodeWatcher postcodeWatcher = new PostcodeWatcher();
    public final CountrySelectedListener countrySelectedListener = new CountrySelectedListener();
    /**
     * Bits 0x1 to 0x4000 each mark one view-model field, numbered as the cases in onFieldChange(). 0x8000
     * marks a new view model and 0x10000 a full rebind from invalidateAll(). The starting -1 never survives
     * construction, because the constructor calls invalidateAll(), which overwrites it.
     */
    public long dirtyFlags = -1L;

    /**
     * Copies the text of firstNameInput into the view model's addressLine1Input; if mViewModel or
     * that LiveData is null, the edit is dropped without error.
     */
    private final class Line1Watcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            AddressFormBinding2 binding = AddressFormBinding2.this;
            String firstName = TextViewBindingAdapter.getTextString(binding.firstNameInput);
            EnterBankTransferSenderAddressViewModel viewModel = binding.mViewModel;
            boolean vmNotNull = (viewModel != null);
            if (vmNotNull) {
                MutableLiveData<String> addressLine1Input = viewModel.getAddressLine1Input();
                if (addressLine1Input != null) {
                    // setValue notifies this binding's slot 0 observer, so bit 0x1 is set and the
                    // next executeBindings() writes the same text back into firstNameInput.
                    addressLine1Input.setValue(firstName);
                }
            }
        }
    }

    /**
     * Same path as Line1Watcher: lastNameInput text goes to addressLine2Input, which comes back
     * through slot 7 (bit 0x80).
     */
    private final class Line2Watcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            AddressFormBinding2 binding = AddressFormBinding2.this;
            String lastName = TextViewBindingAdapter.getTextString(binding.lastNameInput);
            EnterBankTransferSenderAddressViewModel viewModel = binding.mViewModel;
            boolean vmNotNull = (viewModel != null);
            if (vmNotNull) {
                MutableLiveData<String> addressLine2Input = viewModel.getAddressLine2Input();
                if (addressLine2Input != null) {
                    addressLine2Input.setValue(lastName);
                }
            }
        }
    }

    /**
     * emailInput text goes to cityInput, which comes back through slot 11 (bit 0x800); a null view
     * model or LiveData drops the edit.
     */
    private final class CityWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            AddressFormBinding2 binding = AddressFormBinding2.this;
            String email = TextViewBindingAdapter.getTextString(binding.emailInput);
            EnterBankTransferSenderAddressViewModel viewModel = binding.mViewModel;
            boolean vmNotNull = (viewModel != null);
            if (vmNotNull) {
                MutableLiveData<String> cityInput = viewModel.getCityInput();
                if (cityInput != null) {
                    cityInput.setValue(email);
                }
            }
        }
    }

    /**
     * phoneInput text goes to the zip code input LiveData, which comes back through slot 6 (bit
     * 0x40).
     */
    private final class PostcodeWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            AddressFormBinding2 binding = AddressFormBinding2.this;
            String phone = TextViewBindingAdapter.getTextString(binding.phoneInput);
            EnterBankTransferSenderAddressViewModel viewModel = binding.mViewModel;
            boolean vmNotNull = (viewModel != null);
            if (vmNotNull) {
                MutableLiveData<String> zipInput = viewModel.getZipCodeInput();
                if (zipInput != null) {
                    zipInput.setValue(phone);
                }
            }
        }
    }

    /**
     * Writes the spinner's selected position into selectedFieldIndex, the value onClick() later
     * uses to pick a Country from getFieldErrorsLive().
     */
    private final class CountrySelectedListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            AddressFormBinding2 binding = AddressFormBinding2.this;
            // This is -1 (AdapterView.INVALID_POSITION) when nothing is selected; it is stored as
            // is, and onClick()'s range check then finds no country.
            int selectedIndex = binding.countrySpinner.getSelectedItemPosition();
            EnterBankTransferSenderAddressViewModel viewModel = binding.mViewModel;
            boolean vmNotNull = (viewModel != null);
            if (vmNotNull) {
                MutableLiveData<Integer> selectedFieldIndex = viewModel.getSelectedFieldIndex();
                if (selectedFieldIndex != null) {
                    selectedFieldIndex.setValue(selectedIndex);
                }
            }
        }
    }

    static {
        // Built once per class, so every instance passes the same table to mapBindings().
        SparseIntArray sparse = new SparseIntArray();
        viewIdIndexes = sparse;
        sparse.put(R.id.toolbar, 11);
    }

    public AddressFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the ConstraintLayout root, 1 to 10 are the spinner, layouts, inputs
        // and button, and 11 is the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdIndexes));
    }

    private AddressFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 5, 7 and 9 must hold TextInputEditText views, 2, 4, 6 and 8 TextInputLayout
        // views, 1 the spinner and 10 the button; any other view type in a slot fails here with
        // ClassCastException.
        super(bindingComponent, root,
                (Button) bindings[10],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[9],
                (CountriesSpinner) bindings[1],
                (TextInputLayout) bindings[4],
                (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[2],
                (TextInputLayout) bindings[8],
                (Toolbar) bindings[11]);
        // Each bound view's tag is reset to null once mapBindings() has placed it; the toolbar,
        // found by id, is not touched.
        this.submitButton.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countrySpinner.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneLayout.setTag(null);
        // Stores this binding on the root under the data-binding tag id, where
        // DataBindingUtil.getBinding(root) looks it up.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        // Queues a full rebind, so the first executeBindings() pass reads every field and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int position) {
        EnterBankTransferSenderAddressViewModel viewModel = this.mViewModel;
        boolean vmNotNull = (viewModel != null);
        if (vmNotNull) {
            Integer selectedFieldIndexValue = viewModel.getSelectedFieldIndex().getValue();
            if (selectedFieldIndexValue != null) {
                List<Country> list = viewModel.getFieldErrorsLive().getValue();
                Country selectedCountry = null;
                // selectedFieldIndex is looked up only when it lies inside the list, because
                // List.get throws for an index out of range.
                if (list != null && selectedFieldIndexValue >= 0 && selectedFieldIndexValue < list.size()) selectedCountry = list.get(selectedFieldIndexValue);
                if (selectedCountry != null) {
                    String cityInputValue = viewModel.getCityInput().getValue();
                    if (cityInputValue != null) {
                        // Kotlin's trim removes leading and trailing whitespace, so "  12 High St
                        // " becomes "12 High St"; an all-space value becomes empty and is still
                        // accepted.
                        String address = StringsKt.trim(cityInputValue).toString();
                        if (address != null) {
                            String addressLine1InputValue = viewModel.getAddressLine1Input().getValue();
                            if (addressLine1InputValue != null) {
                                String address2 = StringsKt.trim(addressLine1InputValue).toString();
                                if (address2 != null) {
                                    String optionalAddressLine2 = null;
                                    String addressLine2InputValue = viewModel.getAddressLine2Input().getValue();
                                    if (addressLine2InputValue != null) {
                                        optionalAddressLine2 = StringsKt.trim(addressLine2InputValue).toString();
                                    }
                                    String zipCodeInputValue = viewModel.getZipCodeInput().getValue();
                                    if (zipCodeInputValue != null) {
                                        String zipCode = StringsKt.trim(zipCodeInputValue).toString();
                                        if (zipCode != null) {
                                            viewModel.getResultLive().setValue(new Address(selectedCountry, address, address2, optionalAddressLine2, zipCode));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after requestRebind(). Each block reads and each setter writes only when its own field
     * bit, the new-model bit 0x8000 or the full-rebind bit 0x10000 is set, so one LiveData change
     * updates just the view properties that depend on it.
     */
    @Override
    public final void executeBindings() {
        // Skipped blocks leave their local at null, false or 0; the setter that would use it is
        // skipped by the same mask.
        int countrySelectedIndex;
        boolean countryFieldErrorLive;
        boolean cityValidLive;
        String addressLine2InputLive;
        String zipCodeInputLive;
        String addressLine1InputLive;
        String cityValueLive;
        String addressLine2FieldErrorLive;
        boolean addressLine2ValidLive;
        boolean addressLine1ValidLive;
        List<Country> countries;
        String addressLine1FieldErrorLive;
        long flags;
        String zipCodeValueLive;
        String cityInputLive;
        boolean zipCodeValidLive;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so every block in this pass uses the same model.
        EnterBankTransferSenderAddressViewModel viewModel = this.mViewModel;

        // 0x1ffff covers all seventeen bits; when none is set, the else branch fills the defaults
        // and no setter below runs.
        if ((0x1ffffL & flags) != 0L) {
            // Example: a new addressLine1Input value sets 0x1, and 0x1 & 0x18001 is nonzero, so
            // this block runs; a change that sets only 0x40 skips it.
            if ((flags & 0x18001L) != 0L) {
                LiveData<String> formFieldTextLive = null;
                // With no view model the LiveData stays null, and registering null drops the
                // observer left on a previous model's LiveData.
                if (viewModel != null) formFieldTextLive = viewModel.getAddressLine1Input();
                // This first argument matches the case in onFieldChange() that sets the block's bit: 0 here
                // for 0x1, and 14 at the end for 0x4000.
                updateLiveDataRegistration(0, formFieldTextLive);
                if (formFieldTextLive != null) {
                    addressLine1InputLive = formFieldTextLive.getValue();
                } else {
                    addressLine1InputLive = null;
                }
            } else addressLine1InputLive = null;

            if ((flags & 0x18002L) != 0L) {
                LiveData<Boolean> formFieldValidLive = null;
                if (viewModel != null) formFieldValidLive = viewModel.getZipCodeValid();
                updateLiveDataRegistration(1, formFieldValidLive);

                Boolean formFieldValidValue = null;
                if (formFieldValidLive != null) formFieldValidValue = formFieldValidLive.getValue();
                // safeUnbox turns a null Boolean into false, so an unset zip code validity leaves
                // phoneLayout's error display off.
                zipCodeValidLive = ViewDataBinding.safeUnbox(formFieldValidValue);
            } else zipCodeValidLive = false;

            if ((flags & 0x18004L) != 0L) {
                LiveData<String> showFieldErrorLive = null;
                // Supplies emailLayout's error text below.
                if (viewModel != null) showFieldErrorLive = viewModel.getCityValueLive();
                updateLiveDataRegistration(2, showFieldErrorLive);

                if (showFieldErrorLive != null) {
                    cityValueLive = showFieldErrorLive.getValue();
                } else {
                    cityValueLive = null;
                }
            } else cityValueLive = null;

            if ((flags & 0x18008L) != 0L) {
                LiveData<List<Country>> fieldErrorsLive = null;

                if (viewModel != null) fieldErrorsLive = viewModel.getFieldErrorsLive();
                updateLiveDataRegistration(3, fieldErrorsLive);

                List<Country> fieldErrorsLiveValue = null;
                if (fieldErrorsLive != null) fieldErrorsLiveValue = fieldErrorsLive.getValue();
                // The list reaches the spinner unchanged through setCountries(); onClick() indexes
                // the value of the same LiveData.
                countries = fieldErrorsLiveValue;
            } else countries = null;

            if ((flags & 0x18010L) != 0L) {
                LiveData<Integer> selectedFieldIndexLive = null;

                if (viewModel != null) selectedFieldIndexLive = viewModel.getSelectedFieldIndex();
                updateLiveDataRegistration(4, selectedFieldIndexLive);

                Integer selectedFieldIndexValue = null;
                if (selectedFieldIndexLive != null) selectedFieldIndexValue = selectedFieldIndexLive.getValue();
                // A null index unboxes to 0, so the spinner is moved to position 0 unless it
                // already sits there.
                countrySelectedIndex = ViewDataBinding.safeUnbox(selectedFieldIndexValue);
            } else countrySelectedIndex = 0;

            if ((flags & 0x18020L) != 0L) {
                LiveData<String> fieldErrorLive = null;

                // Supplies firstNameLayout's error text.
                if (viewModel != null) fieldErrorLive = viewModel.getAddressLine1ValueLive();
                updateLiveDataRegistration(5, fieldErrorLive);

                if (fieldErrorLive != null) {
                    addressLine1FieldErrorLive = fieldErrorLive.getValue();
                } else {
                    addressLine1FieldErrorLive = null;
                }
            } else addressLine1FieldErrorLive = null;

            if ((flags & 0x18040L) != 0L) {
                LiveData<String> formFieldTextLive = null;
                if (viewModel != null) formFieldTextLive = viewModel.getZipCodeInput();
                updateLiveDataRegistration(6, formFieldTextLive);

                if (formFieldTextLive != null) {
                    zipCodeInputLive = formFieldTextLive.getValue();
                } else {
                    zipCodeInputLive = null;
                }
            } else zipCodeInputLive = null;

            if ((flags & 0x18080L) != 0L) {
                LiveData<String> formFieldTextLive = null;
                if (viewModel != null) formFieldTextLive = viewModel.getAddressLine2Input();
                updateLiveDataRegistration(7, formFieldTextLive);

                if (formFieldTextLive != null) {
                    addressLine2InputLive = formFieldTextLive.getValue();
                } else {
                    addressLine2InputLive = null;
                }
            } else addressLine2InputLive = null;

            if ((flags & 0x18100L) != 0L) {
                LiveData<Boolean> formFieldValidLive = null;
                // Drives lastNameLayout.setErrorEnabled below; null reads as false.
                if (viewModel != null) formFieldValidLive = viewModel.getAddressLine2Valid();
                updateLiveDataRegistration(8, formFieldValidLive);
                addressLine2ValidLive = ViewDataBinding.safeUnbox(formFieldValidLive != null ? formFieldValidLive.getValue() : null);
            } else addressLine2ValidLive = false;

            if ((flags & 0x18200L) != 0L) {
                LiveData<String> formFieldTextLive = null;
                // Supplies phoneLayout's error text.
                if (viewModel != null) formFieldTextLive = viewModel.getZipCodeValueLive();
                updateLiveDataRegistration(9, formFieldTextLive);

                if (formFieldTextLive != null) {
                    zipCodeValueLive = formFieldTextLive.getValue();
                } else {
                    zipCodeValueLive = null;
                }
            } else zipCodeValueLive = null;

            if ((flags & 0x18400L) != 0L) {
                LiveData<Boolean> showFieldErrorLive = null;
                // Drives emailLayout.setErrorEnabled below; null reads as false.
                if (viewModel != null) showFieldErrorLive = viewModel.getCityValid();
                updateLiveDataRegistration(10, showFieldErrorLive);
                cityValidLive = ViewDataBinding.safeUnbox(showFieldErrorLive != null ? showFieldErrorLive.getValue() : null);
            } else cityValidLive = false;

            if ((flags & 0x18800L) != 0L) {
                LiveData<String> fieldErrorLive = null;
                // Supplies emailInput's text.
                if (viewModel != null) fieldErrorLive = viewModel.getCityInput();
                updateLiveDataRegistration(11, fieldErrorLive);
                if (fieldErrorLive != null) {
                    cityInputLive = fieldErrorLive.getValue();
                } else {
                    cityInputLive = null;
                }
            } else cityInputLive = null;

            if ((flags & 0x19000L) != 0L) {
                LiveData<Boolean> formFieldValidLive = null;
                // The only value bound to the submit button's state: a null or false
                // isFormValidLive disables it.
                if (viewModel != null) formFieldValidLive = viewModel.isFormValidLive();
                updateLiveDataRegistration(12, formFieldValidLive);
                countryFieldErrorLive = ViewDataBinding.safeUnbox(formFieldValidLive != null ? formFieldValidLive.getValue() : null);
            } else countryFieldErrorLive = false;

            if ((flags & 0x1a000L) != 0L) {
                LiveData<Boolean> formFieldValidLive = null;
                // Drives firstNameLayout.setErrorEnabled below; null reads as false.
                if (viewModel != null) formFieldValidLive = viewModel.getAddressLine1Valid();
                updateLiveDataRegistration(13, formFieldValidLive);
                addressLine1ValidLive = ViewDataBinding.safeUnbox(formFieldValidLive != null ? formFieldValidLive.getValue() : null);
            } else addressLine1ValidLive = false;

            if ((flags & 0x1c000L) != 0L) {
                LiveData<String> fieldErrorLive = null;
                // Supplies lastNameLayout's error text.
                if (viewModel != null) fieldErrorLive = viewModel.getAddressLine2ValueLive();
                updateLiveDataRegistration(14, fieldErrorLive);

                if (fieldErrorLive != null) {
                    addressLine2FieldErrorLive = fieldErrorLive.getValue();
                } else {
                    addressLine2FieldErrorLive = null;
                }
            } else addressLine2FieldErrorLive = null;
        } else {
            // These assignments satisfy Java's definite-assignment rule only; every setter below
            // is gated by a mask inside 0x1ffff, so none of them runs on this path.
            zipCodeValidLive = false;
            addressLine1ValidLive = false;
            addressLine2ValidLive = false;
            countries = null;
            cityValidLive = false;
            addressLine2FieldErrorLive = null;
            addressLine1FieldErrorLive = null;
            countrySelectedIndex = 0;
            countryFieldErrorLive = false;
            zipCodeInputLive = null;
            addressLine1InputLive = null;
            addressLine2InputLive = null;
            cityInputLive = null;
            zipCodeValueLive = null;
            cityValueLive = null;
        }

        if ((flags & 0x19000L) != 0L) {
            this.submitButton.setEnabled(countryFieldErrorLive);
        }
        // Listeners are attached only on a full rebind from invalidateAll(). setViewModel does not reattach
        // them, and they do not need it, since they read the current view model when they fire.
        if ((0x10000L & flags) != 0L) {
            // A later invalidateAll() repeats these calls, and each one replaces the listener set
            // before rather than adding a second.
            this.submitButton.setOnClickListener(this.clickListener);
            // Only the last slot is filled, so each text change calls the matching listener's
            // onChange() and no before- or on-change callbacks are installed.
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.line1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.line2Watcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.cityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.postcodeWatcher);
            CountriesSpinner spinner = this.countrySpinner;
            // The spinner's inverse listener runs on a new selection and when nothing is selected,
            // writing the position into selectedFieldIndex.
            AdapterViewBindingAdapter.setOnItemSelectedListener(spinner, null, null, this.countrySelectedListener);
        }
        if ((flags & 0x18001L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // echoing back what the user just typed does not reset the cursor or call line1Watcher
            // again.
            TextViewBindingAdapter.setText(this.firstNameInput, addressLine1InputLive);
        }
        if ((flags & 0x18080L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameInput, addressLine2InputLive);
        }
        if ((flags & 0x18800L) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, cityInputLive);
        }
        if ((flags & 0x18040L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, zipCodeInputLive);
        }
        if ((flags & 0x18010L) != 0L) {
            // Calling setSelection only on a difference avoids a repeat selection when the value
            // has just come from the user through countrySelectedListener.
            if (this.countrySpinner.getSelectedItemPosition() != countrySelectedIndex) {
                this.countrySpinner.setSelection(countrySelectedIndex);
            }
        }
        if ((flags & 0x18008L) != 0L) {
            this.countrySpinner.setCountries(countries);
        }
        if ((flags & 0x18020L) != 0L) {
            TextInputLayout textInputLayout = this.firstNameLayout;
            // setError(null) clears the message; whether the error shows is set separately by
            // setErrorEnabled from addressLine1Valid.
            textInputLayout.setError(addressLine1FieldErrorLive);
        }
        if ((0x1a000L & flags) != 0L) {
            TextInputLayout textInputLayout = this.firstNameLayout;
            textInputLayout.setErrorEnabled(addressLine1ValidLive);
        }
        if ((0x1c000L & flags) != 0L) {
            TextInputLayout textInputLayout = this.lastNameLayout;
            // lastNameLayout pairs addressLine2ValueLive as text with addressLine2Valid as the
            // enabled state below.
            textInputLayout.setError(addressLine2FieldErrorLive);
        }
        if ((0x18100L & flags) != 0L) {
            TextInputLayout textInputLayout = this.lastNameLayout;
            textInputLayout.setErrorEnabled(addressLine2ValidLive);
        }
        if ((flags & 0x18004L) != 0L) {
            TextInputLayout textInputLayout = this.emailLayout;
            // emailLayout pairs cityValueLive as text with cityValid as the enabled state below.
            textInputLayout.setError(cityValueLive);
        }
        if ((0x18400L & flags) != 0L) {
            TextInputLayout textInputLayout = this.emailLayout;
            textInputLayout.setErrorEnabled(cityValidLive);
        }
        if ((0x18200L & flags) != 0L) {
            TextInputLayout textInputLayout = this.phoneLayout;
            // phoneLayout pairs zipCodeValueLive as text with zipCodeValid as the enabled state
            // below.
            textInputLayout.setError(zipCodeValueLive);
        }
        if ((flags & 0x18002L) != 0L) {
            TextInputLayout textInputLayout = this.phoneLayout;
            textInputLayout.setErrorEnabled(zipCodeValidLive);
        }
    }

    /**
     * True while any bit is pending, including the full-rebind bit set by invalidateAll().
     */
    @Override
    public final boolean hasPendingBindings() {
        boolean nz;
        synchronized (this) {
            nz = (this.dirtyFlags != 0L);
        }
        return nz;
    }

    /**
     * Assigns instead of OR-ing, which drops any pending field bits. 0x10000 alone still passes
     * every mask in executeBindings(), so nothing is missed.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
        }
        // Schedules executeBindings() instead of running it here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object obj, int index) {
        // variableId is the slot given to updateLiveDataRegistration(), and slot n sets bit 1 <<
        // n; for example slot 12 (isFormValidLive) sets 0x1000. Returning true tells
        // ViewDataBinding to schedule a rebind. A third argument other than 0, or a slot outside 0
        // to 14, returns false and marks nothing.
        switch (variableId) {
            case 0:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * 0x8000 makes the next executeBindings() re-read all fifteen fields from the new model. It does not set
     * 0x10000, so the listeners and click handler stay attached as they are.
     */
    @Override
    public final void setViewModel(EnterBankTransferSenderAddressViewModel parameter) {
        // The field is set before the flag, so the pass requested below reads the new model.
        this.mViewModel = parameter;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        // Notifies property-change callbacks on this binding under id 55.
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting variables by id cannot change the view model;
        // setViewModel() is the way to set it.
        return false;
    }
}
