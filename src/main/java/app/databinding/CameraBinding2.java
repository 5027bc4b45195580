/*
 * Abstract data-binding holder for a camera capture screen, exposing the camera preview, a check
 * box, an image view and a toolbar, with a CaptureCardViewModel set through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

import app.fragment2.CaptureCardViewModel;

public abstract class CameraBinding2 extends ViewDataBinding {
    public static final int bindingIndex;
    public final CameraView cameraView;
    public final CheckBox checkBox;
    public final ImageView imageView;
    public final Toolbar toolbar;
    public CaptureCardViewModel mViewModel;

    static {
        bindingIndex = 0;
    }

    public CameraBinding2(Object bindingComponent, View root, CameraView cameraView, CheckBox checkBox, ImageView imageView, Toolbar toolbar) {
        // One observable local-field slot is reserved; the view fields below are assigned once
        // here and never change afterwards.
        super(bindingComponent, root, 1);
        this.cameraView = cameraView;
        this.checkBox = checkBox;
        this.imageView = imageView;

        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CaptureCardViewModel viewModel);
}
