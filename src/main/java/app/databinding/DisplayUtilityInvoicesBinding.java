/*
 * Declares the abstract binding for an invoices screen: a toolbar, avatar, action button,
 * empty-state image, a recycler list of invoices and texts for total, due date, status and
 * customer. A subclass supplies the inflated views through the constructor, which copies each into
 * a final field. The view model is a nullable field set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DisplayUtilityInvoicesBinding extends ViewDataBinding {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final Button actionButton;

    public final ImageView emptyImage;

    public final CircleImageView avatar;

    public final RecyclerView invoiceList;

    /**
     * Null until setViewModel is called, and it can be set back to null.
     */
    @Nullable
    // view model
    public DisplayUtilityInvoicesViewModel viewModel;

    public final Toolbar toolbar;

    public final TextView dueDateText;

    public final TextView statusText;

    public final TextView totalText;

    public final TextView customerText;

    public DisplayUtilityInvoicesBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            @NonNull final Button actionButton,
            @NonNull final ImageView emptyImage,
            @NonNull final CircleImageView avatar,
            @NonNull final RecyclerView invoiceList,
            @NonNull final Toolbar toolbar,
            @NonNull final TextView totalText,
            @NonNull final TextView dueDateText,
            @NonNull final TextView statusText,
            @NonNull final TextView customerText
    ) {

        // Reserves 10 observable slots in ViewDataBinding for the subclass to register the view
        // model's observables in.
        super(bindingComponent,
                root,
                10);

        // Each view argument goes into the field of the same name, so the argument order must
        // match the layout slots the subclass maps.
        this.actionButton = actionButton;
        this.emptyImage = emptyImage;
        this.avatar = avatar;
        this.invoiceList = invoiceList;
        this.toolbar = toolbar;
        this.totalText = totalText;
        this.dueDateText = dueDateText;
        this.statusText = statusText;
        this.customerText = customerText;
    }

    public abstract void setViewModel(
            @Nullable final DisplayUtilityInvoicesViewModel viewModel
    );
}
