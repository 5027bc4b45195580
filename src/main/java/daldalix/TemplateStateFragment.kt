package daldalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FrameContainersBinding

/**
 * Fragment which serves as a template for other generic state fragments.
 *
 * This fragment is built from optional [DaldaLixTopView], [DaldaLixImageView] and
 * [DaldaLixButtons] components. Every fragment which extends this class should
 * provide these components (if any) for being displayed in newly created template.
 */
abstract class TemplateStateFragment : DaldaLixFragment() {

    /**
     * Retrieves config for the top view which will be inflated within current fragment.
     *
     * @return A [DaldaLixTopView] which holds config of the top view.
     */
    abstract fun getTopConfig(): DaldaLixTopView?

    /**
     * Retrieves config for the middle view within [TemplateStateFragment] instance.
     *
     * @return A [DaldaLixImageView] which holds config of the middle view.
     */
    abstract fun getMiddleConfig(): DaldaLixImageView?

    /**
     * Retrieves config for bottom buttons.
     *
     * @return A [DaldaLixButtons] which holds config of bottom buttons to be rendered.
     */
    abstract fun getBottomConfig(): DaldaLixButtons?

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the template layout.
        val fragmentBinding = FrameContainersBinding.inflate(
            inflater,
            container,
            false
        )

        // Retrieve config for top view and inflate the view.
        getTopConfig()?.run {
            // Inside run, this is the config, so the fragment is passed with a label. A null
            // config leaves the top container empty. The returned view must have no parent,
            // because addView throws if the view is already attached.
            createView(this@TemplateStateFragment, inflater, fragmentBinding.clTop)
        }?.let { view ->
            // Add view as a children.
            fragmentBinding.clTop.addView(view)
        }

        // Retrieve config for middle view and inflate the view.
        getMiddleConfig()?.run {
            // Same rule as the top section: a null config leaves clMiddle empty, and the view is
            // attached only by the addView below.
            createView(this@TemplateStateFragment, inflater, fragmentBinding.clMiddle)
        }?.let { view ->
            // Add view as a children.
            fragmentBinding.clMiddle.addView(view)
        }

        // Retrieve config for bottom buttons and inflate them.
        getBottomConfig()?.run {
            // Buttons are inflated with attachToParent false, so the addView below is what puts
            // them on screen.
            inflateButtons(this@TemplateStateFragment, inflater, fragmentBinding.clBottom)
        }?.let { view ->
            // Add view as a children.
            fragmentBinding.clBottom.addView(view)
        }

        // The binding was inflated with attachToParent false because the fragment container
        // attaches the returned root.
        return fragmentBinding.root
    }

}
