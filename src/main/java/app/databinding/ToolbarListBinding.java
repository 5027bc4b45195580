/*
 * Declares the abstract binding for a source-of-funds list screen: a toolbar, title and subtitle
 * texts, a recycler list and an action button. The constructor keeps each view in a final field,
 * and the nullable view model is set through the abstract setViewModel, which the subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sourceoffunds.SourceOfFundsViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final Button actionButton;

    public final RecyclerView itemList;

    /**
     * Null until setViewModel assigns it, and it may be cleared again with null.
     */
    @Nullable
    // view model
    public SourceOfFundsViewModel viewModel;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    public ToolbarListBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            @NonNull final Button actionButton,
            @NonNull final RecyclerView itemList,
            @NonNull final Toolbar toolbar,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText
    ) {

        // Reserves 1 observable slot, so the subclass can track a single observable, registered as
        // slot 0.
        super(bindingComponent,
                root,
                1);

        // The fields follow the parameter order, so callers must pass the views in exactly this
        // sequence.
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(
            @Nullable final SourceOfFundsViewModel viewModel
    );
}
