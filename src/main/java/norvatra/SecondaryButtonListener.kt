/*
 * Wraps a Kotlin function as the fragment's secondary button listener, running it on each click.
 */
package norvatra

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class SecondaryButtonListener(private val action: () -> Unit)
    : DaldaLixDialogFragment.SecondaryButtonListener {

    override fun onButtonClick() {
        action.invoke()
    }
}
