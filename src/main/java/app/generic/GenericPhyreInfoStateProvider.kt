/*
 * Turns GenericPhyreInfoArguments into a new DualTextViewModel on each call. It copies the title,
 * subtitle and both button texts, and places imageRes in the count field.
 */
package app.generic

import app.ui2.DualTextViewModel
import com.galnobex.core.generic_phyre_screen.GenericPhyreInfoArguments

internal class GenericPhyreInfoStateProvider(
    private val arguments: GenericPhyreInfoArguments
) : () -> DualTextViewModel {
    override fun invoke() : DualTextViewModel {
        return DualTextViewModel(
            title = arguments.title,
            subtitle = arguments.subtitle,
            count = arguments.imageRes,
            primaryText = arguments.primaryButtonText,
            secondaryText = arguments.secondaryButtonText
        )
    }
}
