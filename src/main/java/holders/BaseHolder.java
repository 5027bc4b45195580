package holders;

import android.widget.TextView;

/** A holder of a screen's parts that answers the editor actions of its text fields. */
public abstract class BaseHolder implements TextView.OnEditorActionListener {
}
