/*
 * Binds the profile screen. mapBindings fills 31 slots, and one of them is the included KYC item
 * binding. The class observes two LiveData of ProfileEditViewModel, the selected country index and
 * the country list, plus the included binding. Each change is recorded as a bit in mDirtyFlags:
 * 0x01 included, 0x02 index, 0x04 list, 0x08 view model, 0x10 full invalidation. executeBindings
 * reads and clears these bits, re-registers the LiveData and updates the CountriesSpinner. It
 * attaches spinnerListener, which writes user selections back, and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.bind.ProfileEditViewModel;
import com.galnobex.R;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

import java.util.List;

public final class MyProfileFragmentBinding extends ProfileFormBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUTS;
    static {
        // Sized for all 31 slots so include indexes can be checked against the same array that
        // mapBindings fills.
        INCLUDE_LAYOUTS =
                new ViewDataBinding.IncludedLayouts(31);
        // The container at slot 1 includes layout_more_item_kyc. mapBindings puts its binding at
        // slot 3, and that binding is the ButtonBinding3 passed to the superclass.
        INCLUDE_LAYOUTS.setIncludes(1, new String[]{"layout_more_item_kyc"}, new int[]{3}, new int[]{R.layout.layout_more_item_kyc});
    }

    /**
     * Covers slots 4 to 30 only. The root at slot 0, the container at 1 and the spinner at 2 are
     * found through their binding tags, and slot 3 is the included binding.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.toolbar, 4);
        VIEW_INDEX_MAP.put(R.id.my_profile_phone_linear_layout, 5);
        VIEW_INDEX_MAP.put(R.id.my_profile_phone_value_text_view, 6);
        VIEW_INDEX_MAP.put(R.id.vDividerPhoneNumber, 7);
        VIEW_INDEX_MAP.put(R.id.my_profile_email_linear_layout, 8);
        VIEW_INDEX_MAP.put(R.id.my_profile_email_value_text_view, 9);
        VIEW_INDEX_MAP.put(R.id.vDividerEmail, 10);
        VIEW_INDEX_MAP.put(R.id.my_profile_name_linear_layout, 11);
        VIEW_INDEX_MAP.put(R.id.my_profile_name_value_text_view, 12);
        VIEW_INDEX_MAP.put(R.id.vDividerName, 13);
        VIEW_INDEX_MAP.put(R.id.my_profile_birth_date_linear_layout, 14);
        VIEW_INDEX_MAP.put(R.id.my_profile_birth_date_text_view, 15);
        VIEW_INDEX_MAP.put(R.id.vDividerDob, 16);
        VIEW_INDEX_MAP.put(R.id.my_profile_country_linear_layout, 17);
        VIEW_INDEX_MAP.put(R.id.tvCountryLabel, 18);
        VIEW_INDEX_MAP.put(R.id.vSpinnerClickableArea, 19);
        VIEW_INDEX_MAP.put(R.id.vDividerCountry, 20);
        VIEW_INDEX_MAP.put(R.id.ll_occupation, 21);
        VIEW_INDEX_MAP.put(R.id.tv_occupation, 22);
        VIEW_INDEX_MAP.put(R.id.vDividerOccupation, 23);
        VIEW_INDEX_MAP.put(R.id.ll_peps, 24);
        VIEW_INDEX_MAP.put(R.id.tv_peps, 25);
        VIEW_INDEX_MAP.put(R.id.vDividerPEPs, 26);
        VIEW_INDEX_MAP.put(R.id.vDividerKyc, 27);
        VIEW_INDEX_MAP.put(R.id.my_profile_profile_linear_layout, 28);
        VIEW_INDEX_MAP.put(R.id.my_profile_profile_text_view, 29);
        VIEW_INDEX_MAP.put(R.id.vDividerProfile, 30);
    }

    // Two-way binding: pushes the spinner's selected position back into the view model
    public final InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            ProfileFormBinding binding = MyProfileFragmentBinding.this;
            // Reads the position the user picked so it can go into selectedCountryIndex. That
            // LiveData change comes back through onFieldChange as bit 0x02.
            final int index = binding.countrySpinner.getSelectedItemPosition();
            final ProfileEditViewModel models = binding.viewModel;
            // When no view model is set, or it exposes no index LiveData, the selection is not
            // written anywhere.
            if ((models != null ? 1 : 0) != 0) {
                final MutableLiveData<Integer> liveData = models.getSelectedCountryIndex();
                if ((liveData == null ? 0 : 1) != 0) {
                    liveData.setValue(index);
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 16 (0x10).
     */
    public long mDirtyFlags = -1L;

    public MyProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // All 31 slots come back in one tree walk, including the included binding at slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, INCLUDE_LAYOUTS, VIEW_INDEX_MAP));
    }

    private MyProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(
                bindingComponent,
                root,
                (ButtonBinding3) components[3],
                (LinearLayout) components[21],
                (LinearLayout) components[24],
                (LinearLayout) components[14],
                (TextView) components[15],
                (CountriesSpinner) components[2],
                (ConstraintLayout) components[17],
                (LinearLayout) components[8],
                (TextView) components[9],
                (LinearLayout) components[11],
                (TextView) components[12],
                (LinearLayout) components[5],
                (TextView) components[6],
                (LinearLayout) components[28],
                (Toolbar) components[4],
                (TextView) components[22],
                (TextView) components[25],
                (View) components[20],
                (View) components[16],
                (View) components[10],
                (View) components[27],
                (View) components[13],
                (View) components[23],
                (View) components[26],
                (View) components[30],
                (View) components[19]);
        // Views mapped from the layout but not kept as fields
        TextView profileTextView = (TextView) components[29];
        TextView countryLabelTextView = (TextView) components[18];
        View phoneNumberDivider = (View) components[7];
        // Registers this binding as the container of the included binding, so the included
        // binding's rebind requests are routed through this one.
        ButtonBinding3 binding = includedBinding;
        if(binding != null)
            setContainedBinding(binding);
        ((ConstraintLayout) components[0]).setTag(null);
        ((LinearLayout) components[1]).setTag(null);
        // The spinner was located by its binding tag. Clearing the tag completes the mapping, the
        // same as for the two containers above.
        countrySpinner.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the full-invalidation bit. Every guard in executeBindings includes it, so all
            // three updates run on the next pass.
            mDirtyFlags = 16;
        }
        // The included binding is invalidated too, so a full refresh also reaches the KYC item.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 match the ids used by updateLiveDataRegistration in executeBindings. Any
        // other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                {
                    return onChangeIncludedBinding((ButtonBinding3) object, fieldId);
                }
            case 1 :
                {
                    return onChangeViewModelSelectedCountryIndex((MutableLiveData<Integer>) object, fieldId);
                }
            case 2 :
                {
                    return onChangeViewModelCountryList((LiveData) object, fieldId);
                }
        }
        return false;
    }
    private boolean onChangeIncludedBinding(ButtonBinding3 objects, int fieldId) {
        // Only fieldId 0 sets the bit. Any other field id returns false, and the flags stay as
        // they were.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCountryIndex(MutableLiveData<Integer> selectedCountryIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountryList(LiveData countryList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData observed by the included binding follows the same
        // lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x08 is part of both the 0x1a and 0x1c guards, so a new model makes executeBindings
            // re-read both of its LiveData.
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears under the lock. A change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileEditViewModel viewModel = this.viewModel;
        LiveData viewModelSelectedCountryIndex = null;
        int viewModelSelectedCountryIndexItem = 0;
        List viewModelCountryList = null;
        LiveData viewModelCountryList1 = null;

        // 0x1e covers bits 0x02, 0x04, 0x08 and 0x10. If only the included binding changed (0x01),
        // the view model is not read and only executeBindingsOn runs. For example, with flags 0x04
        // the 0x1a guard fails and the 0x1c guard passes, so only the country list is reloaded.
        if ((dirtyFlags & 0x1eL) != 0) {

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedCountryIndex
                            viewModelSelectedCountryIndex = viewModel.getSelectedCountryIndex();
                        }
                        // Runs even when the view model is null. Registering null drops the
                        // observation of the previous model's LiveData, and registering a new
                        // LiveData switches observation to it.
                        updateLiveDataRegistration(1, viewModelSelectedCountryIndex);

                    // safeUnbox turns a missing LiveData or a null value into 0, so in that case
                    // the spinner is moved to position 0.
                    viewModelSelectedCountryIndexItem = ViewDataBinding.safeUnbox(viewModelSelectedCountryIndex != null ? (Integer) viewModelSelectedCountryIndex.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countryList
                            viewModelCountryList1 = viewModel.getCountryListLive();
                        }
                        // Like slot 1, this is re-registered on every pass that reaches it, so the
                        // list observed always belongs to the current view model.
                        updateLiveDataRegistration(2, viewModelCountryList1);

                        if (viewModelCountryList1 != null) {
                            // read viewModel.countryList.getValue()
                            viewModelCountryList = (List) viewModelCountryList1.getValue();
                        }
                    }
                }

        if ((dirtyFlags & 0x1aL) != 0) {
            // only move the spinner when the selection actually differs
            AdapterView spinnerView = this.countrySpinner;
            // Skipping an equal position stops the two-way loop. For example, the user picks 5,
            // the listener writes 5, bit 0x02 comes back, the spinner already shows 5, and
            // setSelection is not called again.
            if (spinnerView.getSelectedItemPosition() != viewModelSelectedCountryIndexItem) {
                spinnerView.setSelection(viewModelSelectedCountryIndexItem);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Receives null when there is no view model or the list LiveData holds no value.
            this.countrySpinner.setCountries(viewModelCountryList);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the 0x10 bit triggers this, so the inverse listener is attached on construction
            // and on each invalidateAll, not on every data change. The two nulls mean no plain
            // selected or nothing-selected callbacks are set.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, this.spinnerListener);
        }
        // Runs after this binding's own views are updated, so the included item is rebound in the
        // same pass.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. The view model can only be set through the typed
        // setViewModel.
        return false;
    }
}
