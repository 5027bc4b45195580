/*
 * Plain view binding holding five views of a contacts screen, with a FrameLayout as root. The
 * constructor only stores the views it is given and looks nothing up, so the caller must pass each
 * view already found in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnobex.ui.payment.custom_view.PaymentProgressView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the send-to-friends contacts screen: its root, the contacts list, the error image, the
 * progress view and the swipe-to-refresh layout.
 */
public final class FragmentBinding implements ViewBinding {

    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ImageView errorImage;
    public final PaymentProgressView progressView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentBinding(FrameLayout rootLayout, RecyclerView recyclerView, ImageView errorImage, PaymentProgressView progressView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.errorImage = errorImage;
        this.progressView = progressView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        // Returns the same FrameLayout that is also exposed as the public rootLayout field.
        return rootLayout;
    }
}
