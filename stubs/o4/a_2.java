// Stand-in for data binding's AdapterViewBindingAdapter under its shortened name: a = setOnItemSelectedListener with only the inverse binding listener.
package o4;

import android.widget.AdapterView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

public final class a_2 {
    public static void a(AdapterView<?> view, InverseBindingListener attrChange) {
        AdapterViewBindingAdapter.setOnItemSelectedListener(view, null, null, attrChange);
    }
}
