/*
 * Binds a LinearLayout with a template title, a divider and two text views, and passes three of
 * the text views to TripleTextBinding2. There are no variables or observed fields, so after
 * construction each pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class LinkCardBinding extends TripleTextBinding2 {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // All four children are found by id into slots 1 to 4; slot 0 is the root.
        sparseIntArray.put(R.id.tvTemplateTitle, 1);
        VIEW_INDEXES.put(R.id.vDividerPhoneNumber, 2);
        VIEW_INDEXES.put(R.id.tvLinkExistingCard, 3);
        VIEW_INDEXES.put(R.id.tvIssueNewCard, 4);
    }

    public LinkCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_INDEXES));
    }

    private LinkCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments go in the order slot 4 (tvIssueNewCard), slot 3 (tvLinkExistingCard), slot 1
        // (tvTemplateTitle); the base class's parameter order decides which field each one fills.
        super(dataBindingComponent, view, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass; until it runs, hasPendingBindings() reports true because the
        // flag is 1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
