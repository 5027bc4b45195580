/*
 * Concrete binding for a card layout with an icon, a title and a description, and no bound
 * expressions. The constructor maps the views and hands the two text views to TextPairBinding2.
 * After that, the rebind cycle only sets and clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class CardItemBinding3 extends TextPairBinding2 {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root
     * card.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopUpType, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
    }

    public CardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] result) {
        // Slot 3 (tvDescription) is passed before slot 2 (tvTitle), so the super constructor's
        // parameter order decides which view lands in which field.
        super(bindingComponent, root, (AppCompatTextView) result[3], (AppCompatTextView) result[2]);
        ImageView imageView = (ImageView) result[1];
        CardView cardView = (CardView) result[0];
        cardView.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this instance from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
