/*
 * Binds a row with two texts and an end icon, and has no variables or observed values. Its single
 * dirty flag only marks that a pass is due, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class PropertyRowBinding extends EmptyBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The three child views are found by id into slots 1 to 3, matching the casts in the
        // constructor; slot 0 is the root layout.
        sViewsWithIds.put(R.id.text_view_property_key, 1);
        sViewsWithIds.put(R.id.ivEndIcon, 2);
        sViewsWithIds.put(R.id.text_view_property_value, 3);
    }

    public PropertyRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private PropertyRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ImageView imageView = (ImageView) bindings[2];
        TextView textView = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[3];
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No values are observed, so every change notice is refused.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this row accepts no variables.
        return false;
    }
}
