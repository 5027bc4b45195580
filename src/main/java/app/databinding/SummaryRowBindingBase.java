/*
 * An abstract data binding base for one tutorial page. inflate goes through DataBindingUtil to the
 * layout's concrete subclass. setViewModel is left to that subclass, which decides how the model
 * reaches the five views held here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.topup.brivatec2.TutorialPageViewModel;
import com.galnobex.R;

/**
 * Tutorial page: image, title, body, token text and a button, driven by a TutorialPageViewModel.
 */
public abstract class SummaryRowBindingBase extends ViewDataBinding {

    public final Button button;
    public final ImageView image;
    public final TextView tokenText;
    public final TextView bodyText;
    public final TextView titleText;

    /**
     * Starts null; nothing in this class assigns it.
     */
    public TutorialPageViewModel viewModel;

    public SummaryRowBindingBase(Object bindingComponent, View root, Button button, ImageView image, TextView tokenText,
                                 TextView bodyText, TextView titleText) {
        // 6 is the number of observed fields passed to ViewDataBinding.
        super(bindingComponent, root, 6);
        this.button = button;
        this.image = image;
        this.tokenText = tokenText;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TutorialPageViewModel viewModel);

    public static SummaryRowBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to the declared return type, so this layout must map to a subclass of
        // SummaryRowBindingBase.
        return DataBindingUtil.inflate(inflater, R.layout.layout_top_up_brivatec_tutorial_page, parent, attachToParent);
    }
}
