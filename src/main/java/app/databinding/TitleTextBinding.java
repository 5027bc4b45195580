/*
 * Binds a ConstraintLayout with a title and a text, each inside a ContentLoadingContainer, and
 * passes the four views to ContentLoadingBinding4. There are no variables or observed fields, so
 * passes only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public final class TitleTextBinding extends ContentLoadingBinding4 {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // All four views are found by id: the containers in slots 1 and 3, their text views in
        // slots 2 and 4.
        sparseIntArray.put(R.id.tvTitleContainer, 1);
        VIEW_INDEXES.put(R.id.tvTitle, 2);
        VIEW_INDEXES.put(R.id.tvTextContainer, 3);
        VIEW_INDEXES.put(R.id.tvText, 4);
    }

    public TitleTextBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_INDEXES));
    }

    private TitleTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order runs from slot 4 down to slot 1: tvText, tvTextContainer, tvTitle,
        // tvTitleContainer.
        super(dataBindingComponent, view, (TextView) bindings[4], (ContentLoadingContainer) bindings[3], (TextView) bindings[2], (ContentLoadingContainer) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets DataBindingUtil.getBinding(view) find this binding from the root.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // True from construction until the first executeBindings() pass clears the flag.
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
