/*
 * Abstract data binding for a toolbar, a list, a button and three text views, with a PlanViewModel
 * variable whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.plans.upgrade.PlanViewModel;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final RecyclerView itemList;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public PlanViewModel viewModel;

    public abstract void setViewModel(PlanViewModel upgradePlanViewModel);

    /**
     * Arguments map by position: button to actionButton, recyclerView to itemList, then textView,
     * textView2 and textView3 to the title, subtitle and footer text.
     */
    public ListScreenBinding2(Object obj, View view, Button button, RecyclerView recyclerView, Toolbar toolbar2, TextView textView, TextView textView2, TextView textView3) {
        // Reserves three observable local field slots.
        super(obj, view, 3);
        this.actionButton = button;
        this.itemList = recyclerView;
        this.toolbar = toolbar2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }
}
