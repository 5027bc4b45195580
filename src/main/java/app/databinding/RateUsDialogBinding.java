/*
 * Binds the rate-us dialog. mapBindings fills seven slots: the root card plus six mapped views.
 * BaseLayoutBinding receives only the component and the root, so none of the six views is passed
 * upward. The dirty-flag methods follow the framework's rebind cycle, but nothing is observed, so
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class RateUsDialogBinding extends BaseLayoutBinding  {

    /**
     * Slots 1 to 6 are reached by view id. Slot 0 is the root card, which is why mapBindings is
     * asked for 7.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.container, 1);
        VIEW_INDEX_MAP.put(R.id.ivImage, 2);
        VIEW_INDEX_MAP.put(R.id.tvPrimary, 3);
        VIEW_INDEX_MAP.put(R.id.ibClose, 4);
        VIEW_INDEX_MAP.put(R.id.tvMessage, 5);
        VIEW_INDEX_MAP.put(R.id.btnRateUs, 6);
    }

    /**
     * Every bit is set at first. The constructor's invalidateAll makes it 1, and executeBindings
     * makes it 0.
     */
    public long mDirtyFlags = -1L;

    public RateUsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEX_MAP));
    }

    private RateUsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        // Only the component and the root go to the superclass, so the views read from components
        // below are not reachable from it.
        super(bindingComponent, root);
        // Views mapped from the layout but not kept as fields
        Button rateUsButton = (Button) components[6];
        ConstraintLayout container = (ConstraintLayout) components[1];
        ImageButton closeButton = (ImageButton) components[4];
        ImageView imageView = (ImageView) components[2];
        TextView messageText = (TextView) components[5];
        TextView primaryText = (TextView) components[3];
        ((CardView) components[0]).setTag(null);
        // Lets the framework retrieve this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first rebind by marking the binding dirty.
        this.invalidateAll();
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
            // True from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The bound layout has no expressions, so clearing the flag is the entire rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable ids and always returns false.
        return false;
    }
}
