/*
 * Binds a vignette duration card to a DurationViewModel whose name, description and price are
 * LiveData strings observed in slots 0, 1 and 2. A LiveData change sets that value's bit and,
 * because onFieldChange returns true, leads to a rebind; setViewModel and invalidateAll set
 * broader bits. executeBindings takes and clears the flags, re-reads and re-registers only the
 * dirty values, writes the three text views and attaches the click listener on a full
 * invalidation. Clicks then reach onClick, which may publish the view model's selected duration.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import callback.ClickHandler;
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration;

public final class VignetteDurationBinding extends ThreeTextBinding implements ClickHandler.ClickCallback  {

    /**
     * Bits are 0x1 name, 0x2 description, 0x4 price, 0x8 view model replaced and 0x10 full
     * invalidation. The value -1 marks everything pending until invalidateAll stores 0x10.
     */
    public long mDirtyFlags = -1L;
    public final CardView card;
    public final ClickHandler mCallback1;

    public VignetteDurationBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id table: slot 0 is the card and slots 1 to 3 are the text views, as
        // the casts below read them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private VignetteDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.card = (CardView) bindings[0];

        this.card.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        root.setTag(R.id.dataBinding, this);


        // Created after the views are set; executeBindings attaches it to the card on a full
        // invalidation.
        this.mCallback1 = new ClickHandler(this, 1);

        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is stored, but every group mask in executeBindings includes 0x10, so the
            // first pass reads all three values and sets the listener.
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 is name, 1 description and 2 price.
        // Any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> viewModelName, int fieldId) {
        // Only field id 0 marks the name dirty; returning true tells the base binding to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }
        return false;

    }

    private boolean onChangeViewModelPrice(androidx.lifecycle.LiveData<java.lang.String> viewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }


    @Override
    public final void setViewModel(app.vignette.duration.DurationViewModel viewModel) {
        // Setting the same model or a null one still sets 0x8. On the next pass, a null model
        // leaves all three LiveData unregistered and writes null to the texts.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset inside the lock, so bits set by a change during this pass
        // survive for the following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameData = null;
        app.vignette.duration.DurationViewModel viewModel = this.viewModel;
        java.lang.String viewModelPrice = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceData = null;
        java.lang.String viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionData = null;



        // 0x1f covers every bit, and each group is one value's own bit plus 0x8 and 0x10. For
        // example, a price change leaves only 0x4, so only the 0x1c group runs and only thirdText
        // is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {





            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelNameData = viewModel.getName();
                    }
                    // Runs even with null, so when there is no model, slot 0 drops the previous
                    // model's name LiveData.
                    updateLiveDataRegistration(0, viewModelNameData);


                    if (viewModelNameData != null) {
                        // read viewModel.name.getValue()
                        viewModelName = viewModelNameData.getValue();
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescriptionData = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(1, viewModelDescriptionData);


                    if (viewModelDescriptionData != null) {
                        // read viewModel.description.getValue()
                        viewModelDescription = viewModelDescriptionData.getValue();
                    }
            }


            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPriceData = viewModel.getPrice();
                    }
                    updateLiveDataRegistration(2, viewModelPriceData);


                    if (viewModelPriceData != null) {
                        // read viewModel.price.getValue()
                        viewModelPrice = viewModelPriceData.getValue();
                    }
            }

            // The texts are crossed over: firstText shows the description and secondText the name,
            // while thirdText shows the price.
            if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.firstText, viewModelDescription);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                TextViewBindingAdapter.setText(this.secondText, viewModelName);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                TextViewBindingAdapter.setText(this.thirdText, viewModelPrice);
            }
        }
        // This check sits outside the 0x1f block and tests only 0x10, so replacing the view model
        // leaves the existing listener in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.card.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        app.vignette.duration.DurationViewModel viewModel = this.viewModel;
        // The source id is not used, and with no view model the click is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            final androidx.lifecycle.MutableLiveData<VignetteDuration> selectedDurationSource = viewModel.getSelectedDurationLive();
            // selectedDuration is read as a plain field, not from the LiveData, and becomes that
            // LiveData's new value.
            final VignetteDuration selectedDuration = viewModel.selectedDuration;
            // publish the chosen duration only when one is selected
            if (selectedDuration != null) {
                // setValue must run on the main thread, which is where a click callback runs.
                selectedDurationSource.setValue(selectedDuration);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set only through setViewModel; no variable id is accepted here.
        return false;
    }
}
