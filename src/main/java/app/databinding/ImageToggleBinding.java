/*
 * Binds three flags and a click action to a card. Each setter stores its value, sets its own dirty
 * bit and requests a rebind, and executeBindings then updates only the views whose bits are set.
 * The overlay follows the setSelected value, the container's focus, visibility and clickability
 * follow the inverse of the setFrozen value, and the title follows setEnabledState. onClick, the
 * ClickHandler callback, runs the latest setCallback action.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support2.LottieAndCacheHelper;
import callback.ClickAction;
import callback.ClickHandler;
import com.galnobex.R;

public final class ImageToggleBinding extends CardPromptBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final ConstraintLayout overlayLayout;

    public final ClickHandler clickListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView, 4);
        viewIds.put(R.id.imageView2, 5);
    }

    public ImageToggleBinding(DataBindingComponent component, View root) {
        // mapBindings walks the root's views once into a six-slot array, so the private
        // constructor can pass views to the base constructor, which must run first.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, ImageToggleBinding.viewIds));
    }

    // Takes the views mapped once by the public constructor.
    private ImageToggleBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, ((ConstraintLayout) objects[3]), ((TextView) objects[1]));
        // Replaced by 16 when invalidateAll() runs at the end of this constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.overlayLayout = (ConstraintLayout) objects[2];
        this.overlayLayout.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        root.setTag (androidx.databinding.library.R.id.dataBinding, this);
        // Built before invalidateAll so that the first executeBindings has a listener to attach to
        // the container.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int id) {
        // The id is ignored, and with no action set a click does nothing.
        Runnable runnable = this.pendingAction;
        if((runnable != null ? 1 : 0) != 0) {
            runnable.run();
        }
    }


    @Override
    public final void executeBindings() {
        long flags;
        // Flags are taken and cleared under the lock, so a setter running meanwhile sets its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean frozen = this.frozen;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        // Bit 0x10 requests a full rebind; 0x1, 0x2 and 0x8 belong to the single setters.
        long frozenDirty = flags & 0x11;
        long enabledDirty = flags & 0x12;
        // Example: after setFrozen(true) the mask is 0x2, so enabledDirty is 2 and focusable is
        // false, and the container becomes non-focusable and non-clickable.
        boolean focusable = enabledDirty != 0 ? !enabled : false;
        long selectedDirty = flags & 0x18;


        if(frozenDirty != 0) {
            this.overlayLayout.setVisibility(LottieAndCacheHelper.toVisibility(frozen));
        }
        if(enabledDirty != 0) {
            this.container.setFocusable(focusable);
            this.container.setVisibility(LottieAndCacheHelper.toVisibility(focusable));
            ViewBindingAdapter.setOnClick(this.container, this.clickListener, focusable);
        }
        if(selectedDirty != 0) {
            this.titleView.setVisibility(LottieAndCacheHelper.toVisibility(selected));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 ANDed with 0x11, 0x12 and 0x18 is nonzero each time, so the next pass refreshes
            // the overlay, container and title together.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFrozen(boolean value) {
        // Stores into the inherited enabled field; bit 0x2 selects the container updates.
        super.enabled = value;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setEnabledState(boolean value) {
        super.selected = value;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public final void setCallback(ClickAction runnable) {
        // Bit 0x4 is in no mask in executeBindings(). The action is read only when a click arrives.
        this.pendingAction = runnable;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean value) {
        this.frozen = value;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values arrive only through the typed setters.
        return false;
    }
}
