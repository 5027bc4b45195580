/*
 * Binds a video overlay layout that has no variables of its own. mapBindings fills ten slots from
 * the view tree, using sIncludes for the included layout_kyc_selfie_no_glasses and sViewsWithIds
 * for the views found by id, and the constructor hands four of those slots to ListItemBinding.
 * Dirty bits are 1 for a change in the included layout and 2 for a full invalidate;
 * executeBindings() only clears them and runs itemViewModel's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class KycSelfieBinding extends ListItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The include sits in the root at index 0 and its binding goes to index 1; the ids below
        // take indexes 2 through 9, giving ten slots.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_kyc_selfie_no_glasses"}, new int[]{1}, new int[]{R.layout.layout_kyc_selfie_no_glasses});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.clDocumentsOverlay, 2);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie1, 3);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie2, 4);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie3, 5);
        sViewsWithIds.put(R.id.tvDocumentInfo, 6);
        sViewsWithIds.put(R.id.ivBlinkDot, 7);
        sViewsWithIds.put(R.id.ivOverlay, 8);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie4, 9);
    }

    public KycSelfieBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private KycSelfieBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives slot 2 as the overlay layout, slot 1 as the included
        // ButtonBinding2, slot 7 as the image and slot 6 as the text.
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (ButtonBinding2) bindings[1], (ImageView) bindings[7], (TextView) bindings[6]);
        // All bits are set, so everything counts as dirty until the first executeBindings() clears them.
        this.mDirtyFlags = -1;
        if (this.itemViewModel != null) {
            setContainedBinding(this.itemViewModel);
        }
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flag value is never examined: every pass just clears it and runs the included
        // layout's bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.itemViewModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 selects nothing in executeBindings(); it keeps hasPendingBindings() true until
            // the next pass.
            this.mDirtyFlags = 2;
        }
        // The included layout is invalidated too, so all of its values are applied again.
        this.itemViewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object var, int i2) {
        // Only id 0, the included layout, is handled; other ids return false and cause no rebind.
        if (i != 0) {
            return false;
        }
        return onChangeIncludedLayout((ButtonBinding2) var, i2);
    }

    private boolean onChangeIncludedLayout(ButtonBinding2 buttonBinding, int i) {
        // Bit 1 only marks the binding as pending; returning true is what prompts the rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates layout_kyc_selfie_video_overlay; that layout must be bound to this class for the
     * cast to hold.
     */
    public static KycSelfieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_kyc_selfie_video_overlay, parent, attachToParent);
    }
}
