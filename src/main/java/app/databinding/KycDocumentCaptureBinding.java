/*
 * Binding base for the KYC document capture screen. It holds back, flash and switch buttons, a
 * preview container, a Lottie animation, a progress bar and a toolbar, plus a
 * KYCDocumentCaptureViewModel. setViewModel is left to a subclass, and inflate builds the binding
 * from fragment_kyc_document_capture through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel;

public abstract class KycDocumentCaptureBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageButton backButton;
    public final ImageButton flashButton;
    public final ImageButton switchButton;
    public final FrameLayout previewContainer;
    public final LottieAnimationView animation;
    public final ProgressBar progressBar;

    public final Toolbar toolbar;
    public KYCDocumentCaptureViewModel viewModel;

    public KycDocumentCaptureBinding(final Object bindingComponent, final View root, final ImageButton backButton, final ImageButton flashButton,
                                        final ImageButton switchButton, final FrameLayout previewContainer, final LottieAnimationView animation,
                                        final ProgressBar progressBar, final Toolbar toolbar) {
        // Five observable field slots are reserved for this layout.
        super(bindingComponent, root, 5);
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        // The constructor only stores the views it is given; it starts no animation and adds
        // nothing to previewContainer.
        this.previewContainer = previewContainer;
        this.animation = animation;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(KYCDocumentCaptureViewModel viewModel);

    /**
     * Passing parent with attachToParent set to false lets the caller add the root view itself
     * while still applying parent's layout parameters.
     */
    public static KycDocumentCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_document_capture, parent, attachToParent);
    }
}
