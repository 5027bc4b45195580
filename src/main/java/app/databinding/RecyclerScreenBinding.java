/*
 * Abstract binding for a screen with a toolbar, title and subtitle texts, a list and an action
 * button, all fed by a PromoCodeRequirementsViewModel. It reserves three observable field slots
 * for a subclass, and inflate() creates it from fragment_promo_code_requirements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import promocode2.PromoCodeRequirementsViewModel;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final Button actionButton;
    public final RecyclerView itemsList;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;
    public PromoCodeRequirementsViewModel viewModel;

    /**
     * The argument order is button, list, toolbar, title, subtitle; the two TextViews share a
     * type, so passing them swapped compiles but fills the wrong fields.
     */
    public RecyclerScreenBinding(Object obj, View view, Button button, RecyclerView recyclerView, Toolbar toolbar2, TextView textView, TextView textView2) {
        super(obj, view, 3);
        this.actionButton = button;
        this.itemsList = recyclerView;
        this.toolbar = toolbar2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public abstract void setViewModel(PromoCodeRequirementsViewModel promoCodeRequirementsViewModel);

    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_promo_code_requirements, parent, attachToParent);
    }
}
