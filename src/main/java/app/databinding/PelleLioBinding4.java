/*
 * Wires the dashboard root views, a card and three included bindings to one PelleLioViewModel.
 * setViewModel, invalidateAll and showCard changes set dirty bits. executeBindings copies the bits
 * under the lock, observes showCard, switches between the card and the prompt, hands the model to
 * the two dashboard includes, and then runs each include's own pending bindings. A prompt click
 * goes through retryListener to onAction, which asks the current model to open top-up. The
 * lifecycle owner and invalidation are passed down to all three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

import callback.ClickAction;
import app.support2.LottieAndCacheHelper;
import androidx.appcompat.content.res.AppCompatResources;
import app.pellelio.observers.OpenTopUpAction;

/**
 * Binds the wallet dashboard. It shows either the card view or the top-up prompt, plus included
 * loading-state and content layouts, all driven by one PelleLioViewModel.
 */
public final class PelleLioBinding4 extends PelleLioBinding3 implements ClickAction.Listener {

    /**
     * Sized to match the six slots passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);

    public static final SparseIntArray VIEW_INDEXES;

    /**
     * Starts with every bit set; invalidateAll() at the end of the constructor replaces it with
     * 16.
     */
    public long dirtyFlags = ((long) -1);
    /**
     * Included binding for layout_card_prompt, taken from slot 2 of the mapped array.
     */
    public final ActionRowBinding cardPrompt;

    /**
     * Click handler built once, with this binding as listener and source id 1, and handed to the
     * prompt on each full rebind.
     */
    public final ClickAction retryListener;

    static {
        int[] includeIndexes = {2, 3, 4};
        // The root (slot 0) holds three includes; names, slot indexes and layout ids pair up by
        // position, so slot 2 is the card prompt, slot 3 the loading state and slot 4 the content.
        INCLUDES.setIncludes(0, new String[]{"layout_card_prompt", "layout_wallet_dashboard_loading_state", "layout_wallet_dashboard_content"}, includeIndexes, new int[]{R.layout.layout_card_prompt, R.layout.layout_wallet_dashboard_loading_state, R.layout.layout_wallet_dashboard_content});
        VIEW_INDEXES = new SparseIntArray();
        // ivMCLogo is found by id into slot 5; the card in slot 1 comes from its layout tag.
        VIEW_INDEXES.put(R.id.ivMCLogo, 5);
    }

    public PelleLioBinding4(DataBindingComponent dataBindingComponent, View[] views) {
        // mapBindings walks every root view, filling six slots and creating the included bindings
        // from INCLUDES.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 6, INCLUDES, VIEW_INDEXES));
    }

    private PelleLioBinding4(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // The superclass receives the card (slot 1), the content include (slot 4), the
        // loading-state include (slot 3) and the root LinearLayout (slot 0), in that argument
        // order.
        super(dataBindingComponent, views[0], (CardView) bindings[1], (PelleLioBinding6) bindings[4], (PelleLioBaseBinding) bindings[3], (LinearLayout) bindings[0]);

        this.card.setTag((Object) null);
        this.cardPrompt = (ActionRowBinding) bindings[2];
        ActionRowBinding actionRowBinding = this.cardPrompt;
        if (actionRowBinding != null) {
            // setContainedBinding links the include to this binding, so its rebind requests are
            // routed through the parent.
            setContainedBinding(actionRowBinding);
        }
        ViewDataBinding contentBinding = this.walletSummary;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
        ViewDataBinding loadingBinding = this.walletActions;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        this.container.setTag((Object) null);
        // Every root view, not only views[0], gets the binding tag, so a lookup from any of them
        // finds this binding.
        for (View view : views) {
            view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        // retryListener is final and must be set before the constructor ends; invalidateAll() then
        // schedules the first full pass.
        this.retryListener = new ClickAction(this, 1);
        invalidateAll();
    }

    @Override
    public final void onAction(int sourceId) {
        // sourceId is ignored, and the model is read at click time, so a click before
        // setViewModel, or after it was set to null, does nothing.
        PelleLioViewModel pelleLioViewModel = this.viewModel;
        if ((pelleLioViewModel != null) != false) {
            // The top-up action is wrapped and passed to runIfConnected, so the model decides
            // whether it runs.
            pelleLioViewModel.runIfConnected(new OpenTopUpAction(pelleLioViewModel));
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean showPrompt;
        boolean showCardView;
        Boolean cardValue;
        synchronized (this) {
            // Copying and clearing inside the lock keeps any bit set while views are being updated
            // for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PelleLioViewModel model = this.viewModel;
        // 28 is 16 | 8 | 4: a full rebind, a new view model or a showCard change.
        if ((dirty & 28) != 0) {
            LiveData liveData = null;
            if (model != null) {
                liveData = model.showCard;
            }
            // Local field 2 is the id that onFieldChange() turns into bit 4.
            updateLiveDataRegistration(2, liveData);
            // With a null model, liveData is null, the registration for slot 2 is dropped and
            // cardValue is null.
            if (liveData != null) {
                cardValue = (Boolean) liveData.getValue();
            } else {
                cardValue = null;
            }
            // safeUnbox turns a null Boolean into false. For example, showCard holding null or
            // false gives cardShown false and promptShown true; true gives the reverse.
            boolean cardShown = ViewDataBinding.safeUnbox(cardValue);
            boolean promptShown = ViewDataBinding.safeUnbox(!cardShown);
            showCardView = cardShown;
            showPrompt = promptShown;
        } else {
            // These defaults are never read, since the only use is under the same 28 mask.
            showCardView = false;
            showPrompt = false;
        }
        if ((dirty & 28) != 0) {
            this.card.setVisibility(LottieAndCacheHelper.toVisibility(showCardView));
            // enabled hides the prompt card (ContainerItemBinding shows it while false).
            this.cardPrompt.setEnabled(!showPrompt);
        }
        // 24 is 16 | 8: only a full rebind or a new model hands the model to both includes; a
        // showCard change alone (bit 4) does not.
        if ((24 & dirty) != 0) {
            this.walletSummary.setViewModel(model);
            this.walletActions.setViewModel(model);
        }
        // Bit 0x10 is only set by invalidateAll(), so the prompt's fixed content is bound once per full rebind.
        if ((dirty & 16) != 0) {
            this.cardPrompt.setTint(8);
            this.cardPrompt.setIconRes(8);
            this.cardPrompt.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_wallet_dashboard_top_up_prompt));
            // The card's own click runnable is the one kept in onLongClick.
            this.cardPrompt.setOnLongClick(this.retryListener);
            this.cardPrompt.setSubtitle(getRoot().getResources().getString(R.string.wallet_dashboard_empty_top_up_prompt_message));
            this.cardPrompt.setTitle(getRoot().getResources().getString(R.string.wallet_dashboard_empty_top_up_prompt_title));
        }
        // Included bindings get executeBindingsOn() on every pass, whichever bits were dirty.
        executeBindingsOn(this.cardPrompt);
        // The prompt's setters above run before its executeBindingsOn, so their values reach its
        // views in this same pass.
        executeBindingsOn(this.walletActions);
        executeBindingsOn(this.walletSummary);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked inside the lock and the includes' outside it; any pending include
        // keeps the whole binding pending.
        if (this.cardPrompt.hasPendingBindings() || this.walletActions.hasPendingBindings() || this.walletSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in both masks, 28 and 24, so a full rebind runs every branch of executeBindings().
            this.dirtyFlags = 16;
        }
        // Each include is invalidated too, so the next pass redraws them fully, not just this
        // binding's own views.
        this.cardPrompt.invalidateAll();
        this.walletActions.invalidateAll();
        this.walletSummary.invalidateAll();
        requestRebind();
    }

    // Local field 0 is the loading state, 1 the content, 2 the card visibility LiveData.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: showCard changes, so local field 2 arrives with fieldId 0, and bit 4 is set; 4
        // & 28 reruns the visibility branch, while 4 & 24 is 0, leaving the includes' models
        // alone. Any fieldId other than 0 returns false and marks nothing.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId != 2) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the LiveData bindings inside the includes observe with the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardPrompt.setLifecycleOwner(lifecycleOwner);
        this.walletActions.setLifecycleOwner(lifecycleOwner);
        this.walletSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PelleLioViewModel pelleLioViewModel) {
        this.viewModel = pelleLioViewModel;
        synchronized (this) {
            // Bit 8 is in both 28 and 24, so a new model reruns the visibility branch and the
            // include hand-off, but not the fixed prompt content under 16.
            this.dirtyFlags |= 8;
        }
        // Observers of this binding are notified with property id 55 before the rebind is
        // requested.
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so the view model can only come in through setViewModel.
        return false;
    }
}
