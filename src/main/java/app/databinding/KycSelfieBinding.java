package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

/**
 * Binds the selfie overlay layout in ten view slots: the root is at 0, an included layout at 1,
 * and views known only by id at 2 to 9.
 */
public final class KycSelfieBinding extends ListItemBinding {
    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.e_2 includes = new ViewDataBinding.e_2(10);
        sIncludes = includes;
        // Slot 1 holds the included layout. It is cast to ButtonBinding2 in the constructor, so
        // this layout and that cast must change together.
        includes.a(0, new int[]{1}, new int[]{R.layout.layout_kyc_selfie_no_glasses}, new String[]{"layout_kyc_selfie_no_glasses"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slot numbers must match the casts in the constructor: 2 is the ConstraintLayout, 6
        // the TextView and 7 the ImageView.
        sparseIntArray.put(R.id.clDocumentsOverlay, 2);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie1, 3);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie2, 4);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie3, 5);
        sViewsWithIds.put(R.id.tvDocumentInfo, 6);
        sViewsWithIds.put(R.id.ivBlinkDot, 7);
        sViewsWithIds.put(R.id.ivOverlay, 8);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie4, 9);
    }

    public KycSelfieBinding(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.l(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private KycSelfieBinding(androidx.databinding.e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (ButtonBinding2) bindings[1], (ImageView) bindings[7], (TextView) bindings[6]);
        // All bits are set, so everything counts as dirty until the first e() clears them.
        this.mDirtyFlags = -1;
        if (this.itemViewModel != null) {
            this.itemViewModel.p = this;
        }
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.itemViewModel.f();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemViewModel.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.itemViewModel.j();
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object var) {
        if (i != 0) {
            return false;
        }
        return onChangeIncludedLayout((ButtonBinding2) var, i2);
    }

    private boolean onChangeIncludedLayout(ButtonBinding2 buttonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void s(androidx.lifecycle.e0_2 lifecycleOwner) {
        super.s(lifecycleOwner);
        this.itemViewModel.s(lifecycleOwner);
    }
}
