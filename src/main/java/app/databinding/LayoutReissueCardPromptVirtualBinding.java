/*
 * Binds a virtual-card reissue prompt: one included card-prompt layout whose title, subtitle, icon
 * and listeners are set on a full rebind, and whose action label tracks the view model's
 * token-result LiveData. Clicking the prompt root or its action calls emitToken on the current
 * view model through the two listener objects. The dirty bits are 1 for the included binding, 2
 * for the token LiveData, 4 for the view model and 8 for a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.renew.RenewViewModelBase;
import callback.ClickAction;
import callback.ClickHandler;

import com.galnobex.R;

public final class LayoutReissueCardPromptVirtualBinding extends BaseCardBinding implements ClickAction.Listener, ClickHandler.Listener {
    /**
     * Two view slots: the root FrameLayout at slot 0 includes layout_card_prompt at slot 1, which
     * becomes component.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags;
    public final ClickAction renewListener;
    public final ClickHandler promptListener;

    static {
        String[] layouts = {"layout_card_prompt"};
        INCLUDES.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_card_prompt});
    }

    @Override
    public final void onAction(int sourceId) {
        // sourceId is ignored, and with no view model set the action does nothing.
        RenewViewModelBase vm = this.viewModel;
        if (vm != null) {
            vm.emitToken();
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // This follows the same path as onAction, so a click on either the prompt or its action
        // emits a token.
        RenewViewModelBase vm = this.viewModel;
        if (vm != null) {
            vm.emitToken();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A bit is set only for fieldId 0, the whole-object change; other ids return false.
        switch (localFieldId) {
            case 0:
                ActionRowBinding actionRowBinding = (ActionRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                LiveData<String> tokenResult = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public LayoutReissueCardPromptVirtualBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }

    private LayoutReissueCardPromptVirtualBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ActionRowBinding) bindings[1]);
        this.dirtyFlags = -1L;
        ViewDataBinding binding = this.component;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners are built before invalidateAll, so the first rebind attaches real
        // objects.
        this.renewListener = new ClickAction(this, 2);
        this.promptListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.component.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, covered by both the 14 and the 8 masks.
            this.dirtyFlags = 8L;
        }
        this.component.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RenewViewModelBase vm = this.viewModel;
        // 14 = 2 | 4 | 8, so the label is re-read when the LiveData fires, the view model changes
        // or everything is rebound.
        long tokenDirty = dirtyFlags & 14;
        String tokenResultGetValue = null;
        if (tokenDirty != 0) {
            LiveData tokenResult = vm != null ? vm.getTokenResult() : null;
            // Local id 1 pairs with bit 2 in onFieldChange, and passing null drops the old
            // observation.
            updateLiveDataRegistration(1, tokenResult);
            if (tokenResult != null) {
                tokenResultGetValue = (String) tokenResult.getValue();
            }
        }
        // Static content is pushed only on a full rebind, so a later setViewModel or token change
        // never repeats these setters.
        if ((dirtyFlags & 8) != 0) {
            this.component.getRoot().setOnClickListener(this.promptListener);
            this.component.setTitle(getRoot().getResources().getString(R.string.renew_card));
            this.component.setIconRes(0);
            this.component.setTint(8);
            this.component.setIcon(ba.h_2.u(getRoot().getContext(), R.drawable.ic_reissue_card));
            this.component.setOnAction(this.renewListener);
            this.component.setSubtitle(getRoot().getResources().getString(R.string.renew_virtual_card_prompt_title));
        }
        if (tokenDirty != 0) {
            // A null view model or a null LiveData value leaves the label null.
            this.component.setActionLabel(tokenResultGetValue);
        }
        // Flushes the included binding so that the values set above reach its views in this pass.
        executeBindingsOn(this.component);
    }

    @Override
    public final void setViewModel(RenewViewModelBase vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 4 falls only in the 14 mask, so only the label is refreshed, not the static
            // content.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares the owner so that its own LiveData observation follows the
        // same lifecycle.
        this.component.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
