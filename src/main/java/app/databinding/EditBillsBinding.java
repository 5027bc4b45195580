/*
 * Binds an edit screen's views to an ObtaTroSubscriptionViewModel: the loading, title and alias
 * LiveData drive a progress bar, two text views and an avatar image, and the button calls save()
 * on the model. Observers and setViewModel set bits in mDirtyFlags, requestRebind schedules
 * executeBindings, and that pass reads and clears the flags under the object lock, updating only
 * the views whose bits are set. The constructor must end with invalidateAll so the first pass sets
 * every view and attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;
import callback.ClickHandler;

public final class EditBillsBinding extends ObtaTroSubscriptionBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Routes the button's click to onClick with id 1; it is attached in executeBindings only when
     * bit 0x10 is set.
     */
    public final ClickHandler mCallback1;
    /**
     * Bits: 1 loading changed, 2 title changed, 4 alias changed, 8 view model replaced, 0x10 full
     * invalidate.
     */
    public long mDirtyFlags;
    public final TextView mboundView1;
    public final ProgressBar mboundView4;

    static {
        // Slots: 0 root, 1 mboundView1, 2 avatar, 3 title, 4 progress bar, 5 button, 6 toolbar, 7
        // llContainer. The array size of 8 passed to mapBindings() must cover index 7.
        sViewsWithIds = new SparseIntArray();
        EditBillsBinding.sViewsWithIds.put(R.id.toolbar, 6);
        EditBillsBinding.sViewsWithIds.put(R.id.llContainer, 7);
    }

    public EditBillsBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the inflated tree and returns an 8-slot array of views, which the
        // private constructor casts by slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, EditBillsBinding.sViewsWithIds));
    }

    private EditBillsBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (Button) array[5], (CircleImageView) array[2], (LinearLayout) array[7], (Toolbar) array[6], (TextView) array[3]);
        this.mDirtyFlags = -1L;
        this.button.setTag((Object) null);
        this.avatar.setTag((Object) null);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        this.mboundView1 = (TextView) array[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView4 = (ProgressBar) array[4];
        this.mboundView4.setTag((Object) null);
        this.title.setTag((Object) null);
        // Storing this binding on the root under the dataBinding id lets DataBindingUtil find it
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object) this);
        this.mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones starting flags with 0x10, which every mask in executeBindings
        // includes, and requests the first pass.
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n) {
        final ObtaTroSubscriptionViewModel mViewModel = this.viewModel;
        final boolean mViewModelNull = mViewModel != null;
        if (mViewModelNull) {
            mViewModel.save();
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Flags are copied and cleared together under the lock, so a change that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ObtaTroSubscriptionViewModel mViewModel = this.viewModel;
        boolean safeUnbox;
        String str;
        String s;
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            // 0x19 is loading, view model or full invalidate; for example a title-only change (bit
            // 2) skips this block and leaves safeUnbox false, but the progress bar update below is
            // skipped too.
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                LiveData loading;
                if (mViewModel != null) {
                    loading = mViewModel.loading;
                } else {
                    loading = null;
                }
                // Registers loading as local field 0, so its changes reach onFieldChange case 0; a
                // null LiveData just drops any observer in that slot.
                this.updateLiveDataRegistration(0, loading);
                // safeUnbox maps a null Boolean to false.
                safeUnbox = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            } else {
                safeUnbox = false;
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                LiveData title;
                if (mViewModel != null) {
                    title = mViewModel.title;
                } else {
                    title = null;
                }
                this.updateLiveDataRegistration(1, title);
                if (title != null) {
                    s = (String) title.getValue();
                } else {
                    s = null;
                }
            } else {
                s = null;
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                LiveData alias;
                if (mViewModel != null) {
                    alias = mViewModel.alias;
                } else {
                    alias = null;
                }
                this.updateLiveDataRegistration(2, alias);
                if (alias != null) {
                    str = (String) alias.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
        } else {
            safeUnbox = false;
            s = null;
            str = null;
        }
        // Only a full invalidate sets 0x10, so the listener is attached once rather than on each
        // view model change.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            this.button.setOnClickListener(this.mCallback1);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            final CircleImageView avatar = this.avatar;
            // The alias string is handed to loadUrl as the image source, with a placeholder
            // drawable taken through the avatar's context.
            ImageViewExtensionsKt.loadUrl(avatar, str, ba.h_2.u(avatar.getContext(), R.drawable.ic_placeholder_icon), false, false);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            // The same title value fills both mboundView1 and the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, s);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, s);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.mboundView4.setVisibility(LottieAndCacheHelper.toVisibility(safeUnbox));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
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
                final LiveData alias = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final LiveData title = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData loading = (LiveData) o;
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
    public final void setViewModel(final ObtaTroSubscriptionViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            // Bit 8 is in the 0x19, 0x1A and 0x1C masks, so all three LiveData are re-read and
            // re-registered against the new model.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model can only be set through setViewModel.
        return false;
    }
}
