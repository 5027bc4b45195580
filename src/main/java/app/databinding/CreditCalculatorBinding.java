/*
 * Keeps the credit calculator screen in step with its view model. LiveData changes set dirty bits
 * through onFieldChange, requestRebind schedules executeBindings, and each pass re-reads only the
 * values whose bits are set before pushing them to the check box, a text view and the submit
 * button. The view model object is handed to the two included layouts, which are flushed after the
 * parent on every pass. Two paths run the other way: toggling the check box writes its state into
 * the view model, and tapping the button builds and subscribes a submission from the view model's
 * current amounts, currency and term.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import currency.Currency2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import app.support.LorviLioApplicationResultConsumer;
import app.support.LorviLioCalculatorViewModel;
import app.support.ClearStateAction;
import app.support2.LottieAndCacheHelper;
import app.text.spans.TextViewExtensionsKt;
import app.credits.calculator.SolveZoRepositoryHolder;
import com.galnobex.R;
import com.galnobex.domain.money.BigDecimalMoneyKt;
import com.galnobex.domain.money.Money;

import java.math.BigDecimal;

/**
 * Binds LorviLioCalculatorViewModel to the calculator screen with two included layouts. Dirty
 * bits: 1 inputValid, 2 errorMessage, 4 submitEnabled, 8 includedBinding, 16 loading, 32
 * amountHint, 64 buttonText, 128 includedView, 256 model, 512 full rebind.
 */
public final class CreditCalculatorBinding extends CheckBoxToolbarBinding implements ClickHandler.ClickCallback {
    /**
     * Eight binding slots: 0 the root, 1 the inner layout, 2 a text view, 3 the check box, 4 the
     * button, 5 and 6 the included layouts, 7 the toolbar. The constructor's casts follow this
     * numbering.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    public final Button button;
    public final ClickHandler clickCallback;
    /**
     * -1 marks every bit until the constructor's invalidateAll narrows it to 512.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] strArr = new String[]{"layout_bit_credit_calculator_sliders", "layout_credit_calculator_details"};
        int[] iArr = new int[]{R.layout.layout_bit_credit_calculator_sliders, R.layout.layout_credit_calculator_details};
        // Both included layouts sit inside slot 1 and land in slots 5 and 6. The name and layout
        // arrays are matched by position, so reordering one without the other swaps the binding
        // types cast in the constructor.
        sIncludes.setIncludes(1, strArr, new int[]{5, 6}, iArr);
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression, so it is found by id rather than by tag and gets
        // slot 7.
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    public CreditCalculatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CreditCalculatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast here must match the slot numbering from the static block, or inflation fails
        // with a ClassCastException.
        super(bindingComponent, view, (CheckBox) bindings[3], (ProfileFieldsBinding) bindings[6], (SliderBinding2) bindings[5], (Toolbar) bindings[7], (TextView) bindings[2]);
        // Clears the tag the layout used to mark this view for mapBindings.
        this.checkBox.setTag(null);
        if (this.profileFields != null) {
            // Makes this binding the container of the included one, so the child's rebind requests
            // go through this binding.
            setContainedBinding(this.profileFields);
        }
        if (this.sliderV != null) {
            setContainedBinding(this.sliderV);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.titleText.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Button clicks come back to onClick, which does not examine the id given here.
        this.clickCallback = new ClickHandler(this, 1);
        // The first pass runs with bit 512 set, so listeners are attached and every LiveData is
        // read once.
        invalidateAll();
    }

    /**
     * Called from onFieldChange for slot 3. Only a whole-object change (property id 0) sets bit 8
     * and returns true.
     */
    private boolean onFieldChangeIncludedBinding(ProfileFieldsBinding profileFieldsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Same rule for slot 7, setting bit 128.
     */
    private boolean onFieldChangeIncludedView(SliderBinding2 sliderBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z = false;
        String str = null;
        boolean z2 = false;
        boolean z3 = false;
        String str2 = null;
        String str3 = null;
        // Flags are taken and cleared under the lock, so a value that changes while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null model makes every LiveData below null, so the flags read as false and the texts
        // as null.
        LorviLioCalculatorViewModel lorviLioCalculatorViewModel = this.model;
        // 887 is every bit except 8 and 128. A change that comes only from an included layout
        // skips all reads here and reaches only the executeBindingsOn calls at the end.
        if ((887 & j) != 0) {
            // 769 = 512 + 256 + 1: a full rebind, a new model or an inputValid change.
            if ((769 & j) != 0) {
                LiveData inputValid = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.get_inputValid() : null;
                // Moves the slot-0 observer onto this LiveData, or drops it when null, so later
                // changes arrive at onFieldChange case 0.
                updateLiveDataRegistration(0, inputValid);
                z = ViewDataBinding.safeUnbox(inputValid != null ? (Boolean) inputValid.getValue() : null);
            }
            // Both texts are read together because setHtmlLink needs both. For example, a change
            // only to amountHint gives j = 32, 802 & 32 is nonzero, and the error message is
            // re-read too.
            if ((802 & j) != 0) {
                LiveData errorMessage = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.getErrorMessage() : null;
                LiveData amountHint = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.getAmountHint() : null;
                updateLiveDataRegistration(1, errorMessage);
                updateLiveDataRegistration(5, amountHint);
                str2 = errorMessage != null ? (String) errorMessage.getValue() : null;
                str = amountHint != null ? (String) amountHint.getValue() : null;
            }
            // This value later sets the visibility of the check box and the text view, not of the
            // button.
            if ((772 & j) != 0) {
                LiveData submitEnabled = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.getSubmitEnabled() : null;
                updateLiveDataRegistration(2, submitEnabled);
                z2 = ViewDataBinding.safeUnbox(submitEnabled != null ? (Boolean) submitEnabled.getValue() : null);
            }
            // This value becomes the button's enabled state in the block guarded by 784.
            if ((784 & j) != 0) {
                LiveData loading = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.getLoading() : null;
                updateLiveDataRegistration(4, loading);
                z3 = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            }
            if ((832 & j) != 0) {
                // The text shown on the button comes from getTotalCost.
                LiveData buttonText = lorviLioCalculatorViewModel != null ? lorviLioCalculatorViewModel.getTotalCost() : null;
                updateLiveDataRegistration(6, buttonText);
                if (buttonText != null) {
                    str3 = (String) buttonText.getValue();
                }
            }
        }
        if ((769 & j) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, z);
        }
        if ((772 & j) != 0) {
            this.checkBox.setVisibility(LottieAndCacheHelper.toVisibility(z2));
            this.titleText.setVisibility(LottieAndCacheHelper.toVisibility(z2));
        }
        // Only invalidateAll sets bit 512, so listeners and link movement are attached on full
        // rebinds and not on every value change.
        if ((j & 512) != 0) {
            // The inverse listener writes user toggles into inputValid; see checkedListener below.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            this.button.setOnClickListener(this.clickCallback);
            TextViewExtensionsKt.enableLinkMovement(this.titleText);
        }
        // 768 means a new model or a full rebind. Only then is the model passed to the included
        // layouts.
        if ((j & 768) != 0) {
            this.profileFields.setViewModel(lorviLioCalculatorViewModel);
            this.sliderV.setModel(lorviLioCalculatorViewModel);
        }
        if ((j & 784) != 0) {
            this.button.setEnabled(z3);
        }
        if ((j & 832) != 0) {
            TextViewBindingAdapter.setText(this.button, str3);
        }
        if ((j & 802) != 0) {
            TextViewExtensionsKt.setHtmlLink(this.titleText, str, str2);
        }
        // Runs on every pass whatever the flags, so the included layouts flush their own pending
        // bindings after the parent's.
        executeBindingsOn(this.sliderV);
        executeBindingsOn(this.profileFields);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either included layout also counts, since executeBindings flushes both.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sliderV.hasPendingBindings()) {
            return true;
        }
        if (this.profileFields.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns 512 instead of ORing it in. Every mask in executeBindings includes 512, so the
        // next pass runs all sections.
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        this.sliderV.invalidateAll();
        this.profileFields.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot used in updateLiveDataRegistration and i2 is the changed property id. Only
        // 0, a whole-value change, marks a bit and returns true, which makes the framework request
        // a rebind. Slots map to bits as 0→1, 1→2, 2→4, 3→8, 4→16, 5→32, 6→64, 7→128.
        switch (i) {
            case 0: {
                androidx.lifecycle.MutableLiveData inputValid = (androidx.lifecycle.MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                LiveData data = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                LiveData data = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            case 3:
                return onFieldChangeIncludedBinding((ProfileFieldsBinding) obj, i2);
            case 4: {
                LiveData data = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                LiveData data = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                LiveData data = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
            case 7:
                return onFieldChangeIncludedView((SliderBinding2) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int i) {
        // The submission starts only when the model and all five values are non-null: min amount,
        // max amount, currency, term and pending amount. If any is missing, the tap does nothing
        // and nothing is reported.
        LorviLioCalculatorViewModel lorviLioCalculatorViewModel = this.model;
        if (lorviLioCalculatorViewModel != null) {
            BigDecimal bigDecimal = lorviLioCalculatorViewModel.getLastMinAmount();
            if (bigDecimal != null) {
                BigDecimal bigDecimal2 = lorviLioCalculatorViewModel.getLastMaxAmount();
                if (bigDecimal2 != null) {
                    Currency2 currency = lorviLioCalculatorViewModel.getCurrency().getValue();
                    if (currency != null) {
                        String term = lorviLioCalculatorViewModel.getCreditPeriodMonthsMutable().getValue();
                        if (term != null) {
                            String str = lorviLioCalculatorViewModel.getPendingAmount();
                            if (str != null) {
                                // Both amounts use the currency read from the view model at tap
                                // time.
                                Money money = BigDecimalMoneyKt.toMoney(bigDecimal, currency);
                                Money money2 = BigDecimalMoneyKt.toMoney(bigDecimal2, currency);
                                // inputValid mirrors the check box through checkedListener and may
                                // still be null here; it is passed on as it is.
                                Boolean checked = lorviLioCalculatorViewModel.get_inputValid().getValue();
                                SolveZoRepositoryHolder repositoryHolder = lorviLioCalculatorViewModel.getRequestLorviLioUseCase();
                                // observeOn makes the result and error handlers run on the Android
                                // main thread.
                                Single<?> observed = repositoryHolder.getRepository().submitSolveZoApplication(money, money2, term, str, checked).observeOn(AndroidSchedulers.mainThread());
                                ClearStateAction clearStateAction = new ClearStateAction(lorviLioCalculatorViewModel);
                                // The view model's state is cleared when the subscription starts,
                                // before any result arrives.
                                Single<?> single = observed.doOnSubscribe(clearStateAction::invoke);
                                // Argument order differs from the submission: paymentAmount comes
                                // before currency and term, and creditAmount comes last.
                                LorviLioApplicationResultConsumer resultConsumer = new LorviLioApplicationResultConsumer<>(lorviLioCalculatorViewModel, bigDecimal2, currency, term, bigDecimal);
                                kj0.a_2.k_2 onError = kj0.a_2.e;
                                Disposable subscriber = single.subscribe(resultConsumer, onError);
                                // Hands the Disposable to the view model through
                                // disposeInOnCleared; this binding keeps no reference to it.
                                lorviLioCalculatorViewModel.disposeInOnCleared(subscriber);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layouts observe their LiveData with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.sliderV.setLifecycleOwner(lifecycleOwner);
        this.profileFields.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(LorviLioCalculatorViewModel lorviLioCalculatorViewModel) {
        // Bit 256 is part of every mask in executeBindings. A new model therefore has all its
        // LiveData re-read and re-observed, and is passed to both included layouts.
        this.model = lorviLioCalculatorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    // Writes the check box state back into the view model.
    public final androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            CreditCalculatorBinding creditCalculatorBinding = CreditCalculatorBinding.this;
            boolean isChecked = creditCalculatorBinding.checkBox.isChecked();
            LorviLioCalculatorViewModel lorviLioCalculatorViewModel = creditCalculatorBinding.model;
            // With no model or a null inputValid the toggle is not stored, and the view keeps the
            // user's state.
            if (lorviLioCalculatorViewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> inputValid = lorviLioCalculatorViewModel.get_inputValid();
                if (inputValid != null) {
                    inputValid.setValue(isChecked);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the model is set only through setModel, not through the generic
        // variable-id path.
        return false;
    }
}
