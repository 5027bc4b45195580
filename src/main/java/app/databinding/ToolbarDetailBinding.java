/*
 * Abstract binding for a screen with a toolbar and ten TextViews fed by a CreditDetailsViewModel;
 * a subclass implements setViewModel, and inflate() builds it from fragment_credit_details.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.credits2.CreditDetailsViewModel;

public abstract class ToolbarDetailBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final TextView eighthText;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView ninthText;
    public final TextView secondText;
    public final TextView seventhText;
    public final TextView sixthText;
    public final TextView tenthText;
    public final TextView thirdText;
    public final Toolbar toolbar;
    public CreditDetailsViewModel viewModel;

    /**
     * The toolbar comes first, then the ten TextViews in the order first through tenth; all ten
     * share a type, so a misordered call compiles but fills the wrong fields.
     */
    public ToolbarDetailBinding(Object obj, View view, Toolbar toolbar2, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, TextView textView9, TextView textView10) {
        // Eleven slots are reserved for field ids that a subclass registers and then receives in
        // onFieldChange().
        super(obj, view, 11);
        this.toolbar = toolbar2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.eighthText = textView8;
        this.ninthText = textView9;
        this.tenthText = textView10;
    }

    public abstract void setViewModel(CreditDetailsViewModel creditDetailsViewModel);

    public static ToolbarDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_credit_details, parent, attachToParent);
    }
}
