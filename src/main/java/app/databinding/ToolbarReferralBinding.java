package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

/**
 * Binding with no variables. The toolbar and the referral-code container are only looked up, so
 * binding passes just clear the flags.
 */
public final class ToolbarReferralBinding extends ToolbarBinding4 {

    /**
     * The toolbar takes slot 1 and fcvReferralCode slot 2. Slot 0 is the root ConstraintLayout,
     * hence the count of 3 below.
     */
    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        idViews.put(R.id.toolbar, 1);
        idViews.put(R.id.fcvReferralCode, 2);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public ToolbarReferralBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 3, null, idViews));
    }

    private ToolbarReferralBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        FragmentContainerView referralCodeContainer = (FragmentContainerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            // There is nothing to bind. Clearing makes h() report false until the next j().
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object dataObject) {
        // No observed fields, so no change is ever accepted.
        return false;
    }

}
