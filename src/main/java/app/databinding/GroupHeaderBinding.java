package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.galnobex.R;

/**
 * Has no variables or observed fields. e() only clears the flags, and n() never marks anything.
 */
public final class GroupHeaderBinding extends EmptyBaseBinding2 {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparse = new SparseIntArray();
        viewIdIndexes = sparse;
        sparse.put(R.id.tvGroupName, 1);
        viewIdIndexes.put(R.id.llContent, 2);
    }

    public GroupHeaderBinding(e_2 bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, tvGroupName at 1 and llContent at 2.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private GroupHeaderBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        LinearLayout llContent = (LinearLayout) bindings[2];
        TextView tvGroupName = (TextView) bindings[1];

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        boolean nz;
        synchronized (this) {
            nz = (this.dirtyFlags != 0L);
        }
        return nz;
    }

    @Override
    public final void j() {
        synchronized (this) {
            // Bit 1 keeps h() true until the first e() pass clears it.
            this.dirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int index, int id, Object obj) {
        return false;
    }

}
