/*
 * Builds the button footer for TemplateStateFragment. inflateButtons inflates the two-button
 * layout without attaching it, shows each button only when its text is non-null and hides it with
 * GONE otherwise. It wires ActionClickListener to the primary button and ResetClickListener to the
 * secondary one, and both read their enabled providers from daldaLixButtonValues.
 */
package daldalix

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.databinding.TwoButtonBinding
import credit.state.DaldaLixButtonValues

class DaldaLixButtons(
    val daldaLixButtonValues: DaldaLixButtonValues,
    val onViewCreated: (
        primaryButton: Button,
        secondaryButton: Button
    ) -> Unit,
) {
    fun inflateButtons(
        fragment: TemplateStateFragment, inflater: LayoutInflater, parent: FrameLayout?
    ): View {
        val binding = TwoButtonBinding.inflate(
            inflater,
            parent,
            false
        )
        with(daldaLixButtonValues) {
            primaryButtonText?.also {
                binding.btnPrimary.apply {
                    // This runs only when primary text is set, before that button's visibility and
                    // text change, and it receives the secondary button as well.
                    onViewCreated(this, binding.btnSecondary)
                    visibility = View.VISIBLE
                    text = it
                    setOnClickListener(ActionClickListener(this@DaldaLixButtons, fragment))
                }
            } ?: run {
                binding.btnPrimary.visibility = View.GONE
            }
            secondaryButtonText?.also {
                binding.btnSecondary.apply {
                    visibility = View.VISIBLE
                    text = it
                    setOnClickListener(ResetClickListener(this@DaldaLixButtons, fragment))
                }

            } ?: run {
                binding.btnSecondary.visibility = View.GONE
            }
        }
        return binding.root
    }



}
