/*
 * Binding for the crop screen: a primary button and a toolbar fixed at construction. It has a
 * crop-named getter for the button and a static inflate helper that builds the binding from
 * fragment_custom_crop.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final MaterialButton mPrimaryButton;
    public final Toolbar mToolbar;

    public ToolbarButtonBinding(Object bindingComponent, View root, MaterialButton primaryButton, Toolbar toolbar) {
        // DEFAULT_INDEX, which is 0, is passed as the number of local fields to observe.
        super(bindingComponent, root, DEFAULT_INDEX);
        mPrimaryButton = primaryButton;
        mToolbar = toolbar;
    }

    /** The primary button, which on the crop screen crops the picture. */
    public MaterialButton getCropButton() {
        return mPrimaryButton;
    }

    public static ToolbarButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to ToolbarButtonBinding by the generic return type. attachToParent
        // decides whether the new view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_custom_crop, parent, attachToParent);
    }
}
