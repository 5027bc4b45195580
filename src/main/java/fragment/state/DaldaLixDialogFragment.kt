/*
 * Hosts one content fragment inside a dialog. onCreateView inflates a container layout through
 * data binding. If contentFragment was set beforehand, onViewCreated registers a child result
 * listener for "generic-state-request-key" and then places the content in flContainer. Dismissing
 * the dialog notifies the content fragment when it implements OnDismissListener.
 */
package fragment.state

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import app.databinding.FrameContainerBinding
import com.galnobex.R

class DaldaLixDialogFragment : DialogFragment() {

    // Keep a reference so we can place it in the child frame
    var contentFragment: Fragment? = null

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Inflate the container that hosts the content fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflater2 = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_generic_state_container,
            container,
            false
        ) as FrameContainerBinding

        return inflater2.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (contentFragment as? OnDismissListener)?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null contentFragment leaves the container empty and registers no result listener.
        contentFragment?.let { contentFragment ->
            childFragmentManager.setFragmentResultListener(
                "generic-state-request-key",
                viewLifecycleOwner,
                // Hands the result on to the state manager (under reqKeyContainer), then closes.
                app.callbacks4.TaggedCallback(this, 16)
            )

            showContent(contentFragment)
        }
    }

    fun showContent(contentFragment: Fragment) {
        // commitNow applies the transaction at once, and allowStateLoss lets it run even after the
        // fragment's state has been saved.
        childFragmentManager.commitNow(allowStateLoss = true) {
            setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast)
            // Replace rather than add, so a second call swaps out whatever fragment already sits
            // in flContainer under the tag child.
            replace(R.id.flContainer, contentFragment, "child")
        }
    }
}
