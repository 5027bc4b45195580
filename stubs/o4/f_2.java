// Stand-in for data binding's TextViewBindingAdapter under its shortened name: b = setText.
// a = getTextString, c = setTextWatcher with only the text-changed inverse listener.
package o4;

import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class f_2 {
    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String a(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static void c(TextView view, androidx.databinding.InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
