/*
 * Binds a vehicle-type card to a VehicleTypeItemViewModel: the icon path, type code and category
 * LiveData feed the icon, subtitle and title, and a click copies the current type into the
 * selected-type LiveData. setViewModel marks bit 0x08, and executeBindings reads the LiveData the
 * set bits call for and registers them in slots 0 to 2, so value changes come back through
 * onFieldChange. Flag bits: 0x01 icon path, 0x02 type code, 0x04 category, 0x08 view model, 0x10
 * full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.imageloader.ImageViewExtensionsKt;
import app.analytics.AnalyticsTracker;
import com.galnobex.vignettes.domain.model.VehicleDetailedType;
import vignettes.selecttype.VehicleTypeItemViewModel;

public final class VehicleCardBinding extends IconTextBinding2 implements ClickHandler.ClickCallback {

    // dirty flags of pending bindings
    public long dirtyFlags = -1;
    // views
    @NonNull
    public final CardView cardView;
    // listeners
    @NonNull
    public final ClickHandler clickListener;


    public VehicleCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With a null id map, all four slots come from the layout's binding tags: slot 0 is the
        // card, slot 1 the icon, and slots 2 and 3 the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private VehicleCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so the base constructor's parameter order decides which
        // one becomes titleView.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // initialize views
        icon.setTag(null);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This binding is the handler's callback, and onClick ignores the id it is given.
        clickListener = new ClickHandler(this, 1);
        // Must run last, so the full-rebind bit is set and the first executeBindings() pass attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Reads mViewModel once into a local, so the check and the use see the same holder. Nothing
     * happens when the holder or its current type is null; otherwise setValue writes the type,
     * which LiveData allows only on the main thread.
     */
    @Override
    public final void onClick(int viewId) {
        VehicleTypeItemViewModel stateHolder = mViewModel;
        boolean hasViewModel = (stateHolder != null);
        if (hasViewModel) {
            androidx.lifecycle.MutableLiveData<VehicleDetailedType> selectedVehicleType = stateHolder.getSelectedType();
            VehicleDetailedType vehicleType = stateHolder.getCurrentType();
            if (vehicleType != null) {
                selectedVehicleType.setValue(vehicleType);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // new bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final @Nullable VehicleTypeItemViewModel holder = mViewModel;
        String iconPathData = null;
        String typeCodeData = null;
        String categoryData = null;
        if ((0x1FL & dirtyFlags) != 0) {


            // 0x19 means icon path, view model or full rebind. Example: a type-code change alone
            // sets 0x02, which matches only 0x1A, so only the subtitle is re-read and set.
            if ((dirtyFlags & 0x19L) != 0) {


                @Nullable LiveData iconPathData2 = null;
				if (holder != null) {
					iconPathData2 = holder.getIconPath();
				}
                // Moves observer slot 0 onto the current LiveData, or drops it when that is null;
                // the observation needs a lifecycle owner set on the binding.
                updateLiveDataRegistration(0, iconPathData2);


				if (iconPathData2 != null) {
					iconPathData = (String) iconPathData2.getValue();
				}
            }
            if ((dirtyFlags & 0x1AL) != 0) {


                @Nullable LiveData typeCodeData2 = null;
				if (holder != null) {
					typeCodeData2 = holder.getTypeCode();
				}
                updateLiveDataRegistration(1, typeCodeData2);


				if (typeCodeData2 != null) {
					typeCodeData = (String) typeCodeData2.getValue();
				}
            }
            if ((dirtyFlags & 0x1CL) != 0) {


                @Nullable LiveData categoryData2 = null;
				if (holder != null) {
					categoryData2 = holder.getCategory();
				}
                updateLiveDataRegistration(2, categoryData2);


				if (categoryData2 != null) {
					categoryData = (String) categoryData2.getValue();
				}
            }
        }
        // Shares mask 0x19 with the read above, so iconPathData is fresh whenever this runs; a
        // null path still goes to loadUrl along with the placeholder drawable.
        if ((dirtyFlags & 0x19L) != 0) {
            ImageView view = this.icon;
            ImageViewExtensionsKt.loadUrl(view, iconPathData, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), com.galnobex.R.drawable.ic_placeholder_icon), false, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            TextViewBindingAdapter.setText(titleView, categoryData);
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            TextViewBindingAdapter.setText(subtitleView, typeCodeData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x10 is part of every mask, so one pass re-reads all three LiveData and attaches the click
     * listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls: 0 is the icon path, 1 the type code
     * and 2 the category. Returning true asks the base class for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object dataObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIconPath((LiveData) dataObject, fieldId);
            case 1 :
                return onChangeTypeCode((LiveData) dataObject, fieldId);
            case 2 :
                return onChangeCategory((LiveData) dataObject, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; any other id returns false and sets no bit.
     */
    private boolean onChangeIconPath(LiveData iconPathData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeTypeCode(LiveData typeCodeData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }
    private boolean onChangeCategory(LiveData categoryData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 0x08 is in all three read masks, so every LiveData is fetched from the new holder;
     * listeners receive property id 2 before the rebind is requested.
     */
    @Override
    public final void setViewModel(@Nullable VehicleTypeItemViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
