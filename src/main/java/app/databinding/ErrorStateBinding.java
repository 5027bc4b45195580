/*
 * Holds the views of a static error screen, two text views, an animation view and two buttons, and
 * passes them to ButtonsDialogBinding. It binds no data, so its dirty flag only records whether a
 * pass is still pending between invalidateAll() and executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnobex.R;

/**
 * A static error layout with no observed data. onFieldChange() never marks a bit, and executeBindings() only clears the
 * flags.
 */
public final class ErrorStateBinding extends ButtonsDialogBinding {
    /**
     * Maps each tagged view id to its slot in the array that mapBindings() fills; these slots
     * match the casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tvPrimary, 1);
        ErrorStateBinding.sViewsWithIds.put(R.id.tvSecondary, 2);
        ErrorStateBinding.sViewsWithIds.put(R.id.ivAnim, 3);
        ErrorStateBinding.sViewsWithIds.put(R.id.btnPrimary, 4);
        ErrorStateBinding.sViewsWithIds.put(R.id.btnSecondary, 5);
    }

    public ErrorStateBinding(final androidx.databinding.DataBindingComponent e5, final View view) {
        // Six slots: slot 0 is the root ConstraintLayout, and slots 1 to 5 come from
        // sViewsWithIds.
        this(e5, view, ViewDataBinding.mapBindings(e5, view, 6, null, ErrorStateBinding.sViewsWithIds));
    }

    private ErrorStateBinding(final androidx.databinding.DataBindingComponent e5, final View view, final Object[] array) {
        super(e5, view, (Button)array[4], (Button)array[5], (LottieAnimationView)array[3], (TextView)array[1], (TextView)array[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag(null);
        // Tagging the root with this binding lets the library look the binding up again from its
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings() true until the next executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused.
        return false;
    }
}
