/*
 * Concrete binding for a card layout with a logo, a title, an image and a taxes text. It binds no
 * variables, so dirtyFlags only records whether a pass is pending. mapBindings finds five views by
 * id through viewIds. The parent keeps the two AppCompatTextViews, and the two ImageViews are cast
 * but held only as locals.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class CardLogoBinding extends TextPairBinding3 {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 stays the root CardView, which
     * is why mapBindings asks for five entries.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imgLogo, 1);
        viewIds.put(R.id.tvTitle, 2);
        viewIds.put(R.id.imageView, 3);
        viewIds.put(R.id.tvTaxes, 4);
    }

    public CardLogoBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private CardLogoBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 4, the taxes text, and slot 2, the title, are passed in the order the parent
        // constructor takes them.
        super(component, view,
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2]);
        ImageView image = (ImageView) bindings[3];
        ImageView logoImage = (ImageView) bindings[1];
        ((CardView) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags becomes 1, so hasPendingBindings() is true until executeBindings() clears it. executeBindings() writes to no view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object payload, int positionStart) {
        // Returns false for every slot, since nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
