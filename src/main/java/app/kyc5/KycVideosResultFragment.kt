/*
 * Fills a result screen inflated from ButtonsDialogBinding with an optional frame-limited
 * animation, a primary and a secondary text, and a primary button, all driven by public fields
 * that must be set before binding. bindResult does the work, and onViewCreated runs it once only
 * when pendingBind is set, after the view exists. The animation is loaded and its listener
 * attached once per fragment, guarded by animationStarted. When textAnimationDone is false, the
 * texts and the button are revealed by that listener after the first loop. Primary button clicks
 * are forwarded to stateListener.
 */
package app.kyc5

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.Fragment
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import app.databinding.ButtonsDialogBinding

class KycVideosResultFragment() : Fragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }
    /**
     * Raw resource id of the animation. Null or 0 skips the whole animation block, and with it the
     * only path that shows the texts while textAnimationDone is false.
     */
    var animationRes: Int? = null
    var minFrame: Int = 0
    var maxFrame: Int = 0
    var primaryText: String? = null
    var secondaryText: String? = null
    var buttonText: String? = null
    /**
     * Set once the animation is loaded and its listener attached, so later binds only restart
     * playback and do not stack another listener.
     */
    var animationStarted: Boolean = false
    var stateAction: DaldaLixDialogFragment.SecondaryButtonListener? = null
    var stateListener: DaldaLixDialogFragment.PrimaryButtonListener? = null

    var viewCreated = false
    /**
     * When this is true at onViewCreated, the pending bind runs there once; the flag is cleared
     * first so it cannot repeat.
     */
    var pendingBind = false
    /**
     * True shows the texts straight away in bindResult; false leaves them to the animation
     * callbacks.
     */
    var textAnimationDone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ButtonsDialogBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        if (pendingBind) {
            pendingBind = false
            // Returns without binding when the cast of m2_2.l's result is null, and pendingBind
            // has already been cleared by then.
            val binding = m2_2.l(this) as ButtonsDialogBinding? ?: return
            bindResult(binding)
        }
    }

    fun bindResult(binding: ButtonsDialogBinding) {
        if (textAnimationDone) {
            showTexts(binding.tvPrimary, binding.tvSecondary)
        }
        if (animationRes != null && animationRes != 0) {
            val animationView = binding.animationView
            animationView.setMinFrame(minFrame) // Play only the configured frame range.
            animationView.setMaxFrame(maxFrame)
            if (!animationStarted) {
                animationStarted = true
                val animationResLeft = animationRes!!
                animationView.setAnimation(animationResLeft)
                animationView.getMaxFrame()

                // A repeat count of -1 loops forever with RESTART, so the loop never ends by
                // itself; the repeat callback below calls onAnimationEnd directly instead.
                animationView.setRepeatCount(-1)


                animationView.setRepeatMode(ValueAnimator.RESTART)

                animationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Reads the binding again on each callback and does nothing if the cast
                        // yields null.
                        val b = m2_2.l(this@KycVideosResultFragment) as ButtonsDialogBinding?
                        if (b != null) {
                            if (!textAnimationDone) {
                                showTexts(b.tvPrimary, b.tvSecondary)
                            }
                            // The primary button is made visible only here, and only when
                            // buttonText is non-empty.
                            if (!TextUtils.isEmpty(buttonText))
                                b.primaryButton.setVisibility(View.VISIBLE)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {
                        // Stop after the first loop until the texts are shown, then show them as
                        // the end would.
                        if (!textAnimationDone) {
                            val b = m2_2.l(this@KycVideosResultFragment) as ButtonsDialogBinding?
                            b?.animationView?.pauseAnimation()
                            onAnimationEnd(animation)
                        }
                    }
                })
            }

            // Runs on every bind, so a second bind restarts playback with the listener attached
            // the first time.
            animationView.playAnimation()
        }
        // Text and click handler are set here, but the button's visibility is left to the
        // animation end callback.
        if (!TextUtils.isEmpty(buttonText)) {
            val buttonText = buttonText
            binding.primaryButton.setText(buttonText)
            binding.primaryButton.setOnClickListener {
                stateListener?.onButtonClick()

            }
        }
        if (!TextUtils.isEmpty(null)) {
            binding.secondaryButton.setText(null)
            binding.secondaryButton.setVisibility(View.VISIBLE)
            binding.secondaryButton.setOnClickListener {
                stateAction?.onButtonClick()

            }
        }
    }

    /**
     * The secondary text is shown only together with a non-empty primary text. An empty primary
     * leaves both views untouched, and an empty secondary stops after the primary.
     */
    fun showTexts(tvPrimary: TextView, tvSecondary: TextView) {
        if (!TextUtils.isEmpty(primaryText)) {
            tvPrimary.setText(primaryText)
            tvPrimary.setVisibility(View.VISIBLE)
            if (TextUtils.isEmpty(secondaryText)) return
            tvSecondary.setText(secondaryText)
            tvSecondary.setVisibility(View.VISIBLE)
        }
    }
}
