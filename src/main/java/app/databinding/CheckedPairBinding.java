/*
 * View binding whose root is itself a CheckedTextView, paired with a second CheckedTextView; the
 * constructor only stores both, and getRoot returns the first.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckedPairBinding implements ViewBinding {

    public final CheckedTextView rootView;
    public final CheckedTextView second;

    public CheckedPairBinding(CheckedTextView rootView, CheckedTextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
