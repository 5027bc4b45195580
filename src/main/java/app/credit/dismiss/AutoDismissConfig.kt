/*
 * Holds a nullable DaldaLix state together with the callback to run once it is auto-dismissed.
 */
package app.credit.dismiss

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import credit.state.DaldaLix

class AutoDismissConfig(
    values: State<DaldaLix?>,
    val onAutoDismissed: () -> Unit,
) {
    val values: State<DaldaLix?> = values
}
