/*
 * Wraps a Kotlin function as the fragment's primary button listener, running it on each click.
 */
package norvatra

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class PrimaryButtonListener(private val action: () -> Unit)
    : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        action()
    }
}
