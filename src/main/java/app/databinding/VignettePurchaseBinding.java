/*
 * Binds the vignette order form: a country spinner, three text inputs with their layouts, a hint
 * and a submit button, all driven by fourteen LiveData on EnterVignetteDetailsViewModel. LiveData
 * changes arrive in onFieldChange(), which sets one dirty bit per field, while setViewModel() and
 * invalidateAll() set higher bits that cover every field. executeBindings() snapshots and clears
 * the bits, re-reads the matching LiveData and pushes their values into the views. Three inverse
 * listeners write edits from two inputs and the spinner back into the view model. A click on the
 * submit button runs onClick(), which reads those values and subscribes to the repository's order
 * request.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;
import com.galnobex.vignettes.domain.model.VehicleType;
import com.galnobex.vignettes.domain.model.VignetteDurationType;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import callback.ClickHandler;
import country.Country;
import app.lifecycle3.ConsumerRouter;
import reactive.ErrorConsumer;
import uithread.UiSchedulers;
import app.support2.LottieAndCacheHelper;
import app.vignettes.details.EnterVignetteDetailsViewModel;
import app.vignettes.details.ResetStateHandler;
import app.vignettes.details.OrderResultConsumer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementing ClickCallback lets the ClickHandler built in the constructor hand submit-button
 * clicks to onClick(int).
 */
public final class VignettePurchaseBinding extends FormBinding2 implements ClickHandler.ClickCallback {
    /**
     * Gives the toolbar, tvCountries and vSpinnerBottom their array slots, 10 to 12; the
     * constructor reads only slot 10.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to submitButton in any pass where bit 15 is
     * set.
     */
    public final ClickHandler clickListener;
    // Pushes the first input's text back into the view model.
    public final androidx.databinding.InverseBindingListener firstInputWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // A null view model or a null mutableDuration drops the edit. This first input feeds
            // mutableDuration, which onClick later sends as the duration argument.
            String viewTime = TextViewBindingAdapter.getTextString(VignettePurchaseBinding.this.etFirstInput);
            EnterVignetteDetailsViewModel viewModel = VignettePurchaseBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData mutableDuration = viewModel.mutableDuration;
                if (mutableDuration != null) {
                    // While the binding observes it, setting the value reaches onFieldChange()
                    // case 2, which sets bit value 4 and leads to a pass that calls setText() on
                    // this input again.
                    mutableDuration.setValue(viewTime);
                }
            }
        }
    };
    // Pushes the second input's text back into the view model.
    public final androidx.databinding.InverseBindingListener secondInputWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // The second input feeds startDateInput, which onClick sends as the time
            // argument. The edit is dropped if the view model or the field is null.
            String viewTime = TextViewBindingAdapter.getTextString(VignettePurchaseBinding.this.etSecondInput);
            EnterVignetteDetailsViewModel viewModel = VignettePurchaseBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData startDateInput = viewModel.startDateInput;
                if (startDateInput != null) {
                    // startDateInput is index 9, so this write comes back as bit value 512 and
                    // refreshes the same input.
                    startDateInput.setValue(viewTime);
                }
            }
        }
    };
    // Pushes the selected country position back into the view model.
    public final androidx.databinding.InverseBindingListener countryWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // The raw spinner position is stored. onClick later uses it as an index into
            // calendarsState.
            int position = VignettePurchaseBinding.this.spinnerCountries.getSelectedItemPosition();
            EnterVignetteDetailsViewModel viewModel = VignettePurchaseBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Integer> calendarSelected = viewModel.calendarSelected;
                if (calendarSelected != null) {
                    // calendarSelected is index 4, so this write comes back as bit value 16 and a
                    // pass that compares the spinner position before selecting.
                    calendarSelected.setValue(position);
                }
            }
        }
    };
    /**
     * Bits 0 to 13 stand for the observed LiveData, using the same indexes as updateLiveDataRegistration() in executeBindings(). Bit 14
     * (16384) means the view model was replaced, and bit 15 (32768) means a full rebind from invalidateAll().
     * Each mask in executeBindings() is bit 15, plus bit 14, plus its own bit: for plate, 49153 = 32768 + 16384
     * + 1.
     */
    public long dirtyFlags;
    /**
     * Taken from array slot 9; this class keeps its own reference and sets the button's enabled
     * state from formValid.
     */
    public final Button submitButton;

    public VignettePurchaseBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Thirteen slots: 0 to 9 are the tagged views cast in the private constructor, and 10 to
        // 12 come from sViewsWithIds; no included layouts are passed.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds));
    }

    private VignettePurchaseBinding(androidx.databinding.DataBindingComponent component, View view, Object[] b) {
        // FormBinding2 receives and stores these views; every view field used below except
        // submitButton comes from this call.
        super(component, view, (TextInputEditText)b[8], (TextInputEditText)b[3], (AppCompatEditText)b[6], (CountriesSpinner)b[1], (TextInputLayout)b[7], (TextInputLayout)b[2], (TextInputLayout)b[5], (Toolbar)b[10], (TextView)b[4]);
        // This -1 lasts only until invalidateAll() at the end of the constructor replaces it with the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        // Each bound view has its binding tag cleared after mapBindings() has used it to find the
        // view.
        this.etFirstInput.setTag(null);
        this.etSecondInput.setTag(null);
        this.etDate.setTag(null);
        ((ConstraintLayout)b[0]).setTag(null);
        this.submitButton = (Button)b[9];
        this.submitButton.setTag(null);
        this.spinnerCountries.setTag(null);
        this.tilFirstInput.setTag(null);
        this.tilSecondInput.setTag(null);
        this.tilDate.setTag(null);
        this.tvSecondInputHint.setTag(null);
        // The root is tagged with this binding so the library can find the binding from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        // This runs last, after clickListener exists, so the first pass can attach it.
        this.invalidateAll();
    }

    // Submits the order once the country, inputs, date, duration and vehicle type are all set.
    @Override
    public final void onClick(int position) {
        // The position argument is not read; every value comes from the view model, and a null at
        // any step below ends the method without submitting.
        EnterVignetteDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The list comes from calendarsState here, while the spinner is filled from calendars
            // in executeBindings(); the stored position is applied to this list.
            List<Country> countries = viewModel.calendarsState.getValue();
            if (countries != null) {
                Integer pos = viewModel.calendarSelected.getValue();
                // calendarSelected holds the spinner position written by countryWatcher; a null
                // position leaves no country.
                Country countryChecked = pos == null ? null : countries.get(pos.intValue());
                if (countryChecked != null) {
                    String time = viewModel.startDateInput.getValue();
                    if (time != null) {
                        // priceInput, bound to etDate, is the date text; startDateInput, from the
                        // second input, is passed on as time.
                        String dateInput = viewModel.priceInput.getValue();
                        LocalDateTime augustTime;
                        if (dateInput != null) {
                            // The date is parsed with the view model's dateFormatter and joined to
                            // the current local time of day; text that the formatter cannot parse
                            // throws DateTimeParseException.
                            augustTime = LocalDate.parse(dateInput, viewModel.dateFormatter).atTime(LocalTime.now());
                        } else {
                            augustTime = null;
                        }
                        if (augustTime != null) {
                            // durationType and vehicleType are plain fields, not LiveData, and are
                            // read at click time.
                            VignetteDurationType durationType = viewModel.durationType;
                            if (durationType != null) {
                                VehicleType vehicleType = viewModel.vehicleType;
                                if (vehicleType != null) {
                                    // The duration text from the first input is the one value not
                                    // checked for null before the call.
                                    String duration = viewModel.mutableDuration.getValue();
                                    // createOrder receives, in this order, the country, the second
                                    // input's text, the vehicle type, the duration type, the
                                    // parsed date-time and the first input's text.
                                    sj0.m_2 vehicleObservable = viewModel.validator.repository.createOrder(countryChecked, time, vehicleType, durationType, augustTime, duration).d(800L, TimeUnit.MILLISECONDS).f(UiSchedulers.mainThread());
                                    ResetStateHandler responseMapper = new ResetStateHandler(viewModel);
                                    ConsumerRouter mapper = new ConsumerRouter(responseMapper, 11);
                                    dj0.t_2 single = new sj0.f_2<>(vehicleObservable, mapper).f(UiSchedulers.mainThread());
                                    OrderResultConsumer resultConsumer = new OrderResultConsumer(viewModel);
                                    ErrorConsumer.INSTANCE errorConsumer = ErrorConsumer.INSTANCE;
                                    mj0.f_2 vdObserver = new mj0.f_2<>(resultConsumer, errorConsumer);
                                    single.subscribe(vdObserver);
                                    // The subscription is handed to the view model's
                                    // disposeInOnCleared(); this binding keeps no reference to it.
                                    viewModel.disposeInOnCleared((gj0.b_2) vdObserver);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so bits set during the pass start a new
        // pending pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnterVignetteDetailsViewModel viewModel = this.viewModel;
        // Some locals hold other fields than their names suggest: startTimeStringVal takes plate,
        // startDateStringVal endDate, priceVal startDateInput, endDateStringVal priceInput and
        // startDateVisible isLoading.
        String startDateStringVal = null;
        String duration = null;
        List<Country> calendarsVal = null;
        boolean startDateVisible = false;
        String priceVal = null;
        String endDateStringVal = null;
        boolean formValidVal = false;
        boolean calendarsVisible = false;
        String startTimeVal = null;
        boolean startDateIsNull = false;
        boolean hintVisible = false;
        boolean endDateIsNull = false;
        boolean plateIsNull = false;
        int calendarPosition = 0;
        String startTimeStringVal = null;
        // 65535 covers bits 0 to 15, so this block is skipped when no field, model or rebind bit
        // is set.
        if ((dirtyFlags & 65535) != 0) {
            if ((dirtyFlags & 49153) != 0) {
                // With a null view model, each branch passes null to updateLiveDataRegistration()
                // and leaves its value at the default: null, false or 0.
                LiveData<String> localizeTextLiveData = viewModel != null ? viewModel.plate : null;
                // The index given to t matches the case number in onFieldChange() and the bit that case sets;
                // here that is index 0 and bit 1.
                this.updateLiveDataRegistration(0, localizeTextLiveData);
                startTimeStringVal = localizeTextLiveData != null ? localizeTextLiveData.getValue() : null;
            }
            if ((dirtyFlags & 49154) != 0) {
                LiveData<String> endTimeLiveData = viewModel != null ? viewModel.endDate : null;
                this.updateLiveDataRegistration(1, endTimeLiveData);
                startDateStringVal = endTimeLiveData != null ? endTimeLiveData.getValue() : null;
            }
            if ((dirtyFlags & 49156) != 0) {
                LiveData<String> startTimeLiveData = viewModel != null ? viewModel.mutableDuration : null;
                this.updateLiveDataRegistration(2, startTimeLiveData);
                duration = startTimeLiveData != null ? startTimeLiveData.getValue() : null;
            }
            if ((dirtyFlags & 49160) != 0) {
                LiveData<List<Country>> calendarsLiveData = viewModel != null ? viewModel.calendars : null;
                this.updateLiveDataRegistration(3, calendarsLiveData);
                // calendars fills the spinner at bit 3, so its mask is 49160 = 49152 + 8.
                calendarsVal = calendarsLiveData != null ? calendarsLiveData.getValue() : null;
            }
            if ((dirtyFlags & 49168) != 0) {
                LiveData<Integer> calendarPositionLiveData = viewModel != null ? viewModel.calendarSelected : null;
                this.updateLiveDataRegistration(4, calendarPositionLiveData);
                // A null position unboxes to 0, so the spinner is moved to position 0 unless it is
                // already there.
                calendarPosition = ViewDataBinding.safeUnbox(calendarPositionLiveData != null ? calendarPositionLiveData.getValue() : null);
            }
            if ((dirtyFlags & 49184) != 0) {
                LiveData<String> startDateLiveData = viewModel != null ? viewModel.startDate : null;
                this.updateLiveDataRegistration(5, startDateLiveData);
                startTimeVal = startDateLiveData != null ? startDateLiveData.getValue() : null;
            }
            if ((dirtyFlags & 49216) != 0) {
                LiveData<Boolean> loadingLiveData = viewModel != null ? viewModel.isLoading : null;
                this.updateLiveDataRegistration(6, loadingLiveData);
                startDateVisible = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 49280) != 0) {
                LiveData<Boolean> calendarsVisibleLiveData = viewModel != null ? viewModel.canSubmit : null;
                this.updateLiveDataRegistration(7, calendarsVisibleLiveData);
                // canSubmit is negated: if it holds true, the spinner and the three input layouts
                // are disabled, while a null value unboxes to false and so enables them.
                calendarsVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(calendarsVisibleLiveData != null ? calendarsVisibleLiveData.getValue() : null));
            }
            if ((dirtyFlags & 49408) != 0) {
                LiveData<Boolean> formValidLiveData = viewModel != null ? viewModel.formValid : null;
                this.updateLiveDataRegistration(8, formValidLiveData);
                formValidVal = ViewDataBinding.safeUnbox(formValidLiveData != null ? formValidLiveData.getValue() : null);
            }
            if ((dirtyFlags & 49664) != 0) {
                LiveData<String> endDateLiveData = viewModel != null ? viewModel.startDateInput : null;
                this.updateLiveDataRegistration(9, endDateLiveData);
                priceVal = endDateLiveData != null ? endDateLiveData.getValue() : null;
            }
            if ((dirtyFlags & 50176) != 0) {
                LiveData<String> endTimeLiveData = viewModel != null ? viewModel.priceInput : null;
                this.updateLiveDataRegistration(10, endTimeLiveData);
                endDateStringVal = endTimeLiveData != null ? endTimeLiveData.getValue() : null;
            }
            if ((dirtyFlags & 51200) != 0) {
                LiveData<Boolean> startDateValidLiveData = viewModel != null ? viewModel.startDateValid : null;
                this.updateLiveDataRegistration(11, startDateValidLiveData);
                startDateIsNull = ViewDataBinding.safeUnbox(startDateValidLiveData != null ? startDateValidLiveData.getValue() : null);
                // hintVisible is the negation of startDateValid; a null value unboxes to false, so
                // hintVisible becomes true.
                hintVisible = ViewDataBinding.safeUnbox(!startDateIsNull);
            }
            if ((dirtyFlags & 53248) != 0) {
                LiveData<Boolean> endDateValidLiveData = viewModel != null ? viewModel.endDateValid : null;
                this.updateLiveDataRegistration(12, endDateValidLiveData);
                endDateIsNull = ViewDataBinding.safeUnbox(endDateValidLiveData != null ? endDateValidLiveData.getValue() : null);
            }
            if ((dirtyFlags & 57344) != 0) {
                LiveData<Boolean> plateIsNullLiveData = viewModel != null ? viewModel.plateIsNull : null;
                this.updateLiveDataRegistration(13, plateIsNullLiveData);
                // plateIsNull has the highest field bit, 13: 57344 = 32768 + 16384 + 8192.
                plateIsNull = ViewDataBinding.safeUnbox(plateIsNullLiveData != null ? plateIsNullLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 49156) != 0) {
            // The first input shows mutableDuration, which firstInputWatcher writes back, so text
            // flows both ways for bit 2 (mask 49156).
            TextViewBindingAdapter.setText(this.etFirstInput, duration);
        }
        // Only invalidateAll() sets bit 15. The watchers and the click listener are therefore attached on the
        // first pass and after a full rebind, not on every value change.
        if ((dirtyFlags & 32768) != 0) {
            // Only the inverse listener is passed; the three plain text-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.etFirstInput, null, null, null, this.firstInputWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etSecondInput, null, null, null, this.secondInputWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
            // The spinner's inverse listener is set the same way, with null selection and
            // nothing-selected callbacks.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerCountries, null, null, this.countryWatcher);
        }
        // The second input shows startDateInput and the date field shows priceInput, bits 9 and
        // 10: 49664 = 49152 + 512 and 50176 = 49152 + 1024.
        if ((dirtyFlags & 49664) != 0) {
            TextViewBindingAdapter.setText(this.etSecondInput, priceVal);
        }
        if ((dirtyFlags & 50176) != 0) {
            TextViewBindingAdapter.setText(this.etDate, endDateStringVal);
        }
        if ((dirtyFlags & 49408) != 0) {
            // The submit button follows formValid; a null value disables it.
            this.submitButton.setEnabled(formValidVal);
        }
        if ((dirtyFlags & 49280) != 0) {
            this.spinnerCountries.setEnabled(calendarsVisible);
            this.tilFirstInput.setEnabled(calendarsVisible);
            this.tilSecondInput.setEnabled(calendarsVisible);
            this.tilDate.setEnabled(calendarsVisible);
        }
        if ((dirtyFlags & 49168) != 0) {
            // Checking the current position first avoids a redundant setSelection() call when the
            // spinner already shows the bound position.
            if (this.spinnerCountries.getSelectedItemPosition() != calendarPosition) {
                this.spinnerCountries.setSelection(calendarPosition);
            }
        }
        if ((dirtyFlags & 49160) != 0) {
            // setCountries() receives the list, which is null when the view model or its value is
            // missing.
            this.spinnerCountries.setCountries(calendarsVal);
        }
        if ((dirtyFlags & 49216) != 0) {
            // The first input layout's visibility follows isLoading, bit 6 (mask 49216 = 49152 +
            // 64).
            this.tilFirstInput.setVisibility(LottieAndCacheHelper.toVisibility(startDateVisible));
        }
        if ((dirtyFlags & 49154) != 0) {
            // Each input layout takes its error text and errorEnabled from two separate fields:
            // the first uses endDate and endDateValid, the second uses startDate and
            // startDateValid, and the date field uses plate and plateIsNull.
            this.tilFirstInput.setError(startDateStringVal);
        }
        if ((dirtyFlags & 53248) != 0) {
            this.tilFirstInput.setErrorEnabled(endDateIsNull);
        }
        if ((dirtyFlags & 49184) != 0) {
            this.tilSecondInput.setError(startTimeVal);
        }
        if ((dirtyFlags & 51200) != 0) {
            this.tilSecondInput.setErrorEnabled(startDateIsNull);
            // startDateValid drives both the second layout's error state and, negated, the hint
            // below it.
            this.tvSecondInputHint.setVisibility(LottieAndCacheHelper.toVisibility(hintVisible));
        }
        if ((dirtyFlags & 57344) != 0) {
            this.tilDate.setErrorEnabled(plateIsNull);
        }
        if ((dirtyFlags & 49153) != 0) {
            this.tilDate.setError(startTimeStringVal);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 15 is set, but every mask in executeBindings() includes it. The next pass therefore
            // recomputes every value and reattaches the listeners.
            this.dirtyFlags = 32768;
        }
        // requestRebind() schedules the pass; the bits stay set until executeBindings() copies and
        // clears them.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object data, int n2) {
        // Case k is the field index k from executeBindings() and sets bit 1<<k; for example, case 10 sets 1024.
        // Only n2 == 0 marks a bit; any other n2 returns false and changes nothing.
        switch (n) {
            // Case 0 is plate; each case casts the data to its field's type but does not use it.
            case 0: {
                LiveData<String> liveDataBind = (LiveData<String>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData<String> liveDataBind = (LiveData<String>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
            // Cases 2, 4, 9 and 10 cast to other LiveData types, but like every case they only
            // mark a bit.
            case 2: {
                androidx.lifecycle.l0_2 n02 = (androidx.lifecycle.l0_2)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData<List<Country>> liveDataBind = (LiveData<List<Country>>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData n02 = (androidx.lifecycle.MutableLiveData)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                LiveData<String> liveDataBind = (LiveData<String>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                androidx.lifecycle.l0_2 n02 = (androidx.lifecycle.l0_2)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                androidx.lifecycle.MutableLiveData n02 = (androidx.lifecycle.MutableLiveData)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1024;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2048;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4096;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                LiveData<Boolean> liveDataBind = (LiveData<Boolean>)data;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8192;
                    }
                    return true;
                }
                return false;
            }
            // Any index above 13 changes nothing.
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(EnterVignetteDetailsViewModel viewModel) {
        // The field is set first, so the pass requested below reads the new model's LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 14 is part of every mask in executeBindings(), so a new view model causes all fourteen
            // LiveData to be re-read.
            this.dirtyFlags |= 16384;
        }
        // notifyPropertyChanged(55) informs property listeners of this binding before the rebind
        // is requested.
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    static {
        // Though placed at the end, this block runs when the class initializes, before any
        // constructor reads sViewsWithIds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tvCountries, 11);
        sViewsWithIds.put(R.id.vSpinnerBottom, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused; the view model is set through setViewModel().
        return false;
    }
}
