/*
 * Holds the views of the barcode camera screen: the camera view, a check box, an action button and
 * the toolbar. Each is fixed at construction. Setting the ScanBarcodeViewModel is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.loyalty.scan.ScanBarcodeViewModel;
import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;

public abstract class CameraBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final CameraView cameraView;
    public final CheckBox mCheckBox;
    public final MaterialButton mActionButton;
    public final Toolbar toolbar;
    /**
     * The field is public and not final, unlike the view fields.
     */
    public ScanBarcodeViewModel mViewModel;

    public CameraBinding(Object bindingComponent, View root, CameraView cameraView, CheckBox checkBox, MaterialButton actionButton, Toolbar toolbar) {
        // ViewDataBinding receives 1 as the number of local fields it observes.
        super(bindingComponent, root, 1);
        this.cameraView = cameraView;
        mCheckBox = checkBox;
        mActionButton = actionButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ScanBarcodeViewModel viewModel);

}
