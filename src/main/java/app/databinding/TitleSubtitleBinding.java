/*
 * Binding whose only bound value is an enabled flag that shows or hides the root layout; the title
 * and subtitle views are mapped by id, but nothing here sets them. setEnabled ORs bit 1 and the
 * full bind is bit 2. executeBindings applies visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support2.LottieAndCacheHelper;
import com.galnobex.R;

public final class TitleSubtitleBinding extends FlagBinding {
    /**
     * Slots 1 and 2 are the title and subtitle; slot 0 is the root layout.
     */
    public static final SparseIntArray titleIds = new SparseIntArray();
    static {
        titleIds.put(R.id.tvTitle, 1);
        titleIds.put(R.id.tvSubtitle, 2);
    }
    public final ConstraintLayout rootLayout;
    
    /**
     * -1 keeps the binding pending until invalidateAll sets bit 2.
     */
    public long dirtyFlags = -1L;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, titleIds));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        TextView subtitleText = (TextView) bindings[2];
        TextView titleText = (TextView) bindings[1];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // Bit 2 falls in the visibility mask, so the first bind applies visibility even before
            // setEnabled is called, using the default false.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces the enabled property id, then schedules the rebind that applies the new
        // visibility.
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visible = this.enabled;
        // Mask 3 is 1 (enabled changed) plus 2 (full bind); toVisibility turns the boolean into
        // the constant passed to setVisibility.
        if ((dirty & 3) != 0) {
            this.rootLayout.setVisibility(LottieAndCacheHelper.toVisibility(visible));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports that nothing was set.
        return false;
    }
}
