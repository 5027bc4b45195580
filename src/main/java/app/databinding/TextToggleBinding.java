/*
 * Binds a panel made of a ConstraintLayout root whose visibility follows the visible flag, a
 * button, and a struck-through TextView whose text follows the view model's message LiveData.
 * Setters and LiveData changes set bits in mDirtyFlags and request a rebind, and executeBindings()
 * clears the bits under the lock and applies only the blocks they select. Bits are 1 for the
 * message, 2 for visibility, 4 for a new view model and 8 for a full invalidate. Clicks go to
 * onClick(), which calls the matching view-model action.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import app.physicalcard.viewmodel.PhysicalCardViewModel;
import app.text.spans.TextViewExtensionsKt;
import app.support2.LottieAndCacheHelper;

import callback.ClickHandler;


public final class TextToggleBinding extends BaseTextBinding implements ClickHandler.ClickCallback {
    public final ClickHandler mCallback10;
    public final ClickHandler mCallback9;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    public final Button mboundView1;

    public TextToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are no includes or id lookups: mapBindings returns three tagged views, the root at
        // 0, the button at 1 and the text at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TextToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        Button button = (Button) bindings[1];
        this.mboundView1 = button;
        button.setTag((Object) null);
        this.baseText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Id 1 is wired to the button and id 2 to the text, whatever the field names suggest;
        // onClick dispatches on these ids.
        this.mCallback10 = new ClickHandler(this, 1);
        this.mCallback9 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Ids other than 1 and 2 do nothing, and with no view model set a click is ignored.
        if (i == 1) {
            PhysicalCardViewModel physicalCardViewModel = this.viewModel;
            boolean z = physicalCardViewModel != null;
            if (z) {
                physicalCardViewModel.showActivateDialog();
            }
        } else if (i == 2) {
            PhysicalCardViewModel physicalCardViewModel = this.viewModel;
            boolean z2 = physicalCardViewModel != null;
            if (z2) {
                physicalCardViewModel.onNotReceivedClicked();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a change during this
            // pass sets new bits and leads to another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z2 = this.visible;
        PhysicalCardViewModel physicalCardViewModel = this.viewModel;
        String str = null;
        // Mask 13 is bits 1, 4 and 8. For example, after setViewModel() the flags are 4, and 4 &
        // 13 is 4, so the new view model's message LiveData is fetched and registered under id 0
        // in place of the old one.
        if ((j & 13) != 0) {
            LiveData<String> secondaryText = physicalCardViewModel != null ? physicalCardViewModel.getMessage() : null;
            updateLiveDataRegistration(0, secondaryText);
            if (secondaryText != null) {
                str = secondaryText.getValue();
            }
        }
        // Mask 10 is bits 2 and 8: after setVisible(false) the flags are 2, and 2 & 10 is nonzero,
        // so the root is updated; a view-model change alone gives 4 & 10 = 0 and leaves the root
        // untouched.
        if ((j & 10) != 0) {
            this.mboundView0.setVisibility(LottieAndCacheHelper.toVisibility(z2));
        }
        // Listeners and the strike-through are applied only when bit 8 is set, which the
        // constructor does, so later updates do not repeat them.
        if ((j & 8) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback10);
            this.baseText.setOnClickListener(this.mCallback9);
            TextViewExtensionsKt.setStrikeThrough(this.baseText);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.baseText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone selects every block, because it is part of masks 13 and 10 and is the setup
            // mask.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object var, int i2) {
        // Only id 0, the message LiveData registered in executeBindings(), is handled.
        if (i != 0) {
            return false;
        }
        return onChangeSecondaryText((LiveData<?>) var, i2);
    }

    private boolean onChangeSecondaryText(LiveData<?> secondaryText, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(PhysicalCardViewModel physicalCardViewModel) {
        this.viewModel = physicalCardViewModel;
        synchronized (this) {
            // With a null view model, the next pass unregisters id 0 and passes a null text.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setVisible(boolean z) {
        this.visible = z;
        synchronized (this) {
            // Bit 2 reapplies only the visibility; the text and the listeners are not touched.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
