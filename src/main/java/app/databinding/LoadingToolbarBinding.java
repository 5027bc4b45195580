/*
 * Abstract binding for the fragment_documents_videos layout. It holds three image buttons, a retry
 * button, an image, a loading animation, an empty-state image, a progress bar, a toolbar, a text
 * view and five plain views, plus loading and empty flags whose setters concrete bindings
 * implement.
 */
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

public abstract class LoadingToolbarBinding extends ViewDataBinding {

    public final ImageButton btFlash;
    public final ImageButton btRecord;
    public final ImageButton btRotate;
    public final Button retryButton;
    public final ImageView ivBlinkDot;
    public final LottieAnimationView loadingAnimation;
    public final ImageView emptyImage;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView tvDocumentInfo;
    public final View vBlackOverlay;
    public final View vBlackOverlaySelfie1;
    public final View vBlackOverlaySelfie2;
    public final View vBlackOverlaySelfie3;
    public final View vBlackOverlaySelfie4;

    /**
     * Fields are assigned by position, and most parameter names differ from the fields they fill:
     * backButton goes to btFlash and leftPanel to vBlackOverlaySelfie3. Callers must therefore
     * follow the field order, not the parameter names.
     */
    public LoadingToolbarBinding(Object bindingComponent, View root, ImageButton backButton, ImageButton menuButton, ImageButton shareButton, Button retryButton, ImageView logoView, LottieAnimationView loadingAnimation, ImageView emptyImage, ProgressBar progressBar, Toolbar toolbar, TextView titleText, View headerDivider, View topSpacer, View bottomSpacer, View leftPanel, View rightPanel) {
        // LAYOUT_ID, which is zero, is also the observed-slot count handed to the base.
        super(bindingComponent, root, LAYOUT_ID);
        this.btFlash = backButton;
        this.btRecord = menuButton;
        this.btRotate = shareButton;
        this.retryButton = retryButton;
        this.ivBlinkDot = logoView;
        this.loadingAnimation = loadingAnimation;
        this.emptyImage = emptyImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvDocumentInfo = titleText;
        this.vBlackOverlay = headerDivider;
        this.vBlackOverlaySelfie1 = topSpacer;
        this.vBlackOverlaySelfie2 = bottomSpacer;
        this.vBlackOverlaySelfie3 = leftPanel;
        this.vBlackOverlaySelfie4 = rightPanel;
    }

    public boolean isLoading;

    public boolean isEmpty;

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);

    public static final int LAYOUT_ID = 0;

    public static LoadingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to this type; if the layout's generated binding is not a
        // LoadingToolbarBinding, the call throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_documents_videos, parent, attachToParent);
    }
}
