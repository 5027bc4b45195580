/*
 * Holds the loading screen's root, its progress indicator and its message text, each passed in
 * already found.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The views of the generic loading screen. */
class GenericLoadingBinding(
    private val rootView: ConstraintLayout,
    val indicator: CircularProgressIndicator,
    val message: TextView,
) : ViewBinding {
    /**
     * Returned as a plain View, though the stored root is a ConstraintLayout.
     */
    override fun getRoot(): View = rootView
}
