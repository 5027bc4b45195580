/*
 * Binds the empty state of the subscriptions list to an EmptyStateHolder: the label LiveData sets
 * the button text and the icon-resource LiveData sets the avatar image. The two LiveData values
 * use local ids 0 and 1, setViewModel sets 0x4 and invalidateAll sets 0x8. The button's listener
 * is one ClickHandler created with this binding and source id 1. onClick reads the holder at tap
 * time and posts the empty-state item's query word to the holder's queryEvents.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import callback.ClickHandler;
import com.galnobex.utility_bills.manage_providers.ui.EmptyStateHolder;
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Empty subscriptions item: an icon and a button labelled from the EmptyStateHolder; a tap on the
 * button sends the item's query word through the holder's queryEvents.
 */
public final class LayoutVelreNixSubscriptionsEmptyStateItemBinding extends ProviderBinding implements ClickHandler.Listener {
    /**
     * Bit 0x1 is the label, 0x2 the icon resource, 0x4 the holder and 0x8 a full rebind.
     */
    public long dirtyFlags = -1L;

    public final ClickHandler mCallback1;

    public LayoutVelreNixSubscriptionsEmptyStateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutVelreNixSubscriptionsEmptyStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (CircleImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Made once and kept, so every pass that attaches a listener attaches the same object.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(EmptyStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the label and icon registrations; any other id returns false.
        if (localFieldId < 0 || localFieldId >= 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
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
        EmptyStateHolder model = this.viewModel;
        // 0xd is 0x8|0x4|0x1, so an icon change alone (0x2) skips the label and only resets the
        // image.
        if ((dirty & 0xdL) != 0) {
            LiveData<String> data0 = model != null ? model.getLabelLiveData() : null;
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            button.setText(value0);
        }
        if ((dirty & 0xeL) != 0) {
            LiveData<Integer> data1 = model != null ? model.getIconResLiveData() : null;
            updateLiveDataRegistration(1, data1);
            // A null resource id unboxes to 0, and that 0 is what setImageResource gets when there
            // is no icon.
            int value1 = ViewDataBinding.safeUnbox(data1 != null ? data1.getValue() : null);
            avatar.setImageResource(value1);
        }
        // Only a full rebind attaches the listener, not a model change, because onClick reads the
        // current holder itself.
        if ((dirty & 0x8L) != 0) {
            button.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId is not checked, since the button is the only source.
        EmptyStateHolder model = this.viewModel;
        if (model != null) {
            VelreNixListItem.EmptyStateItem item = model.getEmptyState();
            // A holder without an empty-state item posts null to queryEvents rather than skipping
            // the post.
            model.getQueryEvents().setValue(item != null ? item.getQueryWord() : null);
        }
    }
}
