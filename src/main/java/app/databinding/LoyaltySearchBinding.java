/*
 * Two-way binds a search field to the view model's search text LiveData and sets up the results
 * RecyclerView. Typing fires searchWatcher, which writes the field's text into getSearchText().
 * The LiveData observer that executeBindings registers then reports through onFieldChange and sets
 * dirty bit 1. That triggers a pass that writes the value back into the field. Bit 2 marks a new
 * view model and bit 4 the initial full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel;
import com.galnobex.R;

public final class LoyaltySearchBinding extends LoyaltyTemplateBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Does nothing when either the view model or its search LiveData is null, so text typed before
     * a model is bound is not stored.
     */
    public final androidx.databinding.InverseBindingListener searchWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoyaltySearchBinding.this.searchInput);
            PrideRelTemplatesViewModel prideRelTemplatesViewModel = LoyaltySearchBinding.this.viewModel;
            boolean z = false;
            if (prideRelTemplatesViewModel != null) {
                z = true;
            }
            if (z) {
                androidx.lifecycle.MutableLiveData<String> searchText = prideRelTemplatesViewModel.getSearchText();
                if (searchText != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    searchText.setValue(text);
                }
            }
        }
    };
    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        long j;
        LiveData liveData;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrideRelTemplatesViewModel prideRelTemplatesViewModel = this.viewModel;
        String str = null;
        // 7 covers bits 1, 2 and 4, so any of them re-reads the text; registering slot 0 moves
        // observation to the current view model's LiveData, or drops the observer when that is
        // null.
        if ((j & 7) != 0) {
            if (prideRelTemplatesViewModel != null) {
                liveData = prideRelTemplatesViewModel.getSearchText();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                str = (String) liveData.getValue();
            }
        }
        // Only the full pass sets these, so the watcher is attached once and not stacked again on
        // each text change.
        if ((j & 4) != 0) {
            this.itemsList.setHasFixedSize(true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchWatcher);
        }
        if ((j & 7) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // which ends the round trip that searchWatcher started.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, str);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onFieldChangeViewModelSearchText((androidx.lifecycle.MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 3);
        VIEWS_WITH_IDS.put(R.id.tilSearch, 4);
    }

    public LoyaltySearchBinding(androidx.databinding.DataBindingComponent eVar, View view) {
        // mapBindings fills 5 slots: 0 is the root, 1 the search input, 2 the list, and 3 and 4
        // the toolbar and search layout from VIEWS_WITH_IDS; the search layout is not kept.
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 5, null, VIEWS_WITH_IDS));
    }

    private LoyaltySearchBinding(androidx.databinding.DataBindingComponent eVar, View view, Object[] objArr) {
        super(eVar, view, (RecyclerView) objArr[2], (TextInputEditText) objArr[1], (Toolbar) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag((String) null);
        this.itemsList.setTag((String) null);
        this.searchInput.setTag((String) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(PrideRelTemplatesViewModel prideRelTemplatesViewModel) {
        this.viewModel = prideRelTemplatesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    private boolean onFieldChangeViewModelSearchText(androidx.lifecycle.MutableLiveData searchText, int i) {
        // Only a whole-value notification (field id 0) from the LiveData sets bit 1; anything else
        // is reported as no change.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
