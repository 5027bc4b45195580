/*
 * Concrete binding for a top-up type card whose image, title and description views are mapped,
 * with the two texts passed to TwoTextBinding2. It has no variables and observes nothing:
 * invalidateAll sets bit 0x1, executeBindings only clears it, and hasPendingBindings reports
 * whether it is set. Construction maps the four views, clears the card's tag, stores this binding
 * on the root and then schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class TopUpTypeBinding extends TwoTextBinding2 {
    /**
     * Each number here is the slot at which mapBindings places that view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ivTopUpType, 1);
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.tvDescription, 3);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll stores 0x1.
     */
    public long mDirtyFlags = -1L;

    public TopUpTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots numbered by VIEW_IDS: 0 is the root card, 1 the image, 2 the title and 3 the
        // description.
        // The superclass takes the description (slot 3) before the title (slot 2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private TopUpTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);

        final CardView v0 = (CardView) bindings[0];
        final ImageView v1 = (ImageView) bindings[1];

        v0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // requestRebind schedules executeBindings instead of running it at once.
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
