// Stand-in for data binding's CompoundButtonBindingAdapter under its shortened name: a = setChecked, b = setListeners without a change listener.
package o4;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class c_2 {
    public static void a(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    public static void b(CompoundButton view, InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, null, attrChange);
    }
}
