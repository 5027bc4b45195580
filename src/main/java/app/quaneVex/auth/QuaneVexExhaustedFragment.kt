/*
 * Shows a screen that asks for a token renewal and waits for the outcome over EventBus. Once the
 * view exists, it registers for events, starts the renewal and shows a rotating spinner with a
 * loading message. A SessionExpiredEvent stops the spinner, shows the session-expired text and
 * turns the hidden button into a visible sign-in button that logs out. A TokensReplenishedEvent
 * hands control to the host activity. Registration lasts from onViewCreated to onDestroyView, and
 * the binding is cleared there so the binding?.apply blocks do nothing afterwards.
 */
package app.quaneVex.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.galnobex.GalnoBex
import com.galnobex.R
import app.databinding.QuaneVexExhaustedBinding
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.SessionExpiredEvent
import sessionevents.TokensReplenishedEvent
import ui.quanevex.listeners.QuaneVexSupport

class QuaneVexExhaustedFragment : Fragment() {
    /**
     * Holds the views only between onCreateView and onDestroyView; null outside that span.
     */
    private var binding: QuaneVexExhaustedBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tap_suks_exhausted, container, false)
        // Track the id of the first required child that cannot be found
        var missingId = R.id.btnRetry
        // Children are looked up in the order btnRetry, ivLoading, tvMessage, and missingId is
        // moved on just before each lookup.
        val btnRetry = ViewBindings.findChildViewById<Button>(view, R.id.btnRetry)
        if (btnRetry != null) {
            missingId = R.id.ivLoading
            val ivLoading = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLoading)
            if (ivLoading != null) {
                missingId = R.id.tvMessage
                val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                if (tvMessage != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = QuaneVexExhaustedBinding(root, btnRetry, ivLoading, tvMessage)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if btnRetry is found but ivLoading is not, missingId is still
        // R.id.ivLoading, so the message names ivLoading's resource.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(ev: SessionExpiredEvent) {
        binding?.apply {
            // Stops the endlessly repeating rotation started by showLoading before the spinner is
            // hidden.
            ivLoading.clearAnimation()
            ivLoading.visibility = View.GONE

            btnRetry.visibility = View.VISIBLE
            tvMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey900))
            tvMessage.text = getString(R.string.global_session_exp_title) + ". " + getString(R.string.global_session_exp_subtitle)

            btnRetry.setText(R.string.button_sign_in)
            // Replaces the retry listener set in onViewCreated, so a tap now logs out instead of
            // starting another renewal.
            btnRetry.setOnClickListener(LogoutClickListener())
        }
    }

    /**
     * The host activity must implement QuaneVexSupport, or this cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccess(ev: TokensReplenishedEvent) {
        (activity as QuaneVexSupport).onTokensReplenished()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.getInstance().debug("===== show SUK exhausted fragment and try to replenish")
        super.onViewCreated(view, savedInstanceState)
        // Registered before showLoading starts the renewal, so an outcome event posted during or
        // after that call reaches this fragment.
        EventBus.getDefault().register(this)

        // The binding is null only if onCreateView did not set it; then no renewal starts and no
        // listener is attached.
        if (binding == null) return

        showLoading()

        val listener = View.OnClickListener { showLoading() }
        binding!!.btnRetry.setOnClickListener(listener)
    }

    fun showLoading() {
        // Every call, including each retry tap, starts a new renewal before the spinner is shown.
        GalnoBex.instance.walletManager.paymentModule.renewTokens()

        binding?.apply {
            ivLoading.visibility = View.VISIBLE
            // Turns a full 360 degrees about the image centre, at 0.5 of its own width and height,
            // once per 1000 ms, and repeats until clearAnimation is called.
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                duration = 1000
            }
            ivLoading.startAnimation(rotate)

            // While loading, the button stays hidden; it becomes visible again only through
            // onError, and then as a sign-in button.
            btnRetry.visibility = View.GONE
            tvMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey700))
            tvMessage.setText(R.string.payment_loading_message)
        }
    }
}
