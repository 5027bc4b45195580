/*
 * Binds a card prompt row: the root FrameLayout includes layout_card_prompt, whose
 * ActionRowBinding gets a fixed title, subtitle, icon and listeners once, while its action label
 * follows the view model's status LiveData. Setters and field changes set bits in mDirtyFlags and
 * request a rebind, and executeBindings() clears the bits under the lock and applies only the
 * blocks they select. Bits are 1 for the included row, 2 for the status LiveData, 4 for a new view
 * model and 8 for a full invalidate. A click on the row and the row's own action both end in
 * sendStatusEvent().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickAction;
import callback.ClickHandler;

import androidx.core.content.ContextCompat;
import app.payments.viewmodel.BaseViewModel;

import com.galnobex.R;

public final class CardPromptBinding2 extends BaseCardPromptBinding implements ClickHandler.ClickCallback, ClickAction.Listener {
    /**
     * The view at index 0 holds an include of layout_card_prompt whose binding is placed at index
     * 1, giving two slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ClickAction mCallback8;
    public final ClickHandler mCallback9;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_card_prompt"}, new int[]{1}, new int[]{R.layout.layout_card_prompt});
    }

    public CardPromptBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings returns two slots: the root FrameLayout at 0 and the included
        // ActionRowBinding at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, null));
    }

    private CardPromptBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ActionRowBinding) bindings[1]);
        this.mDirtyFlags = -1;
        // Registering the row as a contained binding routes its rebind requests through this
        // binding.
        if (this.cardView != null) {
            setContainedBinding(this.cardView);
        }
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 and 2 make no difference here, because onClick and onAction both ignore their
        // argument.
        this.mCallback9 = new ClickHandler(this, 1);
        this.mCallback8 = new ClickAction(this, 2);
        // This replaces the -1 set above with 8, so only the invalidate bit remains before the
        // first pass.
        invalidateAll();
    }

    @Override
    public final void onAction(int i) {
        // The field is read once into a local, so the null check and the call see the same view
        // model; with no view model the action is dropped.
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.sendStatusEvent();
        }
    }

    @Override
    public final void onClick(int i) {
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.sendStatusEvent();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // during the rest of this pass sets new bits and triggers another pass, rather than
            // being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel baseViewModel = this.viewModel;
        String str = null;
        // Mask 14 is bits 2, 4 and 8. For example, after setViewModel() alone the flags are 4, and
        // 4 & 14 is nonzero, so the status LiveData is fetched from the new view model and
        // re-registered.
        if ((j & 14) != 0) {
            LiveData<?> statusLiveData = baseViewModel != null ? baseViewModel.getStatusLiveData() : null;
            // Field id 1 must match the id that onFieldChange() routes to onChangeStatusLiveData.
            updateLiveDataRegistration(1, statusLiveData);
            // The value is cast to String, so the LiveData must hold strings; a null value leaves
            // str null, and null is passed as the label.
            if (statusLiveData != null) {
                str = (String) statusLiveData.getValue();
            }
        }
        // Bit 8 is set only by invalidateAll(), so this setup runs on the first pass and after
        // each full invalidate, never on a status change alone.
        if ((j & 8) != 0) {
            this.cardView.getRoot().setOnClickListener(this.mCallback9);
            this.cardView.setTitle(getRoot().getResources().getString(R.string.renew_card));
            this.cardView.setIconRes(0);
            this.cardView.setTint(8);
            this.cardView.setIcon(ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_reissue_card));
            this.cardView.setOnClick(this.mCallback8);
            this.cardView.setSubtitle(getRoot().getResources().getString(R.string.renew_physical_card_prompt_title));
        }
        if ((j & 14) != 0) {
            this.cardView.setActionLabel(str);
        }
        // Runs the row's own pending bindings in this same pass, so the values set above reach its
        // views now.
        executeBindingsOn(this.cardView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The row's pending work counts as well, because executeBindings() always ends by running
        // it.
        if (this.cardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not ORed: 8 alone selects every block, since it is part of
            // mask 14 and is the setup mask.
            this.mDirtyFlags = 8;
        }
        this.cardView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object var, int i2) {
        // Id 0 is the included row and id 1 the status LiveData registered in executeBindings();
        // any other id returns false and causes no rebind.
        if (i == 0) {
            return onChangeCardView((ActionRowBinding) var, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeStatusLiveData((LiveData<?>) var, i2);
    }

    private boolean onChangeCardView(ActionRowBinding actionRowBinding, int i) {
        // Bit 1 is in no mask of executeBindings(): it only keeps hasPendingBindings() true, and
        // the returned true leads to a pass that runs the row's bindings.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStatusLiveData(LiveData<?> statusLiveData, int i) {
        // Bit 2 falls within mask 14, so the next pass reads the status again and updates the
        // label.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(BaseViewModel baseViewModel) {
        // A null view model makes the next pass unregister id 1 and pass a null label.
        this.viewModel = baseViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
