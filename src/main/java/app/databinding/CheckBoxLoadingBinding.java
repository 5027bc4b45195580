/*
 * Abstract binding for a list item with a MaterialCheckBox and a ContentLoadingContainer, driven
 * by an ExpandableState; it reserves three observable field slots for a subclass, and inflate()
 * creates it from its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.expandable.ExpandableState;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class CheckBoxLoadingBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final MaterialCheckBox checkBox;
    public final ContentLoadingContainer loadingContainer;
    public ExpandableState viewModel;

    /**
     * The loading container is the first view argument and the check box the second.
     */
    public CheckBoxLoadingBinding(Object obj, View view, ContentLoadingContainer contentLoadingContainer, MaterialCheckBox materialCheckBox) {
        super(obj, view, 3);
        this.loadingContainer = contentLoadingContainer;
        this.checkBox = materialCheckBox;
    }

    public abstract void setViewModel(ExpandableState expandableState);

    /**
     * Returns the binding of layout_choose_utility_provider_category_item cast to this type, so
     * that layout must be bound to this class.
     */
    public static CheckBoxLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_choose_utility_provider_category_item, parent, attachToParent);
    }
}
