// Stand-in for data binding's TextViewBindingAdapter under its shortened name: b = setText.
package o4;

import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class f_2 {
    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
