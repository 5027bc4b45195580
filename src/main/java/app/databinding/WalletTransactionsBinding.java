/*
 * Binds a section spread over several root views: a prompt container, and a transactions card that
 * includes layout_wallet_dashboard_transactions. The view model's contentVisible LiveData shows or
 * hides the card and the container together, and the same view model is handed to promptBinding.
 * Bits are 1 for contentVisible, 2 for promptBinding, 4 for a new view model and 8 for a full
 * invalidate; executeBindings() clears them under the lock and applies only the blocks they
 * select.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.support2.LottieAndCacheHelper;

import com.galnobex.R;
import com.galnobex.prompt.view.PromptViewContainer;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public final class WalletTransactionsBinding extends PelleLioBinding6 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    public final CardView transactionsCard;

    static {
        // The include sits in the view at index 1, the card, and its binding takes index 2, giving
        // three slots.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"layout_wallet_dashboard_transactions"}, new int[]{2}, new int[]{R.layout.layout_wallet_dashboard_transactions});
    }

    public WalletTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] viewArr) {
        // The layout has more than one root, so mapBindings scans the whole array, and the first
        // root is passed on as the binding's root.
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 3, sIncludes, null));
    }

    private WalletTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        super(bindingComponent, viewArr[0], (PelleLioBinding) bindings[2], (PromptViewContainer) bindings[0]);
        this.mDirtyFlags = -1;
        if (this.promptBinding != null) {
            setContainedBinding(this.promptBinding);
        }
        this.transactionsCard = (CardView) bindings[1];
        this.transactionsCard.setTag((Object) null);
        this.promptContainer.setTag((Object) null);
        // Every root view, not only the first, is tagged with this binding.
        for (View tag : viewArr) {
            tag.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        long j2;
        boolean z;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PelleLioViewModel pelleLioViewModel2 = this.viewModel;
        // Mask 13 is bits 1, 4 and 8. For example, when contentVisible changes the flags are 1,
        // and 1 & 13 is nonzero, so the value is read again; a null LiveData or a null value
        // unboxes to false.
        if ((j2 & 13) != 0) {
            LiveData<Boolean> contentVisible = pelleLioViewModel2 != null ? pelleLioViewModel2.contentVisible : null;
            // Field id 0 must match the id that onFieldChange() routes to onChangeContentVisible.
            updateLiveDataRegistration(0, contentVisible);
            z = ViewDataBinding.safeUnbox(contentVisible != null ? contentVisible.getValue() : null);
            j = 12;
        } else {
            j = 12;
            z = false;
        }
        // Mask 12 is bits 4 and 8, so promptBinding receives the view model only when one is set
        // or everything is invalidated, not on each visibility change.
        if ((j & j2) != 0) {
            this.promptBinding.setViewModel(pelleLioViewModel2);
        }
        if ((j2 & 13) != 0) {
            // The card and the container always receive the same visibility, derived from the
            // single value z.
            this.transactionsCard.setVisibility(LottieAndCacheHelper.toVisibility(z));
            this.promptContainer.setVisibility(LottieAndCacheHelper.toVisibility(z));
        }
        // Runs promptBinding's pending work last, after it may have received the view model in
        // this pass.
        executeBindingsOn(this.promptBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.promptBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone selects every block, because it is part of masks 13 and 12.
            this.mDirtyFlags = 8;
        }
        this.promptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object var, int i2) {
        // Id 0 is contentVisible, registered in executeBindings(), and id 1 is promptBinding;
        // other ids return false.
        if (i == 0) {
            return onChangeContentVisible((LiveData<?>) var, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangePromptBinding((PelleLioBinding) var, i2);
    }

    private boolean onChangeContentVisible(LiveData<?> contentVisible, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePromptBinding(PelleLioBinding pelleLioBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in no mask; it keeps the binding pending, and the returned true requests a
            // pass that ends by running promptBinding.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.promptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PelleLioViewModel pelleLioViewModel) {
        // A null view model makes z false on the next pass, and null is also handed to
        // promptBinding.
        this.viewModel = pelleLioViewModel;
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
