/*
 * Holds the add-loyalty-card screen: a button, a toolbar and three included bindings, two
 * CardFabBinding and one FormFieldsBinding. Setting the AddLoyaltyCardViewModel is left to a
 * subclass. The getter returns the public field, and a static inflate helper builds the binding
 * from fragment_add_loyalty_card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import addcard.viewmodel.AddLoyaltyCardViewModel;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarSectionBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public AddLoyaltyCardViewModel mViewModel;
    public final MaterialButton mPrimaryButton;
    /**
     * mHeaderSection and mLeftSection share the CardFabBinding type, so they can only be told
     * apart by which field holds them.
     */
    public final CardFabBinding mHeaderSection;
    public final FormFieldsBinding mFooterSection;
    public final CardFabBinding mLeftSection;
    public final Toolbar mToolbar;

    public ToolbarSectionBinding(Object bindingComponent, View root, MaterialButton primaryButton, CardFabBinding headerSection, FormFieldsBinding footerSection, CardFabBinding leftSection, Toolbar toolbar) {
        // ViewDataBinding is told to observe 8 local fields, more than the one view model declared
        // here.
        super(bindingComponent, root, 8);
        mPrimaryButton = primaryButton;
        mHeaderSection = headerSection;
        mFooterSection = footerSection;
        mLeftSection = leftSection;
        mToolbar = toolbar;
    }

    public abstract void setViewModel(AddLoyaltyCardViewModel viewModel);

    /**
     * Returns whatever is in mViewModel, which stays null until something assigns it.
     */
    public AddLoyaltyCardViewModel getViewModel() {
        return mViewModel;
    }

    public static ToolbarSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type casts the binding built for fragment_add_loyalty_card to
        // ToolbarSectionBinding. attachToRoot decides whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_loyalty_card, root, attachToRoot);
    }

}
