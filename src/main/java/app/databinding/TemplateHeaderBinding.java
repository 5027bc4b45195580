/*
 * Concrete binding for a template header made of one text view under a root FrameLayout; it has no
 * variables and watches no data. The constructor maps both views, hands the text view to
 * SingleTextBinding3, tags the root with this binding and calls invalidateAll. After that, a bind
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class TemplateHeaderBinding extends SingleTextBinding3  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The header text view's id maps to slot 1, so mapBindings returns it at bindings[1]; the
        // root frame takes slot 0.
        VIEW_IDS.put(R.id.tvTemplateHeader, 1);
    }
    /**
     * All bits stay set until the constructor's invalidateAll stores 1.
     */
    public long mDirtyFlags = -1L;

    public TemplateHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private TemplateHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    synchronized public final void executeBindings() {

        mDirtyFlags = 0;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
