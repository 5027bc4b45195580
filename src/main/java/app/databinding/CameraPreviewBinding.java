package app.databinding;

import android.view.View;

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
}
