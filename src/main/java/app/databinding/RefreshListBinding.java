/*
 * Abstract binding for a swipe-to-refresh list screen with a RecyclerView and a toolbar; the 2
 * sizes the base's observed-field slots. It declares a viewModel field alongside the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import transactionhistory.TransactionHistoryViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public RefreshListBinding(Object bindingComponent, View root, RecyclerView listView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(bindingComponent, root, 2);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Not assigned anywhere in this class; its value depends on the subclass's setViewModel.
     */
    public TransactionHistoryViewModel viewModel;

    public abstract void setViewModel(TransactionHistoryViewModel viewModel);
}
