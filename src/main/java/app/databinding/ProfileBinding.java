/*
 * Binds the profile screen: a scroll view with a content layout and an included loading overlay,
 * whose visibility comes from two Boolean LiveData on ProfileViewModel2. setViewModel() and
 * LiveData changes set bits in dirtyFlags and request a rebind. executeBindings() then re-reads
 * only the LiveData whose bits are set and applies them. The two included bindings, the loading
 * overlay and the general info item, are invalidated, given the lifecycle owner and executed along
 * with this one. Their pending state also counts toward hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galnobex.R;

import app.profile.injection.ProfileViewModel2;
import app.support2.LottieAndCacheHelper;

public final class ProfileBinding extends ScrollFormBinding {
    /**
     * Root slot 0 includes the loading layout at array index 3, and slot 2, the content layout,
     * includes the general info item at index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LayoutLoadingBinding layoutLoading;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[]{"layout_profile_loading"}, new int[]{3}, new int[]{R.layout.layout_profile_loading});
        ProfileBinding.sIncludes.setIncludes(2, new String[]{"layout_profile_general_info_item"}, new int[]{4}, new int[]{R.layout.layout_profile_general_info_item});
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 5);
    }

    public ProfileBinding(final androidx.databinding.DataBindingComponent e5, final View view) {
        // Six slots: 0 root, 1 scroll view, 2 content layout, 3 and 4 the includes, 5 the toolbar.
        this(e5, view, ViewDataBinding.mapBindings(e5, view, 6, ProfileBinding.sIncludes, ProfileBinding.sViewsWithIds));
    }

    private ProfileBinding(final androidx.databinding.DataBindingComponent e5, final View view, final Object[] array) {
        super(e5, view, (LayoutGeneralInfoItemBinding)array[4], (LinearLayout)array[2], (ScrollView)array[1]);
        // This -1 is replaced by 0x10 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // The superclass constructor stores the general info include, so it can only be linked as
        // a contained binding here, after super() has run.
        final ViewDataBinding generalInfo = this.generalInfo;
        if (generalInfo != null) {
            setContainedBinding(generalInfo);
        }
        // Clearing these tags removes the markers that mapBindings() used to find the views.
        this.scrollView.setTag(null);
        this.layoutLoading = (LayoutLoadingBinding)array[3];
        if (this.layoutLoading != null) {
            setContainedBinding(this.layoutLoading);
        }
        ((LinearLayout)array[0]).setTag(null);
        this.contentLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ProfileViewModel2 viewModel = this.mViewModel;
        boolean b = false;
        boolean b2 = false;
        // Bits: 0x1 loadingSignalLive, 0x2 the general info include, 0x4 isLoadingLive, 0x8 the
        // view model, 0x10 a full rebind. 0x19 = 0x10|0x8|0x1, 0x1C = 0x10|0x8|0x4, and 0x1D is
        // their union. No mask checks 0x2; it only keeps hasPendingBindings() true so that a pass runs.
        if ((0x1DL & dirtyFlags) != 0x0L) {
            // When setViewModel() sets only 0x8, both 0x8 & 0x19 and 0x8 & 0x1C are nonzero, so
            // both LiveData are re-read from the new model and registered again.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData<Boolean> localizeTextLiveData = null;
                if (viewModel != null) {
                    localizeTextLiveData = viewModel.getLoadingSignalLive();
                }
                this.updateLiveDataRegistration(0, localizeTextLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so with no view
                // model the overlay receives false.
                b = ViewDataBinding.safeUnbox(localizeTextLiveData != null ? localizeTextLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData<Boolean> localizeTextLiveData2 = null;
                if (viewModel != null) {
                    localizeTextLiveData2 = viewModel.isLoadingLive();
                }
                this.updateLiveDataRegistration(2, localizeTextLiveData2);
                b2 = ViewDataBinding.safeUnbox(localizeTextLiveData2 != null ? localizeTextLiveData2.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.layoutLoading.setVisible(b);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            this.contentLayout.setVisibility(LottieAndCacheHelper.toVisibility(b2));
        }
        // Both includes get executeBindingsOn() on every pass, whichever bits were set.
        executeBindingsOn(this.layoutLoading);
        executeBindingsOn(this.generalInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside an include still makes this binding report pending work.
        if (this.layoutLoading.hasPendingBindings()) {
            return true;
        }
        if (this.generalInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because both masks in executeBindings() include it.
            this.dirtyFlags = 16;
        }
        // The includes are invalidated too, so a full rebind of this layout also refreshes them.
        this.layoutLoading.invalidateAll();
        this.generalInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        // Indexes 0 and 2 match updateLiveDataRegistration() in executeBindings(), and index 1 is the info include. Only n2 == 0 marks a
        // bit.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final LiveData liveData = (LiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final LayoutGeneralInfoItemBinding layoutGeneralInfoItemBinding = (LayoutGeneralInfoItemBinding)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    b = true;
                }
                return b;
            }
            case 0: {
                final LiveData liveData2 = (LiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    b = true;
                }
                return b;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData are observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutLoading.setLifecycleOwner(lifecycleOwner);
        this.generalInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final ProfileViewModel2 viewModel) {
        // The field is stored before the bit is set, so the pass scheduled by the rebind request
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through setViewModel(), not through this method, which refuses
        // every id.
        return false;
    }
}
