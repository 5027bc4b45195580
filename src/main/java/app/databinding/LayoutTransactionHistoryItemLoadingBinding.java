/*
 * Declares the abstract binding for the loading row of the transaction history list, which holds
 * its progress indicator and inflates the matching layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.galnobex.R;

/**
 * Loading row of the transaction history list; it has no views of its own to bind.
 */
public abstract class LayoutTransactionHistoryItemLoadingBinding extends ViewDataBinding {

    public final CircularProgressIndicator cpiLoading;

    public LayoutTransactionHistoryItemLoadingBinding(Object bindingComponent, View root, CircularProgressIndicator cpiLoading) {
        // The 0 local fields mean the layout observes nothing.
        super(bindingComponent, root, 0);
        this.cpiLoading = cpiLoading;
    }

    public static LayoutTransactionHistoryItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding class generated for this layout. With attachToParent
        // true, the new view is added to parent; otherwise parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.layout_transaction_history_item_loading, parent, attachToParent);
    }
}
