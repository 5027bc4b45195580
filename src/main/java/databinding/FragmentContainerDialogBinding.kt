/*
 * Inflates fragment_container_dialog and keeps its root frame and the fragment container found
 * inside it.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** Views of fragment_container_dialog: the dialog's frame and the container of its child fragment. */
class FragmentContainerDialogBinding(
    private val rootView: FrameLayout,
    val fragmentContainerView: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentContainerDialogBinding {
            // Inflated unattached, so parent only supplies layout params. The cast fails if the
            // layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_container_dialog, parent, false) as FrameLayout
            // A missing id yields null, which throws NullPointerException at the non-null
            // constructor parameter.
            return FragmentContainerDialogBinding(root, root.findViewById(R.id.fragmentContainerView))
        }
    }
}
