/*
 * Runs onDismiss if it is given, then requests focus on the target, then shows the software
 * keyboard when a controller is present.
 */
package app.trade.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester as FocusTarget

internal class ShowDialogAction(
	private val onDismiss: (() -> Unit)?,
	private val dialog: FocusTarget,
	private val popup: SoftwareKeyboardController?
) : () -> Unit {
	override fun invoke() {
		onDismiss?.invoke()
		dialog.requestFocus()
		popup?.show()
	}
}
