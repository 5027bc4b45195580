/*
 * Shows an action screen with an optional Lottie animation, a title, a message and up to two
 * buttons. configure resolves strings and stores them with the animation resource in fields. It
 * has to run before the view is created, because onViewCreated reads those fields once to fill and
 * reveal the views. onCreateView inflates the layout and builds the binding by hand, throwing if
 * any required view is absent, and onDestroyView drops the binding again. Button clicks go to
 * ScreenClickDispatcher and ClickRouter, each built with this fragment.
 */
package app.core.actionscreen

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.Timestamp
import app.fragment2.ClickRouter
import app.ui.click.ScreenClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.DaldaLixDialogFragment.SecondaryButtonListener as KycDialogListener
import views.ViewFinder

class GenericActionFragment : Fragment() {

    /**
     * Animation resource id given to the Lottie view; stays null until configure receives a
     * non-zero id.
     */
    private var imageRes: Int? = null
    /**
     * The text fields hold strings already resolved by configure, so onViewCreated needs no
     * Context; a null or empty value leaves the matching view as the layout declares it.
     */
    private var titleText: String? = null
    private var messageText: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null

    /**
     * Public, and overwritten by every configure call, even when the argument is null; the code
     * here only stores them.
     */
    var primaryListener: DaldaLixDialogFragment.PrimaryButtonListener? = null
    var secondaryListener: DaldaLixDialogFragment.SecondaryButtonListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated does nothing while it is
     * null.
     */
    private var binding: Timestamp? = null

    companion object {
        /**
         * Marks "no resource": configure ignores ids equal to it, and onViewCreated will not load
         * an animation equal to it.
         */
        const val NO_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_generic_action_with_lottie, container, false)
        // id of the view being looked up, reported if it is missing
        var missingViewId = R.id.btnPrimary

        // Lookups run in the order btnPrimary, btnSecondary, ivAnim, tvPrimary, tvSecondary,
        // view_loading; the first null ends the chain and falls through to the throw below.
        val button = ViewFinder.findChildView(R.id.btnPrimary, rootView) as Button?
        if (button != null) {
            missingViewId = R.id.btnSecondary
            val button2 = ViewFinder.findChildView(R.id.btnSecondary, rootView) as Button?
            if (button2 != null) {
                missingViewId = R.id.ivAnim
                val lottieAnimationView = ViewFinder.findChildView(R.id.ivAnim, rootView) as LottieAnimationView?
                if (lottieAnimationView != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout,
                    // before the remaining views are checked.
                    val rootView2 = rootView as ConstraintLayout
                    missingViewId = R.id.tvPrimary
                    val textView = ViewFinder.findChildView(R.id.tvPrimary, rootView) as TextView?
                    if (textView != null) {
                        missingViewId = R.id.tvSecondary
                        val textView2 = ViewFinder.findChildView(R.id.tvSecondary, rootView) as TextView?
                        if (textView2 != null) {
                            missingViewId = R.id.view_loading
                            // The progress indicator must exist, but it is not kept in the
                            // binding.
                            if ((ViewFinder.findChildView(R.id.view_loading, rootView) as CircularProgressIndicator?) != null) {
                                binding = Timestamp(
                                    rootView = rootView2,
                                    btnPrimary = button,
                                    btnSecondary = button2,
                                    ivAnim = lottieAnimationView,
                                    tvPrimary = textView,
                                    tvSecondary = textView2
                                )

                                return rootView2
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name, e.g. package:id/ivAnim when the animation view is
        // absent, so the message names the view that was not found.
        val missingId = rootView.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no views after its hierarchy is destroyed; the next
        // onCreateView builds a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            if (!TextUtils.isEmpty(titleText)) {
                val title = titleText
                binding.tvPrimary.text = title
                binding.tvPrimary.visibility = View.VISIBLE
                // The message is only shown inside the title branch, so a message configured
                // without a title stays hidden.
                if (!TextUtils.isEmpty(messageText)) {
                    val message = messageText
                    binding.tvSecondary.text = message
                    binding.tvSecondary.visibility = View.VISIBLE
                }
            }

            imageRes?.let { lottie ->
                if (lottie != NO_VALUE) {
                    binding.ivAnim.apply {
                        // Loads the animation and starts it at once; nothing in this class stops
                        // it.
                        setAnimation(lottie)
                        playAnimation()
                    }
                }
            }

            if (!TextUtils.isEmpty(primaryButtonText)) {
                binding.btnPrimary.apply {
                    // The listener is attached only when the button receives a label, in the same
                    // step that makes it visible.
                    setOnClickListener(
                        ScreenClickDispatcher(this@GenericActionFragment, 24)
                    )
                    text = primaryButtonText
                    visibility = View.VISIBLE
                }
            }

            if (!TextUtils.isEmpty(secondaryButtonText)) {
                binding.btnSecondary.apply {
                    setOnClickListener(
                        ClickRouter(this@GenericActionFragment, 11)
                    )
                    text = secondaryButtonText
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Copies arguments into fields, skipping nulls, zero ids and empty messages, so a value from
     * an earlier call survives. For example, a second call with message null and primaryRes 0
     * keeps the earlier message and primary label, but it always replaces both listeners. String
     * ids are resolved through context immediately. Calls made after the view is created do not
     * reach the views that are already filled.
     */
    fun configure(
        imageRes: Int?,
        context: Context,
        titleRes: Int?,
        message: String?,
        primaryRes: Int?,
        secondaryRes: Int?,
        primaryListener: DaldaLixDialogFragment.PrimaryButtonListener?,
        secondaryListener: KycDialogListener?
    ) {
        imageRes?.let {
            if (imageRes != NO_VALUE) {
                this.imageRes = imageRes
            }
        }

        titleRes?.let {
            if (titleRes != NO_VALUE) {
                this.titleText = context.getString(titleRes)
            }
        }

        message?.let {
            if (!TextUtils.isEmpty(message)) {
                this.messageText = message
            }
        }
        primaryRes?.let {
            if (primaryRes != NO_VALUE) {
                this.primaryButtonText = context.getString(primaryRes)
            }
        }
        secondaryRes?.let {
            if (secondaryRes != NO_VALUE) {
                this.secondaryButtonText = context.getString(secondaryRes)
            }
        }
        this.primaryListener = primaryListener
        this.secondaryListener = secondaryListener
    }
}
