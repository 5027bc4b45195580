/*
 * Binds a loyalty card template row to a ResourceViewModel. The subtitle goes to the label, the
 * title and enabled flag to the chip's text and visibility, and the description to the icon's
 * content description. The four LiveData values are registered under local ids 0 to 3,
 * setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings updates only the views whose
 * mask meets the pending bits. A tap on the root writes the model's item into its selection
 * LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.state.ResourceViewModel;
import com.google.android.material.chip.Chip;

/**
 * Loyalty card template: label, chip and icon from a ResourceViewModel.
 */
public final class LayoutLoyaltyCardTemplateItemBinding extends ChipBinding {
    /**
     * Bits 0x1 to 0x8 are subtitle, title, enabled and description; 0x10 is the model and 0x20 a
     * full rebind.
     */
    public long dirtyFlags = -1L;

    public LayoutLoyaltyCardTemplateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutLoyaltyCardTemplateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Chip) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A tap on the row chooses its template.
        root.setOnClickListener(v -> {
            // The listener reads the field when tapped, so it always uses the current model, and
            // with no model or no item the tap is ignored.
            if (viewModel != null && viewModel.getItem() != null) viewModel.getSelection().setValue(viewModel.getItem());
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(ResourceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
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
            dirtyFlags = 0x20L;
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
        // Ids 0 to 3 match the four registrations in executeBindings; any other id returns false.
        if (localFieldId < 0 || localFieldId >= 4 || fieldId != 0) {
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
            // Clearing under the lock lets a change during this pass set a new bit for another
            // pass.
            dirtyFlags = 0L;
        }
        ResourceViewModel model = this.viewModel;
        // 0x31 is 0x20|0x10|0x1, so a subtitle change alone (0x1) updates only the label, while a
        // new model (0x10) runs all four blocks.
        if ((dirty & 0x31L) != 0) {
            LiveData<String> data0 = model != null ? model.getSubtitle() : null;
            updateLiveDataRegistration(0, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            label.setText(value0);
        }
        if ((dirty & 0x32L) != 0) {
            LiveData<String> data1 = model != null ? model.getTitle() : null;
            updateLiveDataRegistration(1, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            chip.setText(value1);
        }
        if ((dirty & 0x34L) != 0) {
            LiveData<Boolean> data2 = model != null ? model.getEnabled() : null;
            updateLiveDataRegistration(2, data2);
            // A null enabled value unboxes to false, which hides the chip.
            boolean value2 = ViewDataBinding.safeUnbox(data2 != null ? data2.getValue() : null);
            chip.setVisibility(value2 ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0x38L) != 0) {
            LiveData<String> data3 = model != null ? model.getDescription() : null;
            updateLiveDataRegistration(3, data3);
            String value3 = data3 != null ? data3.getValue() : null;
            // The description is not shown as text; it only sets the icon's accessibility
            // description.
            icon.setContentDescription(value3);
        }
    }
}
