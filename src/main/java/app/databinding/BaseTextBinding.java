/*
 * Abstract binding that pairs one TextView with a PhysicalCardViewModel and a visibility flag;
 * both setters are abstract, so a subclass decides how each value reaches the views and requests a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.physicalcard.viewmodel.PhysicalCardViewModel;

public abstract class BaseTextBinding extends ViewDataBinding {
    public boolean visible;
    public PhysicalCardViewModel viewModel;
    public final TextView baseText;

    public BaseTextBinding(Object obj, View view, TextView textView) {
        // The 1 matches the single field id, 0, that TextToggleBinding handles in onFieldChange().
        super(obj, view, 1);
        this.baseText = textView;
    }

    public abstract void setViewModel(PhysicalCardViewModel physicalCardViewModel);

    public abstract void setVisible(boolean z);
}
