package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A view binding: hands out the root view of its layout. */
public interface RootViewBinding extends ViewBinding {
    /** LoadingViewsBinder keeps only its static check and holds no root. */
    @Override
    default View getRoot() {
        return null;
    }
}
