/*
 * Binds a verification screen to a KycStatusViewModel through visibility alone: canContinue shows
 * or hides the fragment container, showContent shows or hides the included header, and the list is
 * shown only when both are false. executeBindings reads both LiveData whenever either changes, the
 * view model is replaced or everything is invalidated, then runs the header's own bindings. The
 * header binding also receives invalidation, pending checks and the lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.R;

import app.support2.LottieAndCacheHelper;
import app.chatapp.KycStatusViewModel;

public final class VerificationBinding extends LoadingListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 canContinue, 2 showContent, 4 header, 8 view model replaced, 0x10 full invalidate.
     */
    public long mDirtyFlags;

    static {
        // Five slots: the root in 0 includes layout_verification_view into slot 3, the list sits
        // in 1, the container in 2 and pbLoading in 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        VerificationBinding.includedLayouts.setIncludes(0, new String[]{"layout_verification_view"}, new int[]{3}, new int[]{R.layout.layout_verification_view});
        sViewsWithIds = new SparseIntArray();
        VerificationBinding.sViewsWithIds.put(R.id.pbLoading, 4);
    }

    public VerificationBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, VerificationBinding.includedLayouts, VerificationBinding.sViewsWithIds));
    }

    private VerificationBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (FragmentContainerView) array[2], (VerificationViewBinding) array[3], (RecyclerView) array[1], (CircularProgressIndicator) array[4]);
        this.mDirtyFlags = -1L;
        this.container.setTag((Object) null);
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.list.setTag((Object) null);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copy and clear under the lock so changes during this pass land in a later one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final KycStatusViewModel viewModel = this.viewModel;
        int containerVisibility = 0;
        boolean listVisible;
        int headerVisibility;
        // 0x1B covers either LiveData, a new model or full invalidate; both values are read and
        // both registered even when only one changed.
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            LiveData value;
            LiveData showContent;
            if (viewModel != null) {
                value = viewModel.getCanContinue();
                showContent = viewModel.getShowContent();
            } else {
                showContent = null;
                value = null;
            }
            this.updateLiveDataRegistration(0, value);
            this.updateLiveDataRegistration(1, showContent);
            final Boolean canContinue = value != null ? (Boolean) value.getValue() : null;
            final Boolean showContent2 = showContent != null ? (Boolean) showContent.getValue() : null;
            // A null model or value unboxes to false.
            final boolean b = ViewDataBinding.safeUnbox(canContinue);
            final boolean b4 = ViewDataBinding.safeUnbox(showContent2);
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                mDirtyFlags |= b ? 0x100L : 0x80L;
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                mDirtyFlags |= b4 ? 0x40L : 0x20L;
            }
            // Example: canContinue true and showContent false give container VISIBLE, header GONE
            // and listVisible false; with no model both are false, so container and header are
            // GONE and listVisible is true.
            containerVisibility = (mDirtyFlags & 0x19L) != 0x0L && !b ? View.GONE : View.VISIBLE;
            // the list is shown only while neither the container nor the header is
            listVisible = ViewDataBinding.safeUnbox(!b & !b4);
            headerVisibility = (mDirtyFlags & 0x1AL) != 0x0L && !b4 ? View.GONE : View.VISIBLE;
        } else {
            headerVisibility = 0;
            listVisible = false;
        }
        // Each view is touched only when its mask matched, so the defaults from the else branch
        // above are never applied.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            // The header is an included binding, so its root view's visibility is set.
            this.header.getRoot().setVisibility(headerVisibility);
        }
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            this.list.setVisibility(LottieAndCacheHelper.toVisibility(listVisible));
        }
        // The header runs its own pending bindings after its visibility is set.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending while the header has unapplied changes.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // 0x10 is in every mask; the header is fully invalidated as well.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final VerificationViewBinding header = (VerificationViewBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final LiveData showContent = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData canContinue = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header's LiveData observers follow the same lifecycle owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final KycStatusViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            // Bit 8 is in 0x19, 0x1A and 0x1B, so a new model refreshes all three views.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; setViewModel is the only way to set the model.
        return false;
    }
}
