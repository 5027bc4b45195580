/*
 * Concrete binding that fills an image and two texts from the PlanItemState of a
 * PlanItemViewModel. setViewModel registers the model in slot 0 and sets bit 1. invalidateAll sets
 * bit 2. onFieldChange sets bit 1 again when the model reports a whole-object change. Each of
 * these paths leads to requestRebind, and executeBindings then snapshots and clears the flags
 * under the lock, reads the state once and writes all four view properties if either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.imageloader.ImageViewExtensionsKt;
import freemium.plans.ui.PlanItemState;
import freemium.plans.ui.PlanItemViewModel;

public final class CardDetailBinding extends ImageTextBinding {

    /**
     * Starts at -1, with all bits set, so the object reads as pending before the constructor's
     * invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;

    public CardDetailBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings collects four views from the layout's binding tags: index 0 is the root, and
        // no ids or includes are involved.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private CardDetailBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // bindings[3] becomes titleText and bindings[2] becomes subtitleText, so the slot order
        // differs from the parameter order.
        super(component, view,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        // Clears the binding tags that mapBindings matched on. The root then carries this binding
        // under R.id.dataBinding, so the binding can be looked up from the view.
        imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(PlanItemViewModel viewModel) {
        // Moves the slot 0 observer onto the new model, so that model's change notifications reach
        // onFieldChange as position 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int imageResource = 0;
        String title = null;
        String subtitle = null;
        boolean isVisible = false;
        PlanItemViewModel viewModel = this.viewModel;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits 1 and 2 lead to the same read and the same writes, so a model change and a full
        // invalidate do identical work.
        if ((dirtyFlags & 3L) != 0L) {
            // A null model or a null state leaves the defaults, so the views get resource 0, null
            // texts and setEnabled(false).
            if (viewModel != null) {
                PlanItemState uiState = viewModel.getPlanItemState();
                if (uiState != null) {
                    imageResource = uiState.getIconResId();
                    subtitle = uiState.getSubtitle();
                    title = uiState.getTitle();
                    isVisible = uiState.getVisible();
                } else {
                    imageResource = 0;
                    subtitle = null;
                    title = null;
                }
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The state's visible flag drives setEnabled on the image, not its visibility.
            imageView.setEnabled(isVisible);
            ImageViewExtensionsKt.setResourceImage(imageView, imageResource);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 is replaced by bit 2. This changes
            // nothing, since both bits do the same work.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object payload, int positionStart) {
        switch (position) {
            case 0: {
                PlanItemViewModel viewModel = (PlanItemViewModel) payload;
                // Only field id 0, a whole-object change, marks the model dirty. Changes to single
                // properties return false and schedule no rebind.
                if (positionStart != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variable can be set through this path, so the model has to arrive
        // through setViewModel.
        return false;
    }
}
