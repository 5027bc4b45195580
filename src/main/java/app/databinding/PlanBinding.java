/*
 * Concrete binding for a plan-upgrade screen: title, subtitle and fee text views fed from three
 * LiveData values on a PlanViewModel, plus an action button, a toolbar and a benefits list. Bits
 * 1, 2 and 4 of the dirty word record emissions from the title, subtitle and fee LiveData, bit 8
 * records a new view model and bit 16 a full invalidate. executeBindings re-registers and reads
 * only the LiveData whose own bit, or bit 8 or 16, is set, then writes the matching text views. A
 * button click looks up the selected plan's id and starts a plan lookup through the view model's
 * navigator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;
import com.galnobex.freemium.plans.domain.SubscriptionPlan;

import callback.ClickHandler;
import app.plans.upgrade.PlanPurchaseHandler;
import app.plans.upgrade.PlanViewModel;
import app.resource.flow.ResourceFlowsKtKt;

public final class PlanBinding extends ListScreenBinding2 implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public final ClickHandler mcallback1;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        // The toolbar and benefits list have no expressions and take slots 5 and 6; slots 1 to 4
        // are tagged views with bindings.
        sViewsWithIds.put(R.id.rvPlanBenefits, 6);
    }

    public PlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled seven slots; they are passed in the order of the superclass
        // constructor's parameters, not in index order.
        super(bindingComponent, root, (Button) bindings[4], (RecyclerView) bindings[6], (Toolbar) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Routes the action button's clicks to onClick with source id 1.
        this.mcallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone marks a full rebind; each text mask below includes it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indices passed to updateLiveDataRegistration: 0 for title, 1 for
        // subtitle, 2 for fee text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData) object, fieldId);

            case 1 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);

            case 2 :
                return onChangeViewModelFeeText((LiveData) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(LiveData input, int fieldId) {
        // Field id 0 is a whole-value LiveData change; any other id is ignored, and the same rule
        // holds for subtitle and fee text.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(LiveData input, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelFeeText(LiveData input, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setViewModel(PlanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every text mask, so a new view model re-reads all three LiveData values
            // but does not re-attach the click listener.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanViewModel viewModel = this.viewModel;
        String feeText = null;
        String viewModelTitleGetValue;
        String subtitleGetValue;
        // Mask 31 is any of the five bits; the nested masks then pick the fields to refresh.
        if ((dirtyFlags & 31) != 0) {
            // Mask 25 is bits 1, 8 and 16. For example, a title emission alone gives flags 1, so 1
            // & 25 refreshes the title, while 1 & 26 and 1 & 28 are zero and the other texts stay
            // untouched.
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Re-points slot 0's observer at the current title LiveData, dropping the old one
                // when the view model changed or is null.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            // Mask 26 is bits 2, 8 and 16.
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleGetValue = viewModelSubtitle.getValue();
                } else {
                    subtitleGetValue = null;
                }
            } else {
                subtitleGetValue = null;
            }
            // Mask 28 is bits 4, 8 and 16; feeText stays null when none of them is set.
            if ((dirtyFlags & 28) != 0) {
                LiveData viewModelFeeText;
                if (viewModel != null) {
                    viewModelFeeText = viewModel.getFeeText();
                } else {
                    viewModelFeeText = null;
                }
                updateLiveDataRegistration(2, viewModelFeeText);
                if (viewModelFeeText != null) {
                    feeText = (String) viewModelFeeText.getValue();
                }
            }
        } else {
            viewModelTitleGetValue = null;
            subtitleGetValue = null;
        }
        // The listener is attached only when bit 16 is set, so after invalidateAll() but not on a model
        // change.
        if ((dirtyFlags & 16) != 0) {
            this.actionButton.setOnClickListener(this.mcallback1);
        }
        // Each text view is written only under its own mask, so a null read for an untouched field
        // never reaches the screen.
        if ((dirtyFlags & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, feeText);
        }
        if ((dirtyFlags & 26) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGetValue);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        PlanViewModel viewModel = this.viewModel;
        // Passes only when a view model is set; sourceId is not consulted.
        if ((viewModel != null ? 1 : null) != null) {
            SubscriptionPlan selectedPlan = viewModel.getSelectedPlan();
            // With no selected plan or no plan id, the click does nothing.
            if (selectedPlan != null) {
                String id = selectedPlan.getId();
                if (id != null) {
                    // Starts the plan change; the subscription is disposed together with the view model
                    viewModel.disposeInOnCleared(ResourceFlowsKtKt.doOnTypedSuccess(ResourceFlowsKtKt.filterValid(viewModel.getNavigator().observePlanById(id, false)), new PlanPurchaseHandler(viewModel)).subscribe());
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
