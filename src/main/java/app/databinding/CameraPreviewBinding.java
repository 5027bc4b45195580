package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding whose only view is the CameraX PreviewView.
 */
public abstract class CameraPreviewBinding extends ViewDataBinding {
    public final PreviewView cameraPreview;

    public CameraPreviewBinding(Object bindingComponent, View root, PreviewView cameraPreview) {
        super(bindingComponent, root, LAYOUT_ID);
        this.cameraPreview = cameraPreview;
    }

    public static final int LAYOUT_ID = 0;

    /** Inflates fragment_video_capture, the layout this binding maps. */
    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new PreviewBinding(null, inflater.inflate(com.galnobex.R.layout.fragment_video_capture, root, attachToRoot));
    }
}
