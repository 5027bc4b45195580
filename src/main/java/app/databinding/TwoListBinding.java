/*
 * Binding base for the payment cards screen: a SectionedBinding header, two RecyclerViews and an
 * ItemBaseBinding footer, with a PaymentCardsViewModel set by a subclass. No inflate helper is
 * declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cardslist.PaymentCardsViewModel;

public abstract class TwoListBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    /**
     * The header and footer are child bindings of included layouts, and their views are reached
     * through them.
     */
    public final SectionedBinding header;
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public final ItemBaseBinding footer;
    public PaymentCardsViewModel viewModel;

    public TwoListBinding(final Object bindingComponent, final View root, final SectionedBinding header, final RecyclerView firstList,
                             final RecyclerView secondList, final ItemBaseBinding footer) {
        super(bindingComponent, root, 4);
        this.header = header;
        this.firstList = firstList;
        this.secondList = secondList;
        this.footer = footer;
    }

    public abstract void setViewModel(PaymentCardsViewModel viewModel);

}
