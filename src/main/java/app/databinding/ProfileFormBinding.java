/*
 * Abstract data binding for a profile form, holding the included ButtonBinding3, its row layouts,
 * text views, country spinner, toolbar and dividers. Besides storing each view under its own
 * field, the constructor gives many of them a second, profile-specific name, so one view is often
 * reachable through two fields. Some names share a view: subtitleView is both emailText and
 * nameText. spacer1, spacer3 and spacer5 are kept only under those profile names. It reserves
 * three observable-field slots and leaves setViewModel to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;
import app.profile.bind.ProfileEditViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {

    public ProfileEditViewModel viewModel;
    public final ButtonBinding3 includedBinding;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView titleView;
    public final CountriesSpinner countrySpinner;
    public final ConstraintLayout formContainer;
    public final LinearLayout fourthRow;
    public final TextView subtitleView;
    public final LinearLayout fifthRow;
    public final TextView label;
    public final LinearLayout sixthRow;
    public final TextView valueView;
    public final LinearLayout seventhRow;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final TextView footerText;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    // The same views under the names the profile observers read them by.
    public final LinearLayout phoneNumberLayout, emailLayout, dateOfBirthLayout, occupationLayout;
    public final TextView phoneNumberText, phoneVerificationText, emailText, nameText, dateOfBirthText, addressText;
    public final ConstraintLayout nameLayout;
    /**
     * Typed as View, so only View methods such as setVisibility are available through them, even
     * where the object is a LinearLayout, as verifiedLabel is.
     */
    public final View phoneNotVerifiedText, verifiedIcon, verifiedLabel, verifiedBadge, addressTopDivider, addressBottomDivider;

    /**
     * The concrete binding must pass views in exactly this order; swapping two views of the same
     * type still compiles but puts the wrong view behind a field.
     */
    public ProfileFormBinding(Object bindingComponent, View root, ButtonBinding3 includedBinding, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TextView titleView, CountriesSpinner countrySpinner, ConstraintLayout formContainer, LinearLayout fourthRow, TextView subtitleView, LinearLayout fifthRow, TextView label, LinearLayout sixthRow, TextView valueView, LinearLayout seventhRow, Toolbar toolbar, TextView headerText, TextView footerText, View spacer1, View spacer2, View spacer3, View divider1, View spacer4, View spacer5, View divider2, View divider3, View divider4) {
        // Three observable-field slots for the concrete binding.
        super(bindingComponent, root, 3);

        this.includedBinding = includedBinding;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleView = titleView;
        this.countrySpinner = countrySpinner;
        this.formContainer = formContainer;
        this.fourthRow = fourthRow;
        this.subtitleView = subtitleView;
        this.fifthRow = fifthRow;
        this.label = label;
        this.sixthRow = sixthRow;
        this.valueView = valueView;
        this.seventhRow = seventhRow;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.footerText = footerText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        // Each profile name and its source field hold the same view object, so a change made
        // through one is visible through the other.
        this.phoneNumberLayout = sixthRow;
        // The name row's value: the name observer and the name dialog read it by this name.
        this.phoneNumberText = label;
        this.phoneVerificationText = valueView;
        this.phoneNotVerifiedText = spacer3;
        this.emailLayout = fourthRow;
        this.emailText = subtitleView;
        this.nameLayout = formContainer;
        // emailText and nameText are both subtitleView, so text written through either one lands
        // in the same view.
        this.nameText = subtitleView;
        this.dateOfBirthLayout = thirdRow;
        this.dateOfBirthText = titleView;
        this.occupationLayout = firstRow;
        // addressText reuses headerText, and the address dividers below come from spacer1 and
        // spacer5.
        this.addressText = headerText;
        this.addressTopDivider = spacer1;
        this.addressBottomDivider = spacer5;
        // verifiedIcon, verifiedLabel and verifiedBadge come from divider3, seventhRow and
        // divider1, so divider3 and divider1 are each reachable under two names.
        this.verifiedIcon = divider3;
        this.verifiedLabel = seventhRow;
        this.verifiedBadge = divider1;
    }

    public abstract void setViewModel(ProfileEditViewModel viewModel);
}
