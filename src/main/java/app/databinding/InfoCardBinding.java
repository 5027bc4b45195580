/*
 * Binds a profile header card to a ProfileHeaderState that exposes info, icon, action and name as
 * LiveData, each observed in its own slot from 0 to 3. A change sets one bit in mDirtyFlags and
 * leads to a rebind. executeBindings takes and clears the flags under the lock and refreshes only
 * the views whose bit group is set. Clicks on the card go through clickHandler to onClick, which
 * forwards to the view model's navigation events when a view model is present.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.card.MaterialCardView;

import app.imageloader.ImageViewExtensionsKt;
import callback.ClickHandler;

public final class InfoCardBinding extends ItemInfoBinding implements ClickHandler.ClickCallback {

    /**
     * Bits are 0x1 info, 0x2 icon, 0x4 action, 0x8 name, 0x10 view model replaced and 0x20 full
     * invalidation. The field starts at -1, so every bit reads as set until invalidateAll stores
     * 0x20.
     */
    public long mDirtyFlags = -1;
    public final MaterialCardView orderDetailsCard;
    public final ClickHandler clickHandler;

    public InfoCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots and no id table: slot 0 is the card, 1 the icon, 4 the title, 3 the subtitle
        // and 2 the value, as the casts below read them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private InfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.icon.setTag(null);
        orderDetailsCard = (MaterialCardView) bindings[0];
        this.orderDetailsCard.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        this.value.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built after all views are assigned; executeBindings attaches it to the card as the click
        // listener.
        clickHandler = new ClickHandler(this, 1);

        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is stored, but every update group below includes that bit, so a full
            // invalidation refreshes all four views and also reattaches the click listener.
            mDirtyFlags = 0x20L;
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
        // Each slot number matches the one passed to updateLiveDataRegistration in
        // executeBindings; an unknown slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<app.image.ImageSource>) object, fieldId);
            case 2:
                return onChangeViewModelAction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInfo(androidx.lifecycle.LiveData<java.lang.String> viewModelInfo, int fieldId) {
        // Only field id 0 marks info dirty; any other id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<app.image.ImageSource> viewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeViewModelAction(androidx.lifecycle.LiveData<java.lang.String> viewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }


    @Override
    public final void setViewModel(app.profile.injection.ProfileHeaderState viewModel) {
        // Storing the reference changes nothing on screen by itself. The 0x10 bit makes the next
        // pass re-read every LiveData from the new model and move all four registrations to it,
        // even when the same or a null model is set.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        androidx.lifecycle.LiveData<java.lang.String> viewModelInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelInfoGetValue = null;

        androidx.lifecycle.LiveData<java.lang.String> viewModelAction = null;
        app.image.ImageSource viewModelIconGetValue = null;
        androidx.lifecycle.LiveData<app.image.ImageSource> viewModelIcon = null;

        java.lang.String viewModelNameGetValue = null;
        app.profile.injection.ProfileHeaderState viewModel = this.viewModel;
        java.lang.String viewModelActionGetValue = null;


        // 0x3f is the union of all bits, and each inner group is one LiveData's own bit plus 0x10
        // and 0x20. Example: an info update leaves only 0x1, so only the 0x31 group runs and only
        // subtitle is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelInfo = viewModel.getInfo();
                }
                // Runs even when viewModelInfo is null, so slot 0 stops observing the previous
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelInfo);


                if (viewModelInfo != null) {
                    viewModelInfoGetValue = viewModelInfo.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelIcon = viewModel.getIcon();
                }
                updateLiveDataRegistration(1, viewModelIcon);


                if (viewModelIcon != null) {
                    viewModelIconGetValue = viewModelIcon.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelAction = viewModel.getAction();
                }
                updateLiveDataRegistration(2, viewModelAction);


                if (viewModelAction != null) {
                    viewModelActionGetValue = viewModelAction.getValue();
                }
            }


            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }

        }
        if ((dirtyFlags & 0x32L) != 0) {

            ImageViewExtensionsKt.bindImage(this.icon, viewModelIconGetValue);
        }
        // Only a full invalidation reattaches the listener. setViewModel's 0x10 does not, but the
        // listener set in the first pass stays in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.orderDetailsCard.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The text views take the values crosswise: title gets action, subtitle gets info and
            // value gets name. A null LiveData or value is written as null.
            TextViewBindingAdapter.setText(this.title, viewModelActionGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, viewModelInfoGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.value, viewModelNameGetValue);
        }
    }
    // callback impls

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        app.profile.injection.ProfileHeaderState viewModel = this.viewModel;
        // The source id passed in is not consulted; a click before any view model is set does
        // nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            app.livedata.ConversionUtils.setUnitValue(viewModel.getNavigationEvents());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the view model is set only through setViewModel.
        return false;
    }
}
