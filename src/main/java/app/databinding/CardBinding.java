/*
 * Plain view binding that holds a ConstraintLayout root and one ImageView, both handed in by the
 * caller, and returns that root whenever the binding's view is requested.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding
{
    public final ImageView imageView;
    public final ConstraintLayout root;
    
    public CardBinding(final ConstraintLayout root, final ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
    
    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}
