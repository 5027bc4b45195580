/*
 * Binds a ScreenLiveData view model to an avatar row. Three of the model's LiveData values drive
 * the avatar image and two text views, and a click on the root layout publishes the model's
 * selected item to its navigation LiveData. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views the bits cover. Bits 1, 2 and 4 follow the error, subtitle and title
 * LiveData, bit 8 the view model, and bit 16 the one-time setup from invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import de.hdodenhof.circleimageview.CircleImageView;

import callback.ClickHandler;
import app.imageloader.ImageViewExtensionsKt;
import ui.state.ScreenLiveData;

public final class AvatarBinding3 extends AvatarBinding2 implements ClickHandler.ClickCallback {
    public final ClickHandler clickListener;

    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    public AvatarBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots from the layout: the root at 0 and the three superclass
        // views at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private AvatarBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (CircleImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        // -1 marks every bit dirty while the constructor runs; invalidateAll at the end replaces
        // it with the setup bit 16 alone.
        this.mDirtyFlags = -1;
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userName.setTag(null);
        this.emailText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The view model is read at click time, so a click before setViewModel, or with no
        // selected item, does nothing.
        ScreenLiveData viewModel = this.viewModel;
        boolean notnull = viewModel != null;
        if (notnull) {
            velrenix.providers.ChooseUtilityProviderListItem.CategorySubItem.Provider provider = viewModel.getSelectedItem();
            if (provider != null) {
                viewModel.getNavigation().setValue(provider);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a bit set by a setter during this pass survives
        // for the next pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScreenLiveData viewModel = this.viewModel;
        String errorText = null;
        String infoText = null;
        String titleText = null;
        if ((0x1fL & flags) != 0L) {
            // Each LiveData is re-read when its own bit, the model bit 8 or the setup bit 16 is
            // set; 0x19 is 16|8|1. updateLiveDataRegistration moves the observer for slot 0 onto
            // the current LiveData, or drops it when the model is null, so later value changes
            // arrive in onFieldChange.
            if ((flags & 0x19L) != 0L) {
                LiveData error;
                if (viewModel != null) {
                    error = viewModel.getError();
                } else {
                    error = null;
                }
                updateLiveDataRegistration(0, error);
                if (error != null) {
                    errorText = (String) error.getValue();
                }
            }
            if ((flags & 0x1aL) != 0L) {
                LiveData info;
                if (viewModel != null) {
                    info = viewModel.getSubtitle();
                } else {
                    info = null;
                }
                updateLiveDataRegistration(1, info);
                if (info != null) {
                    infoText = (String) info.getValue();
                }
            }
            if ((flags & 0x1cL) != 0L) {
                LiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(2, title);
                if (title != null) {
                    titleText = (String) title.getValue();
                }
            }
        }
        // Example: a new error value sets only bit 1, so flags is 1 and only the avatar is
        // reloaded while both text views stay as they are. The string read from getError is what
        // loadUrl receives.
        if ((flags & 0x19L) != 0L) {
            CircleImageView view = this.avatar;
            ImageViewExtensionsKt.loadUrl(view, errorText, ba.h_2.u(view.getContext(), com.galnobex.R.drawable.ic_history_utility_bill), true, false);
        }
        // Only the setup pass attaches the listener; a new view model (bit 8) needs no re-attach
        // because onClick reads the model itself.
        if ((flags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // userName shows the subtitle and emailText shows the title.
        if ((flags & 0x1aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, infoText);
        }
        if ((flags & 0x1cL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, yet the setup bit alone still matches every mask in
            // executeBindings.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean mustRecompute = false;
        switch (localFieldId) {
            case 0 : {
                // Slots 0, 1 and 2 are the error, subtitle and title LiveData; only fieldId 0 sets
                // the matching bit, and any other id or slot returns false so no rebind is
                // scheduled.
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 1 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 2 : {
                if (fieldId != 0) return mustRecompute;
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(ScreenLiveData viewModel) {
        // Bit 8 makes the next pass re-read all three LiveData from the new model and move the
        // observers onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so callers must use setViewModel.
        return false;
    }
}
