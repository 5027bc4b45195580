/*
 * Concrete binding for a loading overlay: an image and a message text inside a ConstraintLayout
 * root. It has no variables or observables. Its dirty flag therefore only records that a rebind
 * was asked for, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class LoadingOverlayBinding2 extends ScreenBindingC {

    /**
     * Maps the image and message view ids to slots 1 and 2 of the array that mapBindings fills;
     * slot 0 is the root.
     */
    public static final SparseIntArray idIndexes;

    public long mDirtyFlags = -1L;

    static {
        idIndexes = new SparseIntArray();
        idIndexes.put(R.id.ivLoading, 1);
        idIndexes.put(R.id.tvLoadingMessage, 2);
    }

    public LoadingOverlayBinding2(@NonNull DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        // Three slots: the root, the image and the message text.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, idIndexes));
    }

    private LoadingOverlayBinding2(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        final ImageView _bound_ivLoading = (ImageView) bindings[1];
        final TextView _bound_tvLoadingMessage = (TextView) bindings[2];
        final ConstraintLayout _bound_root = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root now that mapping is done.
        _bound_root.setTag(null);
        // Stores this binding on the root under the dataBinding tag, so the library can look it up
        // from the view.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(final int localFieldId, final Object _other, final int _fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
