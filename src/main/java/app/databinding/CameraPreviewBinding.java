/*
 * Abstract binding that exposes one camera PreviewView, with a static factory that inflates the
 * preview layout and wraps the view in a concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    public final PreviewView cameraPreview;

    public CameraPreviewBinding(Object bindingComponent, View root, PreviewView cameraPreview) {
        super(bindingComponent, root, LAYOUT_ID);
        this.cameraPreview = cameraPreview;
    }

    public static final int LAYOUT_ID = 0;

    /** Inflates fragment_video_capture, the layout this binding maps. */
    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached, so root only supplies layout params; it is added to
        // root only when attachToRoot is set and root is non-null.
        View view = inflater.inflate(com.galnobex.R.layout.fragment_video_capture, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return new PreviewBinding(null, view);
    }
}
