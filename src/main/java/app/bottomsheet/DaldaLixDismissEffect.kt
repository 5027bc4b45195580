/*
 * After a one-second delay, runs step, then calls the controller's DismissibleState onDismiss.
 */
package app.bottomsheet

import state.DismissibleState
import credit.state.DaldaLix

suspend fun DaldaLixDismissEffect(step: () -> Unit, sheetController: DaldaLix) {
    kotlinx.coroutines.delay(1000L)
    step()
    (sheetController as DismissibleState).onDismiss.invoke()
}
