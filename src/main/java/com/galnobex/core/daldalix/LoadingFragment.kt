/*
 * Full-window loading dialog with a spinning progress indicator and a message. onCreateView
 * inflates the layout, finds the two required views by ID and builds the binding by hand, throwing
 * if either view is missing. onViewCreated sets the text and starts the spin, and onDestroyView
 * clears the binding.
 */
package com.galnobex.core.daldalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import databinding.GenericLoadingBinding
import util.ViewFinder as ViewLookup

class LoadingFragment : DaldaLixDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: GenericLoadingBinding? = null
    /**
     * Reports the same layout that onCreateView inflates directly.
     */
    override val layoutRes: Int
        get() = R.layout.fragment_generic_loading

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog's window, not the container, takes the view.
        val view = inflater.inflate(R.layout.fragment_generic_loading, container, false)
        // Tracks the first view not found. It starts at ivLoading and moves to tvMessage once the
        // indicator is found, so the exception names the right one.
        var missingId = R.id.ivLoading
        val indicator = ViewLookup.findChildView(R.id.ivLoading, view) as CircularProgressIndicator?
        if (indicator != null) {
            missingId = R.id.tvMessage
            val messageView = ViewLookup.findChildView(R.id.tvMessage, view) as TextView?
            if (messageView != null) {
                // Assumes the root is a ConstraintLayout; any other root type throws
                // ClassCastException.
                val layout = view as ConstraintLayout
                binding = GenericLoadingBinding(layout, indicator, messageView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // If the layout lacks tvMessage, for example, the message ends with that ID's full
        // resource name.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        val message =
            arguments?.getString("title_primary_message_arg") ?: getString(R.string.payment_loading_message)
        binding.message.text = message
        // Spins the indicator about its own centre (0.5, 0.5 relative to itself) from 0 to 360
        // degrees every 1000 ms, at constant speed and without end.
        val rotationAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1000
        }
        binding.indicator.startAnimation(rotationAnimation)
    }
}
