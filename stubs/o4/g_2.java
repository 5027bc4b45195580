// Stand-in for data binding's ViewBindingAdapter under its shortened name: a = setOnClick.
package o4;

import android.view.View;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class g_2 {
    public static void a(View view, View.OnClickListener listener, boolean clickable) {
        ViewBindingAdapter.setOnClick(view, listener, clickable);
    }
}
