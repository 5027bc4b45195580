/*
 * Data binding that shows eight text values of a CreditCalculatorViewModel in eight included item
 * layouts inside a LinearLayout. Each value is a LiveData<String>; executeBindings registers it
 * under a local field id from 8 to 15 and sets its current value as the matching item's subtitle.
 * A later emission reaches onFieldChange, which sets only that id's bit, so the next pass updates
 * one row. setViewModel and invalidateAll set higher bits that refresh every row, and each pass
 * ends by running the included bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.credit.injection.CreditCalculatorViewModel;
import com.galnobex.R;

/**
 * Credit calculation details: eight included rows, each showing one value of the CreditCalculatorViewModel.
 */
public final class LayoutCreditCalculatorDetailsBinding extends ProfileFieldsBinding {
    /**
     * Nine slots: 0 for the root LinearLayout and 1 to 8 for the included items.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    static {
        // All eight includes sit under the root at index 0, fill bindings slots 1 to 8 and use the
        // same item layout.
        sIncludes.setIncludes(0, new String[]{"layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item", "layout_credit_calculator_item"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item, R.layout.layout_credit_calculator_item});
    }
    /**
     * Bits 0 to 15 are local field ids, 0x10000 marks a new view model and 0x20000 a full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x20000.
     */
    public long dirtyFlags = -1L;

    public LayoutCreditCalculatorDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private LayoutCreditCalculatorDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SummaryItemBinding) bindings[1], (SummaryItemBinding) bindings[2], (SummaryItemBinding) bindings[3], (SummaryItemBinding) bindings[4], (SummaryItemBinding) bindings[5], (SummaryItemBinding) bindings[6], (SummaryItemBinding) bindings[7], (SummaryItemBinding) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each included binding is marked as contained in this one, so its rebind requests go
        // through this binding rather than being scheduled on its own.
        setContainedBinding((ViewDataBinding) bindings[1]);
        setContainedBinding((ViewDataBinding) bindings[2]);
        setContainedBinding((ViewDataBinding) bindings[3]);
        setContainedBinding((ViewDataBinding) bindings[4]);
        setContainedBinding((ViewDataBinding) bindings[5]);
        setContainedBinding((ViewDataBinding) bindings[6]);
        setContainedBinding((ViewDataBinding) bindings[7]);
        setContainedBinding((ViewDataBinding) bindings[8]);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(CreditCalculatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10000 is bit 16, outside the field ids, and every row's mask includes it, so a new
            // model refreshes all eight rows.
            dirtyFlags |= 0x10000L;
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
            // 0x20000 is bit 17, also in every row's mask; assigning rather than OR-ing drops
            // other pending bits, which this pass covers anyway, and each included item is
            // invalidated as well.
            dirtyFlags = 0x20000L;
        }
        inputField1.invalidateAll();
        inputField2.invalidateAll();
        inputField3.invalidateAll();
        inputField4.invalidateAll();
        inputField5.invalidateAll();
        inputField6.invalidateAll();
        inputField7.invalidateAll();
        inputField8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included item also counts, so a pass is due even when this binding's
        // own mask is clear.
        return inputField1.hasPendingBindings() || inputField2.hasPendingBindings() || inputField3.hasPendingBindings() || inputField4.hasPendingBindings() || inputField5.hasPendingBindings() || inputField6.hasPendingBindings() || inputField7.hasPendingBindings() || inputField8.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 15 with fieldId 0, the whole-object change, mark anything dirty; other
        // property changes are ignored.
        if (localFieldId < 0 || localFieldId >= 16 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: an emission from the getInterestRate LiveData, registered as id 14, sets 1
            // << 14 = 0x4000, which only the 0x34000 check below matches.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing the mask under the lock lets changes arriving during the pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // With a null model each row registers null, dropping any earlier observation, and gets a
        // null subtitle.
        CreditCalculatorViewModel model = this.viewModel;
        // Each mask is the row's own field bit plus the two shared bits: 0x30100 = 1 << 8 |
        // 0x10000 | 0x20000.
        if ((dirty & 0x30100L) != 0) {
            LiveData<String> data0 = model != null ? model.getCreditPeriodText() : null;
            // Registering again on each pass moves observation to whatever LiveData the current
            // model returns, so its next emission calls onFieldChange with id 8.
            updateLiveDataRegistration(8, data0);
            String value0 = data0 != null ? data0.getValue() : null;
            inputField1.setSubtitle(value0);
        }
        if ((dirty & 0x30200L) != 0) {
            LiveData<String> data1 = model != null ? model.getStartDate() : null;
            updateLiveDataRegistration(9, data1);
            String value1 = data1 != null ? data1.getValue() : null;
            inputField2.setSubtitle(value1);
        }
        if ((dirty & 0x30400L) != 0) {
            LiveData<String> data2 = model != null ? model.getEndDate() : null;
            updateLiveDataRegistration(10, data2);
            String value2 = data2 != null ? data2.getValue() : null;
            inputField3.setSubtitle(value2);
        }
        if ((dirty & 0x30800L) != 0) {
            LiveData<String> data3 = model != null ? model.getInstallmentCount() : null;
            updateLiveDataRegistration(11, data3);
            String value3 = data3 != null ? data3.getValue() : null;
            inputField4.setSubtitle(value3);
        }
        if ((dirty & 0x31000L) != 0) {
            LiveData<String> data4 = model != null ? model.getFirstPayment() : null;
            updateLiveDataRegistration(12, data4);
            String value4 = data4 != null ? data4.getValue() : null;
            inputField5.setSubtitle(value4);
        }
        if ((dirty & 0x32000L) != 0) {
            LiveData<String> data5 = model != null ? model.getLastPayment() : null;
            updateLiveDataRegistration(13, data5);
            String value5 = data5 != null ? data5.getValue() : null;
            inputField6.setSubtitle(value5);
        }
        if ((dirty & 0x34000L) != 0) {
            LiveData<String> data6 = model != null ? model.getInterestRate() : null;
            updateLiveDataRegistration(14, data6);
            String value6 = data6 != null ? data6.getValue() : null;
            inputField7.setSubtitle(value6);
        }
        if ((dirty & 0x38000L) != 0) {
            LiveData<String> data7 = model != null ? model.getTotalCost() : null;
            updateLiveDataRegistration(15, data7);
            String value7 = data7 != null ? data7.getValue() : null;
            inputField8.setSubtitle(value7);
        }
        // The included items run after their subtitles are set, so the new values reach their
        // views in this same pass.
        executeBindingsOn(inputField1);
        executeBindingsOn(inputField2);
        executeBindingsOn(inputField3);
        executeBindingsOn(inputField4);
        executeBindingsOn(inputField5);
        executeBindingsOn(inputField6);
        executeBindingsOn(inputField7);
        executeBindingsOn(inputField8);
    }
}
