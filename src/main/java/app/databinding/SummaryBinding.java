/*
 * Binding base for the vignette history item layout, holding six text views, first to sixth, and a
 * HistoryViewModel. inflate builds it from layout_vignette_item through DataBindingUtil, and
 * setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.vignettes.history.HistoryViewModel;

public abstract class SummaryBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final TextView first;

    public final TextView second;

    public final TextView third;
    public final TextView fourth;

    public final TextView fifth;

    public final TextView sixth;
    public HistoryViewModel viewModel;

    public SummaryBinding(final Object bindingComponent, final View root, final TextView first, final TextView second,
                             final TextView third, final TextView fourth, final TextView fifth, final TextView sixth) {
        // Seven observable field slots are reserved for any LiveData a subclass registers.
        super(bindingComponent, root, 7);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public abstract void setViewModel(HistoryViewModel viewModel);

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_vignette_item, parent, attachToParent);
    }
}
