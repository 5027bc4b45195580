/*
 * Two-way binds the text of a search field to the search text LiveData of a
 * ChooseUtilityProviderViewModel. Changes from the view model set dirty bits, and executeBindings
 * copies the value into the field. Typing calls searchTextListener, which writes the text back to
 * the same LiveData. Bit 1 marks a search text change, bit 2 a new view model and bit 4 the
 * one-time setup from invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galnobex.R;
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel;

public final class SearchProviderBinding extends ChooseProviderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the text typed into the search field back to the view model.
    public final InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            ChooseProviderBinding binding = SearchProviderBinding.this;
            String text = TextViewBindingAdapter.getTextString(binding.searchInput);
            ChooseUtilityProviderViewModel chooseUtilityProviderViewModel = binding.mViewModel;
            // With no view model or no search text LiveData, the typed text is dropped and stored
            // nowhere else.
            if (chooseUtilityProviderViewModel != null) {
                androidx.lifecycle.MutableLiveData<String> searchText = chooseUtilityProviderViewModel.getSearchText();
                if (searchText != null) {
                    // setValue notifies the observer in slot 0, which leads back to
                    // executeBindings; TextViewBindingAdapter.setText there skips text equal to
                    // what the field already shows, so the cursor is not reset.
                    searchText.setValue(text);
                }
            }
        }
    };
    public long dirtyFlags = -1L;

    static {
        // The toolbar and the search layout are found by id into slots 3 and 4; the field and the
        // list come from tagged views in slots 1 and 2.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tilSearch, 4);
    }

    public SearchProviderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the superclass is initialised.
    private SearchProviderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2], (TextInputEditText) bindings[1], (Toolbar) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        searchInput.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChooseUtilityProviderViewModel chooseUtilityProviderViewModel = mViewModel;
        // Mask 7 re-reads the text on a text change, a new view model or full invalidate.
        long searchTextDirty = 7L & dirty;
        String text = null;
        if (searchTextDirty != 0L) {
            LiveData searchText;
            if (chooseUtilityProviderViewModel != null) {
                searchText = chooseUtilityProviderViewModel.getSearchText();
            } else {
                searchText = null;
            }
            // Registers slot 0 on the current LiveData; a null view model passes null and drops
            // the old observer.
            updateLiveDataRegistration(0, searchText);
            if (searchText != null) {
                text = (String) searchText.getValue();
            }
        }
        if ((dirty & 4L) != 0L) {
            // Setup runs once per invalidateAll and before the text is set, so the watcher is
            // already in place when the first value arrives.
            recyclerView.setHasFixedSize(true);
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchTextListener);
        }
        if (searchTextDirty != 0L) {
            TextViewBindingAdapter.setText(searchInput, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, since mask 7 contains it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean z = false;
        // Only slot 0 is observed, and only a whole-value change (fieldId 0) marks the text dirty.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData searchText = (androidx.lifecycle.MutableLiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void setViewModel(ChooseUtilityProviderViewModel chooseUtilityProviderViewModel) {
        mViewModel = chooseUtilityProviderViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read and re-register the search text of the new view
            // model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
