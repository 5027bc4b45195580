/*
 * Binds a tabbed screen with a toolbar and view pager: the hasContent value sets the visibility of
 * the content view and the tab layout, and a full invalidate also attaches the tab indicator. Bit
 * 1 means hasContent changed and bit 2 a full invalidate; visibility is applied on either, the
 * indicator only on bit 2. bindView() resets hasContent to false and schedules a visibility-only
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.support2.LottieAndCacheHelper;
import app.tabs.TabIndicatorKt;
import com.google.android.material.tabs.TabLayout;
import com.galnobex.R;

public final class SaveTabBinding extends TabsToolbarBinding {
    /**
     * Id-mapped views fill slots 3 to 6; slots 0 to 2, used in the constructor, are not mapped by
     * id here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =  new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.save_tab_app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.textToolbarTitle, 5);
        sViewsWithIds.put(R.id.vpFragments, 6);
    }

    public SaveTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SaveTabBinding(DataBindingComponent bindingComponent, View root, Object[] co) {
        // The app bar layout in slot 3 and the title in slot 5 are mapped but not passed on.
        super(bindingComponent, root, (View) co[2], (TabLayout) co[1], (Toolbar) co[4], (ViewPager) co[6]);
        this.contentView.setTag(null);
        ((ConstraintLayout) co[0]).setTag(null);
        this.tabLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside the mask 3 used in executeBindings(), so a full rebind also applies visibility.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean flag = this.hasContent;
        long dirtyFlags2 = 3 & localDirtyFlags;
        if (dirtyFlags2 != 0) {
            this.contentView.setVisibility(LottieAndCacheHelper.toVisibility(flag));
            this.tabLayout.setVisibility(LottieAndCacheHelper.toVisibility(flag));
        }
        if ((localDirtyFlags & 2) != 0) {
            // Runs only on a full invalidate, so bindView() alone never attaches the indicator
            // again.
            TabIndicatorKt.attachIndicator(this.tabLayout, this.contentView, this.viewPager);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public final void bindView() {
        // Sets bit 1 only, so the next pass reapplies visibility from false without touching the
        // indicator.
        this.hasContent = false;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
