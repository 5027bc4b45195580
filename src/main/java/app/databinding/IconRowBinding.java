/*
 * Plain view binding, with no data binding or rebind logic, that holds a ConstraintLayout root and
 * one ImageView and returns that root from getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {

    public final ImageView icon;

    public final ConstraintLayout rootView;

    public IconRowBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
