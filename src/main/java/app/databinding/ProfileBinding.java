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

/**
 * Profile screen with two included layouts: the loading block in slot 3 and the general info item
 * in slot 4. Pending work, invalidation and the lifecycle owner are all passed on to both.
 */
public final class ProfileBinding extends ScrollFormBinding {
    /**
     * Includes are keyed by their parent's slot. The loading layout sits under slot 0 (the root)
     * and the info item under slot 2.
     */
    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LayoutLoadingBinding layoutLoading;

    static {
        (sIncludes = new ViewDataBinding.e_2(6)).a(0, new int[]{3}, new int[]{R.layout.layout_profile_loading}, new String[]{"layout_profile_loading"});
        ProfileBinding.sIncludes.a(2, new int[]{4}, new int[]{R.layout.layout_profile_general_info_item}, new String[]{"layout_profile_general_info_item"});
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 5);
    }

    public ProfileBinding(final androidx.databinding.e_2 e5, final View view) {
        this(e5, view, ViewDataBinding.l(e5, view, 6, ProfileBinding.sIncludes, ProfileBinding.sViewsWithIds));
    }

    private ProfileBinding(final androidx.databinding.e_2 e5, final View view, final Object[] array) {
        super(e5, view, (LayoutGeneralInfoItemBinding)array[4], (LinearLayout)array[2], (ScrollView)array[1]);
        // This -1 is replaced by 0x10 when j() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        final ViewDataBinding generalInfo = this.layoutGeneralInfo;
        if (generalInfo != null) {
            generalInfo.p = this;
        }
        this.layoutVehicle.setTag(null);
        this.layoutLoading = (LayoutLoadingBinding)array[3];
        if (this.layoutLoading != null) {
            this.layoutLoading.p = this;
        }
        ((LinearLayout)array[0]).setTag(null);
        this.layoutVehiclesList.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.j();
    }

    @Override
    public final void e() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ProfileViewModel2 viewModel = this.viewModel;
        boolean b = false;
        boolean b2 = false;
        // Bits: 0x1 loadingSignalLive, 0x2 the general info include, 0x4 isLoadingLive, 0x8 the
        // view model, 0x10 a full rebind. 0x19 = 0x10|0x8|0x1, 0x1C = 0x10|0x8|0x4, and 0x1D is
        // their union. No mask checks 0x2; it only keeps h() true so that a pass runs.
        if ((0x1DL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData<Boolean> localizeTextLiveData = null;
                if (viewModel != null) {
                    localizeTextLiveData = viewModel.loadingSignalLive;
                }
                this.t(0, localizeTextLiveData);
                b = ViewDataBinding.r(localizeTextLiveData != null ? localizeTextLiveData.d() : null);
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData<Boolean> localizeTextLiveData2 = null;
                if (viewModel != null) {
                    localizeTextLiveData2 = viewModel.isLoadingLive;
                }
                this.t(2, localizeTextLiveData2);
                b2 = ViewDataBinding.r(localizeTextLiveData2 != null ? localizeTextLiveData2.d() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.layoutLoading.setVisible(b);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // The vehicles list visibility follows isLoadingLive, while layoutLoading follows
            // loadingSignalLive.
            this.layoutVehiclesList.setVisibility(LottieAndCacheHelper.toVisibility(b2));
        }
        // Both includes get f() on every pass, whichever bits were set.
        this.layoutLoading.f();
        this.layoutGeneralInfo.f();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending work here.
        if (this.layoutLoading.h()) {
            return true;
        }
        if (this.layoutGeneralInfo.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // Invalidating this binding also invalidates both includes.
        this.layoutLoading.j();
        this.layoutGeneralInfo.j();
        this.p();
    }

    @Override
    public final boolean n(final int n, final int n2, final Object o) {
        boolean b = false;
        // Indexes 0 and 2 match t() in e(), and index 1 is the info include. Only n2 == 0 marks a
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
    public final void s(final androidx.lifecycle.e0_2 lifecycleOwner) {
        super.s(lifecycleOwner);
        this.layoutLoading.s(lifecycleOwner);
        this.layoutGeneralInfo.s(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final ProfileViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in both value masks, so both LiveData are re-read for a new view model.
            this.dirtyFlags |= 0x8L;
        }
        this.l0(55);
        this.p();
    }
}
