/*
 * Holds the sign-up parent screen's root, two progress bars and toolbar, each passed in already
 * found.
 */
package databinding

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of signup_parent_fragment. */
class SignUpBinding(
    private val rootView: ConstraintLayout,
    val progressBar: ProgressBar,
    val progressMiddle: ProgressBar,
    val toolbar: Toolbar,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
