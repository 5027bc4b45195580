/*
 * Binds a country form layout made of a spinner, three text input layouts, two text inputs, an
 * edit text, a status text and a button. The constructors find the views by tag and id, pass most
 * of them to the superclass, clear their tags and request a first pass. Observable slots 0 to 13
 * report through onFieldChange, which sets one bit each in dirtyFlags. executeBindings takes a
 * snapshot of those bits and updates only the views whose masks match. invalidateAll sets 0x8000,
 * which forces every update and attaches the click, text and selection listeners.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import callback.ClickHandler;
import app.support2.LottieAndCacheHelper;

public final class CountriesFormBinding2 extends CountriesFormBinding implements ClickHandler.ClickCallback {

    // Views Ids
    public static final SparseIntArray VIEW_IDS;
    static {
        // Views found by id rather than by tag go into binding slots beyond the tagged ones (0 to
        // 9): the toolbar into 10 and svContent into 11, which makes 12 slots in all.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 10);
        VIEW_IDS.put(R.id.svContent, 11);
    }

    // Listeners

    public final ClickHandler clickHandler;

    // Callbacks

    public final InverseBindingListener firstFieldCallback = new InverseBindingListener() {

        // Fires when firstInput's text changes, once executeBindings has attached it as the text
        // watcher's change callback; it reads the current text through the binding adapter.
        @Override
        public final void onChange() {

            TextViewBindingAdapter.getTextString(CountriesFormBinding2.this.firstInput);
        }
    };

    /**
     * Same pattern as firstFieldCallback, attached to secondInput's text watcher.
     */
    public final InverseBindingListener secondFieldCallback = new InverseBindingListener() {

        @Override
        public final void onChange() {

            TextViewBindingAdapter.getTextString(CountriesFormBinding2.this.secondInput);
        }
    };

    /**
     * Attached in executeBindings as the spinner's item-selected callback; it reads the spinner's
     * current selected position.
     */
    public final InverseBindingListener spinnerCallback = new InverseBindingListener() {

        @Override
        public final void onChange() {

            CountriesSpinner countriesSpinner = CountriesFormBinding2.this.spinner;

            countriesSpinner.getSelectedItemPosition();
        }
    };

    /**
     * Bits 0x1 to 0x2000 stand for observable slots 0 to 13 and are set by onFieldChange; 0x8000
     * forces a full update. It starts at -1 (all bits set), then the constructor's invalidateAll
     * replaces it with 0x8000.
     */
    public long dirtyFlags = -1;

    /**
     * Taken from binding slot 2 instead of being passed to the superclass, so this class sets its
     * text and visibility itself.
     */
    public final TextView statusText;

    /**
     * Maps all 12 slots from root once, then hands the array to the private constructor, which
     * casts each slot.
     */
    public CountriesFormBinding2(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {

        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        12,
                        null,
                        VIEW_IDS
                )
        );
    }

    // The view bindings are mapped once and then handed to the superclass
    private CountriesFormBinding2(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {

        // The slot order is fixed by the layout: Button from 9, AppCompatEditText from 8,
        // TextInputEditText from 6 and 4, CountriesSpinner from 1, TextInputLayout from 7, 5 and
        // 3. A view of another type in any of these slots fails here with ClassCastException.
        super(
                bindingComponent,
                root,
                ((Button) bindings[9]),
                ((AppCompatEditText) bindings[8]),
                ((TextInputEditText) bindings[6]),
                ((TextInputEditText) bindings[4]),
                ((CountriesSpinner) bindings[1]),
                ((TextInputLayout) bindings[7]),
                ((TextInputLayout) bindings[5]),
                ((TextInputLayout) bindings[3])
        );

        // Clears the layout tags that mapBindings used to locate each view, now that the views are
        // held in fields.
        this.button.setTag(null);
        this.editText.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.statusText = ((TextView) bindings[2]);

        this.statusText.setTag(null);

        this.spinner.setTag(null);
        this.firstInputLayout.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdInputLayout.setTag(null);

        // Stores this binding on the root under the library's dataBinding tag, so it can be looked
        // up from the view.
        root.setTag(
                androidx.databinding.library.R.id.dataBinding,
                this
        );

        // listeners
        clickHandler = new ClickHandler(
                this,
                1
        );
        // Comes last because the pass it schedules reads every view field and clickHandler, so all
        // of them must already be set.
        invalidateAll();
    }

    /**
     * Receives callbacks from clickHandler, created with id 1 and set as the button's click
     * listener; the body does nothing for any id.
     */
    @Override
    public final void onClick(
            final int callbackId
    ) {
    }

    /**
     * Every branch mask joins one field bit with 0x4000 and 0x8000, so a change to that field or a
     * full invalidation updates the matching view. Example: onFieldChange for slot 3 sets 0x8;
     * only 0xc008 matches, so slot 3 is re-registered and firstInputLayout.setErrorEnabled(false)
     * runs.
     */
    @Override
    public final void executeBindings() {

        // current flag
        final long dirtyFlagsCheck;
        // Taking the snapshot and resetting under the lock keeps any bit set during this pass for
        // the next one instead of losing it.
        synchronized(this) {
            dirtyFlagsCheck = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // requested variables values
        boolean $buttonEnabled = false;
        // These defaults stand when a branch does not run; safeUnbox turns a null Boolean into
        // false and a null Integer into 0, so the values computed below are false and 0.
        int $countriesSpinnerSelectedition = 0;
        boolean $firstInputLayoutErrorEnabled = false;
        boolean $statusTextVisible = false;
        boolean $secondInputLayoutErrorEnabled = false;
        boolean $thirdInputLayoutErrorEnabled = false;

        // Requested values
        if((0xffffL & dirtyFlagsCheck) != 0) {

            // Registering slot 0 with null drops any observable held there, so that slot stops
            // reporting to onFieldChange; each later call does the same for its slot.
            if((dirtyFlagsCheck & 0xc001L) != 0) {
                updateLiveDataRegistration(
                        0,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc002L) != 0) {
                updateLiveDataRegistration(
                        1,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc004L) != 0) {
                updateLiveDataRegistration(
                        2,
                        null
                );
                $secondInputLayoutErrorEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            }

            if((dirtyFlagsCheck & 0xc008L) != 0) {
                updateLiveDataRegistration(
                        3,
                        null
                );
                $firstInputLayoutErrorEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            }

            if((dirtyFlagsCheck & 0xc010L) != 0) {
                updateLiveDataRegistration(
                        4,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc020L) != 0) {
                updateLiveDataRegistration(
                        5,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc040L) != 0) {
                updateLiveDataRegistration(
                        6,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc080L) != 0) {
                updateLiveDataRegistration(
                        7,
                        null
                );
                $countriesSpinnerSelectedition = ViewDataBinding.safeUnbox((Integer) null);
            }

            if((dirtyFlagsCheck & 0xc100L) != 0) {
                updateLiveDataRegistration(
                        8,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xc200L) != 0) {
                updateLiveDataRegistration(
                        9,
                        null
                );
                $statusTextVisible = ViewDataBinding.safeUnbox((Boolean) null);
            }

            if((dirtyFlagsCheck & 0xc400L) != 0) {
                updateLiveDataRegistration(
                        10,
                        null
                );
                $thirdInputLayoutErrorEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            }

            if((dirtyFlagsCheck & 0xc800L) != 0) {
                updateLiveDataRegistration(
                        11,
                        null
                );
                $buttonEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            }

            if((dirtyFlagsCheck & 0xd000L) != 0) {
                updateLiveDataRegistration(
                        12,
                        null
                );
            }

            if((dirtyFlagsCheck & 0xe000L) != 0) {
                updateLiveDataRegistration(
                        13,
                        null
                );
            }
        }

        // The button's enabled state follows slot 11 (bit 0x800).
        if((dirtyFlagsCheck & 0xc800L) != 0) {
            this.button.setEnabled($buttonEnabled);
        }

        // Only bit 0x8000, which invalidateAll sets, reaches this branch. So the listeners are
        // attached on the first pass and after each full invalidation, never on single field
        // changes.
        if((dirtyFlagsCheck & 0x8000L) != 0) {

            // Add listeners & apply callbacks

            this.button.setOnClickListener(clickHandler);

            TextViewBindingAdapter.setTextWatcher(
                    firstInput, null, null, null,
                    firstFieldCallback
            );
            TextViewBindingAdapter.setTextWatcher(
                    secondInput, null, null, null,
                    secondFieldCallback
            );
            AdapterViewBindingAdapter.setOnItemSelectedListener(
                    spinner, null, null,
                    spinnerCallback
            );
        }

        // editText follows slot 13 (0xe000), firstInput slot 4, secondInput slot 12 (0xd000) and
        // statusText slot 8.
        if((dirtyFlagsCheck & 0xe000L) != 0) {
            TextViewBindingAdapter.setText(
                    this.editText,
                    null
            );
        }

        if((dirtyFlagsCheck & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(
                    this.firstInput,
                    null
            );
        }

        if((dirtyFlagsCheck & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(
                    this.secondInput,
                    null
            );
        }

        if((dirtyFlagsCheck & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(
                    this.statusText,
                    null
            );
        }

        // Visibility follows slot 9, and toVisibility converts the flag into a View visibility
        // value.
        if((dirtyFlagsCheck & 0xc200L) != 0) {
            this.statusText.setVisibility(LottieAndCacheHelper.toVisibility($statusTextVisible));
        }

        if((dirtyFlagsCheck & 0xc080L) != 0) {

            final AdapterView<?> spinnerView = this.spinner;

            // setSelection runs only when the current position differs from the bound value, so an
            // unchanged value leaves the spinner alone.
            if(spinnerView.getSelectedItemPosition() != $countriesSpinnerSelectedition) {
                spinnerView.setSelection($countriesSpinnerSelectedition);
            }
        }

        if((dirtyFlagsCheck & 0xc040L) != 0) {
            this.spinner.setCountries(null);
        }

        // Each input layout pairs an error slot with an error-enabled slot: the first uses 0 and
        // 3, the second 1 and 2, the third 5 and 10.
        if((dirtyFlagsCheck & 0xc001L) != 0) {
            this.firstInputLayout.setError(null);
        }

        if((dirtyFlagsCheck & 0xc008L) != 0) {
            this.firstInputLayout.setErrorEnabled($firstInputLayoutErrorEnabled);
        }

        if((dirtyFlagsCheck & 0xc002L) != 0) {
            this.secondInputLayout.setError(null);
        }

        if((dirtyFlagsCheck & 0xc004L) != 0) {
            this.secondInputLayout.setErrorEnabled($secondInputLayoutErrorEnabled);
        }

        if((dirtyFlagsCheck & 0xc020L) != 0) {
            this.thirdInputLayout.setError(null);
        }

        if((dirtyFlagsCheck & 0xc400L) != 0) {
            this.thirdInputLayout.setErrorEnabled($thirdInputLayoutErrorEnabled);
        }
    }

    /**
     * Stays true from any field change, or from invalidateAll's 0x8000, until executeBindings
     * clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // Replaces the flags instead of OR-ing into them: 0x8000 is inside every mask in
            // executeBindings, so any pending field bits are covered anyway.
            this.dirtyFlags = 32768;
        }

        requestRebind();
    }

    /**
     * Maps slot N to dirty bit 1 << N for N from 0 to 13, and returns true only when fieldId is 0;
     * a true result makes the library schedule a rebind. Example: slot 12 sets 0x1000, which
     * matches 0xd000, so slot 12 is re-registered and secondInput's text is set. Any other
     * fieldId, and any slot outside 0 to 13, returns false and leaves the flags unchanged.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId,
            @Nullable final Object observable,
            final int fieldId) {

        switch(localFieldId) {
            case 0: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }

                    return true;
                }
                return false;
            }
            case 1: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                    }

                    return true;
                }
                return false;
            }
            case 2: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x4L;
                    }

                    return true;
                }
                return false;
            }
            case 3: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x8L;
                    }

                    return true;
                }
                return false;
            }
            case 4: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x10L;
                    }

                    return true;
                }
                return false;
            }
            case 5: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x20L;
                    }

                    return true;
                }
                return false;
            }
            case 6: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x40L;
                    }

                    return true;
                }
                return false;
            }
            case 7: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x80L;
                    }

                    return true;
                }
                return false;
            }
            case 8: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x100L;
                    }

                    return true;
                }
                return false;
            }
            case 9: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x200L;
                    }

                    return true;
                }
                return false;
            }
            case 10: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x400L;
                    }

                    return true;
                }
                return false;
            }
            case 11: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x800L;
                    }

                    return true;
                }
                return false;
            }
            case 12: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1000L;
                    }

                    return true;
                }
                return false;
            }
            case 13: {

                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2000L;
                    }

                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Accepts no variables: every id returns false, which tells the caller it is not a variable of
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
