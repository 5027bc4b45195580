/*
 * Binds a layout that has no variables. It locates nine views and passes the root
 * ConstraintLayout, two ImageViews and a TextView to the ImageBinding base. Its only state is a
 * dirty flag: invalidateAll raises it and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it. No binding pass ever writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class BlackOverlayBinding extends ImageBinding {
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces the -1 set by the constructor. Any
            // nonzero value just makes hasPendingBindings return true until executeBindings runs.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vBlackOverlay, 1);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie1, 2);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie2, 3);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie3, 4);
        sViewsWithIds.put(R.id.tvDocumentInfo, 5);
        sViewsWithIds.put(R.id.ivBlinkDot, 6);
        sViewsWithIds.put(R.id.ivOverlay, 7);
        sViewsWithIds.put(R.id.vBlackOverlaySelfie4, 8);
    }

    public BlackOverlayBinding(DataBindingComponent bindings, View root) {
        // There are nine slots: slots 1 to 8 come from sViewsWithIds and slot 0 is the root.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, null, sViewsWithIds));
    }

    private BlackOverlayBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ConstraintLayout) views[0], (ImageView) views[6], (ImageView) views[7], (TextView) views[5]);
        this.pendingFlags = -1L;
        this.layout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
