/*
 * Holds the verification screen's root and its two texts and two buttons, each passed in already
 * found.
 */
package databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of fragment_verification. */
class FragmentVerificationBinding(
    private val rootView: ConstraintLayout,
    val btnPrimary: Button,
    val btnSecondary: Button,
    val tvPrimary: TextView,
    val tvSecondary: TextView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
