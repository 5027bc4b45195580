/*
 * Binds a layout with a button and two texts to a DispatchTask run on button click and to an
 * enabled flag that sets the root layout's visibility. setItem ORs bit 1 and setEnabled ORs bit 2,
 * and each then requests a rebind. executeBindings attaches the click listener on the full bind
 * (bit 4) and applies visibility whenever bit 2 or bit 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.callbacks4.DispatchTask;
import app.support2.LottieAndCacheHelper;
import com.galnobex.R;

public final class NoGlassesBinding extends ButtonBinding2 implements ClickHandler.ClickCallback {
    /**
     * Slots 2 and 3 are the title and subtitle texts; slot 0 is the root and slot 1 the button.
     */
    public static final SparseIntArray noGlassesIds = new SparseIntArray();
    static {
        noGlassesIds.put(R.id.tvNoGlassesTitle, 2);
        noGlassesIds.put(R.id.tvNoGlassesSubtitle, 3);
    }

    public final ConstraintLayout rootLayout;

    public final ClickHandler buttonClickListener;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets bit 4.
     */
    public long dirtyFlags = -1L;

    public NoGlassesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, noGlassesIds));
    }

    private NoGlassesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        TextView subtitleText = (TextView) bindings[3];
        TextView titleText = (TextView) bindings[2];
        this.button.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Id 1 is the only id created here, so onClick does not need to branch on it.
        this.buttonClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-bind bit, which falls in both masks, so the listener is attached
            // and visibility applied on the first pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        return false;
    }

    @Override
    public void setItem(DispatchTask dispatchTask) {
        // The task is stored where onClick reads it as a Runnable; bit 1 falls in no mask, so a
        // new task takes effect at the next click without any view update.
        this.mOnClick = dispatchTask;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void onClick(int viewId) {
        // Reading the field at click time means a task set after binding is still the one run; a
        // null task makes the click do nothing.
        Runnable runnable = this.mOnClick;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mEnabled starts as false, so the first bind passes false to toVisibility until
        // setEnabled is called.
        boolean visible = this.mEnabled;
        if ((dirty & 4) != 0) {
            this.button.setOnClickListener(this.buttonClickListener);
        }
        // Mask 6 is 2 (enabled changed) plus 4 (full bind).
        if ((dirty & 6) != 0) {
            this.rootLayout.setVisibility(LottieAndCacheHelper.toVisibility(visible));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports that nothing was set.
        return false;
    }
}
