/*
 * Binds the plans list footer to a ResourceManagerDelegate, whose hasBottomText flag shows or
 * hides one text view. The delegate itself is registered as an observable under local id 0, unlike
 * LiveData values. As a result, both setViewModel and the delegate's own change notifications set
 * the same bit 0x1. executeBindings then reads the flag once and sets the visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import freemium.plans.ui.ResourceManagerDelegate;

/**
 * Footer of the plans list: the bottom text shows only when the delegate has one.
 */
public final class LayoutFreemiumPlansFooterBinding extends TextPairBinding {
    /**
     * Bit 0x1 is the delegate or a change in it, and 0x2 is a full rebind.
     */
    public long dirtyFlags = -1L;

    public LayoutFreemiumPlansFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutFreemiumPlansFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ResourceManagerDelegate viewModel) {
        // Registering before storing swaps the observed object: the previous delegate stops
        // notifying this binding and the new one starts, while a null delegate just removes the
        // registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask 0x3 in executeBindings includes this bit, so a full rebind always
            // recomputes the visibility.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (fieldId 0) from the delegate at local id 0 counts; a
        // change reported for one specific property id returns false and triggers no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ResourceManagerDelegate model = this.viewModel;
        if ((dirty & 0x3L) != 0) {
            // A null delegate counts as having no bottom text, so the view becomes GONE.
            boolean hasBottomText = model != null && model.getHasBottomText();
            titleView.setVisibility(hasBottomText ? View.VISIBLE : View.GONE);
        }
    }
}
