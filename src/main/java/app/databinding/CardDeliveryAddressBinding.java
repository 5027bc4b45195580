/*
 * Keeps the delivery address form and EnterPhysicalCardDeliveryAddressViewModel in step in both
 * directions. executeBindings() reads sixteen LiveData values from the model, observing each under
 * its own slot, and pushes them into the text fields, error layouts, country spinner, message text
 * and submit button. The four text watchers and the spinner listener write user edits back into
 * the model's MutableLiveData. onFieldChange() and setModel() set bits in dirtyFlags, and
 * executeBindings() rewrites only the views whose bits are set. Submit runs onClick(), which
 * builds a PhysicalCardDeliveryAddress from the model's values and posts it with the country's
 * Money to the navigation events.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;
import com.galnobex.domain.money.Money;
import com.galnobex.payment_cards.veltanex.domain.PhysicalCardDeliveryAddress;

import java.util.List;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import callback.ClickHandler;
import country.Country;
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class CardDeliveryAddressBinding extends IbanFormBinding implements ClickHandler.ClickCallback {
    /**
     * Gives mapBindings() the array index of views found by id rather than by binding tag; the
     * static block below holds one entry, putting the toolbar at index 12.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Built with id 1. It is attached to the submit button only in the full-rebind branch of
     * executeBindings(), so it has to exist before that pass runs.
     */
    public final ClickHandler clickHandler;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with the full-rebind bit
     * alone.
     */
    public long dirtyFlags = -1;

    // Inverse binding: address line 1 text -> view model
    public final androidx.databinding.InverseBindingListener streetWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the street field's current text and stores it in addressLine1Input. When no
            // model is set yet, the text is dropped, and the next setModel() pass overwrites the
            // field from the model.
            String text = TextViewBindingAdapter.getTextString(CardDeliveryAddressBinding.this.streetInput);
            EnterPhysicalCardDeliveryAddressViewModel viewModel = CardDeliveryAddressBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getAddressLine1Input();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse binding: address line 2 text -> view model
    public final androidx.databinding.InverseBindingListener address2Watcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same pattern as the street watcher, for houseNumberInput into addressLine2Input.
            // Setting the value triggers slot 8 in onFieldChange(), and the next pass writes the
            // same text back.
            String text = TextViewBindingAdapter.getTextString(CardDeliveryAddressBinding.this.houseNumberInput);
            EnterPhysicalCardDeliveryAddressViewModel viewModel = CardDeliveryAddressBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getAddressLine2Input();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse binding: city text -> view model
    public final androidx.databinding.InverseBindingListener cityWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same pattern for cityInput into getCityInput(). That value is the one onClick()
            // later trims and requires to be non-null.
            String text = TextViewBindingAdapter.getTextString(CardDeliveryAddressBinding.this.cityInput);
            EnterPhysicalCardDeliveryAddressViewModel viewModel = CardDeliveryAddressBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getCityInput();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse binding: zip code text -> view model
    public final androidx.databinding.InverseBindingListener postcodeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same pattern for zipCodeInput into getZipCodeInput(). onClick() trims it and accepts
            // null.
            String text = TextViewBindingAdapter.getTextString(CardDeliveryAddressBinding.this.zipCodeInput);
            EnterPhysicalCardDeliveryAddressViewModel viewModel = CardDeliveryAddressBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> liveData = viewModel.getZipCodeInput();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse binding: selected country position -> view model
    public final androidx.databinding.InverseBindingListener countrySelectionWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // The position goes into feeAmountState. executeBindings() reads it back as the spinner position,
            // and onClick uses it to index the country list.
            int selectedItemPosition = CardDeliveryAddressBinding.this.countrySpinner.getSelectedItemPosition();
            EnterPhysicalCardDeliveryAddressViewModel viewModel = CardDeliveryAddressBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Integer> liveData = viewModel.feeAmountState;
                if (liveData != null) {
                    // Writing here marks slot 4 dirty. The next pass reads the same position back,
                    // and the equality check before setSelection() then leaves the spinner alone.
                    liveData.setValue(selectedItemPosition);
                }
            }
        }
    };

    /**
     * 13 is the size of the array mapBindings() fills, indices 0 to 12. Index 0 is the root
     * ConstraintLayout and index 12 is the toolbar from viewIdToIndex.
     */
    public CardDeliveryAddressBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, viewIdToIndex));
    }

    // Views are mapped from the layout before they are handed to the superclass.
    private CardDeliveryAddressBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass receives the views in its own parameter order, which differs from array
        // order. For example, the submit button is at index 10 and the country spinner at index 1.
        super(component, root, (Button) bindings[10], (TextInputEditText) bindings[5], (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[9], (CountriesSpinner) bindings[1],
                (TextInputLayout) bindings[4], (TextInputLayout) bindings[6], (TextInputLayout) bindings[2],
                (TextInputLayout) bindings[8], (Toolbar) bindings[12], (TextView) bindings[11]);
        // Once the views are mapped, their binding tags are cleared. These calls need the
        // superclass fields already assigned, which the super() call above guarantees.
        this.submitButton.setTag(null);
        this.streetInput.setTag(null);
        this.houseNumberInput.setTag(null);
        this.cityInput.setTag(null);
        this.zipCodeInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countrySpinner.setTag(null);
        this.streetLayout.setTag(null);
        this.houseNumberLayout.setTag(null);
        this.cityLayout.setTag(null);
        this.zipCodeLayout.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so the binding
        // can be looked up from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This must exist before invalidateAll() runs. invalidateAll() sets bit 131072, and only under that bit does executeBindings()
        // attach this handler to the submit button. onClick here does not branch on sourceId.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Flags are read and cleared in one locked step. A bit set by onFieldChange() or setModel while this
        // pass runs is kept for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, outside the lock. If setModel() runs during this pass, this pass
        // still uses the old model, and the 65536 bit it sets stays for the next pass.
        EnterPhysicalCardDeliveryAddressViewModel enterPhysicalCardDeliveryAddressViewModel = this.model;
        String cityErrorText;
        List countries;
        int selectedPosition;
        String zipCodeText;
        String addressLine2Text;
        boolean addressLine1ErrorEnabled;
        String zipCodeErrorText;
        String message;
        String addressLine1ErrorText;
        boolean addressLine2ErrorEnabled;
        String cityText;
        String addressLine1Text;
        boolean zipCodeErrorEnabled;
        String addressLine2ErrorText;
        boolean formValid;
        boolean cityErrorEnabled;
        // 262143 is bits 0 to 17: the sixteen field bits, 65536 from setModel() and 131072 from
        // invalidateAll(). Any set bit enters this branch.
        if ((dirty & 262143) != 0) {
            // Each field mask is its own bit plus 65536 and 131072. Here 196609 = 131072 + 65536 +
            // 1, so a new model or a full rebind re-reads every field.
            if ((dirty & 196609) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine1Input();
                } else {
                    liveData = null;
                }
                // Slot 0 matches case 0 in onFieldChange() and bit 1 in the masks. A new field needs its slot,
                // its onFieldChange() case and its mask kept in step.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    addressLine1Text = (String) liveData.getValue();
                } else {
                    addressLine1Text = null;
                }
            } else {
                addressLine1Text = null;
            }
            if ((dirty & 196610) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getZipCodeError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a missing or null Boolean into false, so the zip code layout's
                // error display is off until the model posts true.
                zipCodeErrorEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                zipCodeErrorEnabled = false;
            }
            if ((dirty & 196612) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getCityState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    cityErrorText = (String) liveData.getValue();
                } else {
                    cityErrorText = null;
                }
            } else {
                cityErrorText = null;
            }
            if ((dirty & 196616) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    // fieldErrorsState holds the country list. The same list goes to the spinner
                    // below and is indexed by onClick(), so both must see the same order.
                    liveData = enterPhysicalCardDeliveryAddressViewModel.fieldErrorsState;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    countries = (List) liveData.getValue();
                } else {
                    countries = null;
                }
            } else {
                countries = null;
            }
            if ((dirty & 196624) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    // feeAmountState holds the spinner's selected position. The spinner listener
                    // writes it, and onClick() reads it.
                    liveData = enterPhysicalCardDeliveryAddressViewModel.feeAmountState;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                // A null position unboxes to 0, so the spinner is set to its first entry until the
                // model holds a value.
                selectedPosition = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                selectedPosition = 0;
            }
            if ((dirty & 196640) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    // getFeeTextState() supplies the text shown in messageText, under slot 5 and
                    // bit 32.
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getFeeTextState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    message = (String) liveData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((dirty & 196672) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine1State();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    addressLine1ErrorText = (String) liveData.getValue();
                } else {
                    addressLine1ErrorText = null;
                }
            } else {
                addressLine1ErrorText = null;
            }
            if ((dirty & 196736) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getZipCodeInput();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    zipCodeText = (String) liveData.getValue();
                } else {
                    zipCodeText = null;
                }
            } else {
                zipCodeText = null;
            }
            if ((dirty & 196864) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine2Input();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    addressLine2Text = (String) liveData.getValue();
                } else {
                    addressLine2Text = null;
                }
            } else {
                addressLine2Text = null;
            }
            if ((dirty & 197120) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine2Error();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                addressLine2ErrorEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                addressLine2ErrorEnabled = false;
            }
            if ((dirty & 197632) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getZipCodeState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    zipCodeErrorText = (String) liveData.getValue();
                } else {
                    zipCodeErrorText = null;
                }
            } else {
                zipCodeErrorText = null;
            }
            if ((dirty & 198656) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    // getFormValidState() drives the submit button's enabled state. A null value
                    // unboxes to false, which leaves the button disabled.
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getFormValidState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                formValid = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                formValid = false;
            }
            if ((dirty & 200704) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getCityError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                cityErrorEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                cityErrorEnabled = false;
            }
            // Worked example: slot 13 maps to bit 8192, and 8192 + 65536 + 131072 = 204800, the
            // mask guarding both this read and the cityInput update below.
            if ((dirty & 204800) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getCityInput();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    cityText = (String) liveData.getValue();
                } else {
                    cityText = null;
                }
            } else {
                cityText = null;
            }
            if ((dirty & 212992) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine1Error();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                addressLine1ErrorEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                addressLine1ErrorEnabled = false;
            }
            if ((dirty & 229376) != 0) {
                LiveData liveData;
                if (enterPhysicalCardDeliveryAddressViewModel != null) {
                    liveData = enterPhysicalCardDeliveryAddressViewModel.getAddressLine2State();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    addressLine2ErrorText = (String) liveData.getValue();
                } else {
                    addressLine2ErrorText = null;
                }
            } else {
                addressLine2ErrorText = null;
            }
        } else {
            // Reached only when dirty is 0, for example a second executeBindings() call with no change in
            // between. Every update below is then skipped.
            formValid = false;
            addressLine1ErrorEnabled = false;
            addressLine2ErrorEnabled = false;
            addressLine2ErrorText = null;
            addressLine1Text = null;
            cityText = null;
            countries = null;
            selectedPosition = 0;
            zipCodeText = null;
            addressLine2Text = null;
            cityErrorEnabled = false;
            cityErrorText = null;
            addressLine1ErrorText = null;
            zipCodeErrorEnabled = false;
            zipCodeErrorText = null;
            message = null;
        }
        // Each view update uses the same mask as the read above. A false or null placeholder from
        // a skipped read therefore never reaches a view.
        if ((dirty & 198656) != 0) {
            this.submitButton.setEnabled(formValid);
        }
        // Listeners are attached only on the initial full rebind.
        if ((dirty & 131072) != 0) {
            this.submitButton.setOnClickListener(this.clickHandler);
            // Only the after-change hook is supplied, so each edit runs the inverse listener once
            // after the text changes. The before and on-change hooks stay null.
            TextViewBindingAdapter.setTextWatcher(this.streetInput, null, null, null, this.streetWatcher);
            TextViewBindingAdapter.setTextWatcher(this.houseNumberInput, null, null, null, this.address2Watcher);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.cityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.zipCodeInput, null, null, null, this.postcodeWatcher);
            // Only the inverse listener is given, so a selection change calls
            // countrySelectionWatcher and nothing else.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, this.countrySelectionWatcher);
        }
        if ((dirty & 196609) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            // A value a watcher just wrote back therefore does not reset the field.
            TextViewBindingAdapter.setText(this.streetInput, addressLine1Text);
        }
        if ((dirty & 196864) != 0) {
            TextViewBindingAdapter.setText(this.houseNumberInput, addressLine2Text);
        }
        if ((dirty & 204800) != 0) {
            TextViewBindingAdapter.setText(this.cityInput, cityText);
        }
        if ((dirty & 196736) != 0) {
            TextViewBindingAdapter.setText(this.zipCodeInput, zipCodeText);
        }
        if ((dirty & 196624) != 0) {
            AdapterView view = this.countrySpinner;
            // Comparing first avoids calling setSelection() when the spinner already shows the
            // position, as it does after the user's own choice comes back through the model.
            if (view.getSelectedItemPosition() != selectedPosition) {
                view.setSelection(selectedPosition);
            }
        }
        if ((dirty & 196616) != 0) {
            this.countrySpinner.setCountries(countries);
        }
        if ((dirty & 196672) != 0) {
            // Error text and error display come from separate LiveData with separate masks (64 and
            // 16384 here), so either can change without the other.
            this.streetLayout.setError(addressLine1ErrorText);
        }
        if ((dirty & 212992) != 0) {
            this.streetLayout.setErrorEnabled(addressLine1ErrorEnabled);
        }
        if ((dirty & 229376) != 0) {
            this.houseNumberLayout.setError(addressLine2ErrorText);
        }
        if ((dirty & 197120) != 0) {
            this.houseNumberLayout.setErrorEnabled(addressLine2ErrorEnabled);
        }
        if ((dirty & 196612) != 0) {
            this.cityLayout.setError(cityErrorText);
        }
        if ((dirty & 200704) != 0) {
            this.cityLayout.setErrorEnabled(cityErrorEnabled);
        }
        if ((dirty & 197632) != 0) {
            this.zipCodeLayout.setError(zipCodeErrorText);
        }
        if ((dirty & 196610) != 0) {
            this.zipCodeLayout.setErrorEnabled(zipCodeErrorEnabled);
        }
        if ((dirty & 196640) != 0) {
            // The message text is updated only under bit 32 or a model or full rebind. Otherwise
            // it keeps its last value.
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first pass, because dirtyFlags starts at -1 and invalidateAll()
            // then sets 131072.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending field bits. They are not needed, because
            // 131072 alone passes every mask in executeBindings().
            this.dirtyFlags = 131072;
        }
        // Schedules executeBindings(). The flags set above decide what that pass rewrites.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        LiveData liveData;
        androidx.lifecycle.MutableLiveData mutableLiveData;
        // Slot n sets bit 1 << n, matching the slot passed to updateLiveDataRegistration(). For
        // example, slot 10 sets 1024, which with 65536 and 131072 makes mask 197632 for the zip
        // code error text.
        switch (localFieldId) {
            case 0:
                mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                // A LiveData change arrives with fieldId 0. Any other id returns false, so no
                // rebind is requested for it.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 11:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 12:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            case 13:
                mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
                return true;
            case 14:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16384;
                }
                return true;
            case 15:
                liveData = (LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32768;
                }
                return true;
        }
        // A slot outside 0 to 15 is not observed by this binding, so it is reported as unhandled.
        return false;
    }

    @Override
    public final void setModel(EnterPhysicalCardDeliveryAddressViewModel enterPhysicalCardDeliveryAddressViewModel) {
        // The field is set before the flag. A pass that sees 65536 also sees the new model, or at
        // worst a newer one.
        this.model = enterPhysicalCardDeliveryAddressViewModel;
        synchronized (this) {
            // 65536 is part of every field mask but not the 131072 listener branch. A new model
            // re-reads every LiveData without attaching the listeners again.
            this.dirtyFlags |= 65536;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 12);
    }

    @Override
    public final void onClick(int sourceId) {
        // Nothing is posted unless a model is set and it holds a selected position.
        EnterPhysicalCardDeliveryAddressViewModel enterPhysicalCardDeliveryAddressViewModel = this.model;
        if (enterPhysicalCardDeliveryAddressViewModel != null) {
            Integer num = enterPhysicalCardDeliveryAddressViewModel.feeAmountState.getValue();
            if (num != null) {
                List list = (List) enterPhysicalCardDeliveryAddressViewModel.fieldErrorsState.getValue();
                Country country;
                // Example: a position of 2 with a three-country list picks the third country.
                // Position 3, a negative position or a null list leave country null and end the
                // click.
                if (list != null && num >= 0 && num < list.size()) {
                    // The position is used as a list index only when it lies inside the list,
                    // because List.get throws IndexOutOfBoundsException outside it.
                    country = (Country) list.get(num);
                } else {
                    country = null;
                }
                if (country != null) {
                    String str = enterPhysicalCardDeliveryAddressViewModel.getCityInput().getValue();
                    if (str != null) {
                        String strObj = StringsKt.trim(str).toString();
                        if (strObj != null) {
                            String str2 = enterPhysicalCardDeliveryAddressViewModel.getAddressLine1Input().getValue();
                            if (str2 != null) {
                                String strObj2 = StringsKt.trim(str2).toString();
                                if (strObj2 != null) {
                                    String str3 = enterPhysicalCardDeliveryAddressViewModel.getAddressLine2Input().getValue();
                                    String strObj3 = str3 != null ? StringsKt.trim(str3).toString() : null;
                                    String str4 = enterPhysicalCardDeliveryAddressViewModel.getZipCodeInput().getValue();
                                    PhysicalCardDeliveryAddress physicalCardDeliveryAddress = new PhysicalCardDeliveryAddress(country, strObj, strObj2, strObj3, str4 != null ? StringsKt.trim(str4).toString() : null);
                                    // The Money comes from getPendingFields(), keyed by the chosen
                                    // country. A country with no entry there posts nothing.
                                    Money money = enterPhysicalCardDeliveryAddressViewModel.getPendingFields().get(country);
                                    if (money != null) {
                                        Pair pair = new Pair<>(physicalCardDeliveryAddress, money);
                                        // The address and Money travel together as one Pair on the
                                        // navigation events.
                                        enterPhysicalCardDeliveryAddressViewModel.getNavigationEvents().setValue(pair);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id. The model reaches this binding only through
        // setModel().
        return false;
    }
}
