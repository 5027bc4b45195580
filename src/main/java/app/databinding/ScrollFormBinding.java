/*
 * Abstract binding for a scrollable profile layout, made of an included general-info binding, a
 * content LinearLayout and a ScrollView, tied to a ProfileViewModel2 through the subclass's
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.injection.ProfileViewModel2;

public abstract class ScrollFormBinding extends ViewDataBinding {

    public ProfileViewModel2 mViewModel;
    @NonNull
    public final LayoutGeneralInfoItemBinding generalInfo;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    public static final int layoutId = 0;

    /**
     * generalInfo is itself a binding, for the included general-info layout, not a plain view.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root, LayoutGeneralInfoItemBinding generalInfo, LinearLayout contentLayout, ScrollView scrollView) {
        // Three local field slots are reserved for objects the subclass observes.
        super(_bindingComponent, _root, 3);

        this.generalInfo = generalInfo;

        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel2 viewModel);

}
