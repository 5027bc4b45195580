/*
 * View binding for the authorization dialog: a FrameLayout root and the FragmentContainerView
 * inside it. inflate builds the root unattached, adds it to the parent when asked, then finds the
 * container by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** Views of dialog_authorization: the dialog's frame and the container its step fragments replace. */
class DialogAuthorizationBinding(
    private val rootView: FrameLayout,
    val fragmentContainerView: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAuthorizationBinding {
            // Inflating with attach false returns the layout's own root rather than the parent,
            // which the cast needs.
            val root = inflater.inflate(R.layout.dialog_authorization, parent, false) as FrameLayout
            // When parent is null, the view is simply left unattached.
            if (attachToParent) parent?.addView(root)
            return DialogAuthorizationBinding(root, root.findViewById(R.id.fragmentContainerView))
        }
    }
}
