package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract holder for a toolbar screen with loading, empty and retry views. The concrete subclass
 * implements both setters.
 */
public abstract class LoadingToolbarBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final ImageButton shareButton;
    public final Button retryButton;
    public final ImageView logoView;
    public final LottieAnimationView loadingAnimation;
    public final ImageView emptyImage;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final View headerDivider;
    public final View topSpacer;
    public final View bottomSpacer;
    public final View leftPanel;
    public final View rightPanel;

    public LoadingToolbarBinding(Object bindingComponent, View root, ImageButton backButton, ImageButton menuButton, ImageButton shareButton, Button retryButton, ImageView logoView, LottieAnimationView loadingAnimation, ImageView emptyImage, ProgressBar progressBar, Toolbar toolbar, TextView titleText, View headerDivider, View topSpacer, View bottomSpacer, View leftPanel, View rightPanel) {
        // LAYOUT_ID is a compile-time constant, so its value is already fixed when this super call
        // reads it.
        super(bindingComponent, root, LAYOUT_ID);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.retryButton = retryButton;
        this.logoView = logoView;
        this.loadingAnimation = loadingAnimation;
        this.emptyImage = emptyImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    /**
     * Backing fields for setLoading and setEmpty. Both start false.
     */
    public boolean isLoading;

    public boolean isEmpty;

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);

    public static final int LAYOUT_ID = 0;

    public static LoadingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_documents_videos, parent, attachToParent);
    }
}
