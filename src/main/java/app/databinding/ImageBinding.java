/*
 * Abstract data-binding holder for a video overlay made of a ConstraintLayout, two images and a
 * label, with no view model. Its inflate bypasses DataBindingUtil: it inflates the layout directly
 * and wraps the view in a BlackOverlayBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final ConstraintLayout layout;
    public final ImageView image1;
    public final ImageView image2;
    public final TextView label;

    static {
        bindingIndex = 0;
    }

    public ImageBinding(Object bindingComponent, View root,
                        ConstraintLayout layout,
                        ImageView image, ImageView secondImage,
                        TextView label) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.image1 = image;
        this.image2 = secondImage;
        this.label = label;
    }

    /** Inflates layout_kyc_documents_video_overlay, the layout this binding maps. */
    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false so that root only supplies layout params; attaching
        // happens on the next line.
        View view = inflater.inflate(com.galnobex.R.layout.layout_kyc_documents_video_overlay, root, false);
        // A null root is skipped even when attachToRoot is true, which leaves the view detached.
        if (attachToRoot && root != null) root.addView(view);
        return new BlackOverlayBinding(null, view);
    }
}
