/*
 * Fragment base that inflates fragment_generic_action_with_lottie and shows both texts, both
 * buttons and a fixed-size animation. It then fills them from arguments stored under the companion
 * keys. onCreate creates lesDisplayer and registers it as a lifecycle observer, so the displayer
 * cannot be used before onCreate. onCreateView and onStop are final, which leaves onViewCreated as
 * the open hook for subclasses.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings2.lazyFragmentView
import app.settings2.show
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

/**
 * Screen with primary and secondary texts and buttons and an optional Lottie animation,
 * filled from the fragment arguments.
 */
open class GenericActionLottieFragment : BaseFragment() {

    /**
     * Each view is bound to its id in the inflated layout through the lazyFragmentView delegate.
     */
    val rootView: ConstraintLayout by lazyFragmentView(R.id.root_view)
    val loadingView: View by lazyFragmentView(R.id.view_loading)
    val primaryText: TextView by lazyFragmentView(R.id.tvPrimary)
    val secondaryText: TextView by lazyFragmentView(R.id.tvSecondary)
    val primaryButton: Button by lazyFragmentView(R.id.btnPrimary)
    val secondaryButton: Button by lazyFragmentView(R.id.btnSecondary)
    val animationView: LottieAnimationView by lazyFragmentView(R.id.ivAnim)

    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! operators throw if the fragment has no context or no fragment manager when
        // onCreate runs.
        lesDisplayer = LoadingErrorSuccessDisplayer(context!!, fragmentManager!!)
        lifecycle.addObserver(lesDisplayer)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_generic_action_with_lottie,
            container,
            false
        )
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ensure everything is visible
        primaryText.show()
        secondaryText.show()
        primaryButton.show()
        secondaryButton.show()

        // Animation parameters
        val animSize = resources.getDimension(R.dimen.referalLottieAnimSize).toInt()
        val animBottomMargin = resources.getDimension(R.dimen.referalAnimbottomMargin).toInt()
        // The cast throws ClassCastException unless the parent gives the view margin-capable
        // layout params.
        val params = animationView.layoutParams as ViewGroup.MarginLayoutParams
        params.height = animSize
        params.width = animSize
        params.bottomMargin = animBottomMargin
        // Assigning the params back makes the view take the new size and bottom margin.
        animationView.layoutParams = params
        animationView.show()

        // Pass in texts and animation
        val args = arguments
        // With no arguments, the views stay visible with whatever text the layout gives them, and
        // no animation is set.
        if (args != null) {
            // Primary text
            val primaryTitle = args.getString(ARG_PRIMARY_TITLE_MESSAGE)
            // A missing or null title yields an empty string, so the view keeps no earlier text.
            primaryText.text = primaryTitle ?: ""
            // Secondary text
            val secondaryTitle = args.getString(ARG_SECONDARY_MESSAGE)
            secondaryText.text = secondaryTitle ?: ""
            // Primary button
            val primaryButtonText = args.getString(ARG_PRIMARY_BUTTON_TEXT)
            primaryButton.text = primaryButtonText ?: ""
            // Secondary button
            val secondaryButtonText = args.getString(ARG_SECONDARY_BUTTON_TEXT)
            secondaryButton.text = secondaryButtonText ?: ""
            // The main source animation
            val imageResource = args.getInt(ARG_IMAGE_RESOURCE)
            if (imageResource != 0) {
                animationView.setAnimation(imageResource)
                animationView.playAnimation()
            }
        }
    }

    companion object {
        /**
         * Callers must build the argument Bundle with these keys. A key that does not match leaves
         * that field empty.
         */
        const val ARG_PRIMARY_TITLE_MESSAGE = "arg_primary_title_message"
        const val ARG_SECONDARY_MESSAGE = "title_secondary_message_arg"
        const val ARG_PRIMARY_BUTTON_TEXT = "arg_primary_button_text"
        const val ARG_SECONDARY_BUTTON_TEXT = "arg_secondary_button_text"
        const val ARG_IMAGE_RESOURCE = "arg_image_resource"
    }
}
