package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class SectionHeaderBinding extends BaseTitleBinding {
  public static final SparseIntArray SECTION_IDS = new SparseIntArray();

  static {
    // Slot 1 of the views array, cast to TextView in the private constructor; slot 0 is the
    // FrameLayout root.
    SECTION_IDS.put(R.id.tvSection, 1);
  }

  public long mDirtyFlags = -1;

  public SectionHeaderBinding(androidx.databinding.e_2 _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.l(_bindingComponent, _root, 2, null, SECTION_IDS));
  }

  private SectionHeaderBinding(androidx.databinding.e_2 _bindingComponent, View _root, Object[] views) {
    super(_bindingComponent, _root, (TextView) views[1]);

    ((FrameLayout) views[0]).setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    j();
  }

  @Override
  public final void e() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean h() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void j() {
    synchronized (this) {
      // Any nonzero value makes h() report pending work; e() reads no individual bits.
      mDirtyFlags = 1;
    }
    p();
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
