package app.binding;

import android.text.TextUtils;
import android.widget.TextView;

/** Binding adapters of the generated binding classes. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Sets the text only when it differs, so that an unchanged rebind keeps the cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
