package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.library.R;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public final class ContentLoadingBinding2 extends ContentLoadingBinding {

    public long dirtyFlags = -1L;

    /**
     * The single slot in the one-element array is cast to ContentLoadingContainer and becomes the
     * container.
     */
    public ContentLoadingBinding2(e_2 bindingComponent, View root) {
        super(bindingComponent, root,
                (ContentLoadingContainer) ViewDataBinding.l(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
