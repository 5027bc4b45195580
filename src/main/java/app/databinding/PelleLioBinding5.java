/*
 * Abstract binding for a scrollable, pull-to-refresh screen with a drawer button, send, receive
 * and buy buttons, an add button, a money total, an empty-history text and an included header
 * binding. A concrete subclass binds the view model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnobex.phyre_design.view.money.MoneyView;
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public abstract class PelleLioBinding5 extends ViewDataBinding {
    public PelleLioViewModel viewModel;
    public static final int variableId;
    public final ImageButton openDrawerButton;
    public final Button sendButton;
    public final Button receiveButton;
    public final Button buyButton;
    public final FloatingActionButton fabAddLine;
    public final PelleLioBinding3 orDepositEuroHeader;
    public final ConstraintLayout fullLayout;

    public final MoneyView total;
    public final SwipeRefreshLayout pullToRefresh;
    public final NestedScrollView scrollView;
    public final TextView txtHistoryEmpty;

    static {
        variableId = 0;
    }

    public PelleLioBinding5(Object bindingComponent, View root, ImageButton drawerButton, Button sendButton, Button receiveButton, Button buyButton, FloatingActionButton fab, PelleLioBinding3 header, ConstraintLayout layout, MoneyView money, SwipeRefreshLayout swipeLayout, NestedScrollView scrollView, TextView emptyText) {
        // 11 is the number of observable fields the base class tracks for this layout.
        super(bindingComponent, root, 11);
        this.openDrawerButton = drawerButton;
        this.sendButton = sendButton;
        this.receiveButton = receiveButton;
        this.buyButton = buyButton;
        this.fabAddLine = fab;
        // The header is the binding of an included layout, so its views are reached through it
        // rather than through this class.
        this.orDepositEuroHeader = header;
        this.fullLayout = layout;
        this.total = money;
        // swipeLayout is stored as pullToRefresh, and emptyText as txtHistoryEmpty.
        this.pullToRefresh = swipeLayout;
        this.scrollView = scrollView;
        this.txtHistoryEmpty = emptyText;
    }
    public abstract void setViewModel(PelleLioViewModel state);
}
