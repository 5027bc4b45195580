/*
 * Shows the tap-to-pay error layout, whose single action closes the host activity. onCreateView
 * confirms that the retry button, the icon and the error text exist, then keeps a binding of the
 * root and the button until onDestroyView. onViewCreated uses that binding to attach the click
 * listener.
 */
package app.quaneVex.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galnobex.R
import app.databinding.RootButtonBinding
import util.findChildViewById

class QuaneVexErrorFragment : Fragment() {

    companion object {
        private const val defaultCode = 0
    }

    private var binding: RootButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tap_to_pay_error, container, false)
        // id tracks the view under check, so the exception names the first one missing: for
        // example, if btnRetry is found but ivIcon is not, the message names ivIcon.
        var id = R.id.btnRetry
        val button = findChildViewById<Button>(R.id.btnRetry, view)
        if (button != null) {
            id = R.id.ivIcon
            if (findChildViewById<ImageView>(R.id.ivIcon, view) != null) {
                id = R.id.tvError
                if (findChildViewById<TextView>(R.id.tvError, view) != null) {
                    // Only the root and the button are bound; the icon and the text are only
                    // checked for presence.
                    val viewBinding = RootButtonBinding(view as ConstraintLayout, button)
                    binding = viewBinding

                    return view
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding, no click listener is attached.
        val b = binding ?: return

        b.button.setOnClickListener {
            // Finishes the whole activity, not only this fragment.
            requireActivity().finish()
        }
    }
}
