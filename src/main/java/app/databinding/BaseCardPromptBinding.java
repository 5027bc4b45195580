/*
 * Abstract binding for a card prompt row that holds the included ActionRowBinding and a
 * BaseViewModel; a concrete subclass supplies setViewModel and all of the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payments.viewmodel.BaseViewModel;

public abstract class BaseCardPromptBinding extends ViewDataBinding {
    public final ActionRowBinding cardView;
    public BaseViewModel viewModel;

    public BaseCardPromptBinding(Object obj, View view, ActionRowBinding actionRowBinding) {
        // The 2 matches the field ids 0 and 1 that CardPromptBinding2 handles in onFieldChange().
        super(obj, view, 2);
        this.cardView = actionRowBinding;
    }

    public abstract void setViewModel(BaseViewModel baseViewModel);
}
