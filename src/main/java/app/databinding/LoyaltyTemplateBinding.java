/*
 * Abstract binding for a screen with a list, a search field and a toolbar, driven by a
 * PrideRelTemplatesViewModel; it reserves one observable field slot for a subclass, which also
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel;

public abstract class LoyaltyTemplateBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final RecyclerView itemsList;
    public final TextInputEditText searchInput;
    public final Toolbar toolbar;
    public PrideRelTemplatesViewModel viewModel;

    /**
     * Views arrive in the order list, search input, toolbar, and are stored in the matching
     * fields.
     */
    public LoyaltyTemplateBinding(Object obj, View view, RecyclerView recyclerView,
            TextInputEditText textInputEditText, Toolbar toolbar2) {
        super(obj, view, 1);
        this.itemsList = recyclerView;
        this.searchInput = textInputEditText;
        this.toolbar = toolbar2;
    }

    public abstract void setViewModel(PrideRelTemplatesViewModel prideRelTemplatesViewModel);
}
