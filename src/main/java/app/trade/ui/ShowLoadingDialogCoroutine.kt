/*
 * Focuses the field and shows the software keyboard only while loading is true; show is skipped
 * when the controller is null.
 */
package app.trade.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController as m3_2

class ShowLoadingDialogCoroutine(
    private val controller: FocusRequester,
    private val dialog: m3_2?,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (loading.value) {
            controller.requestFocus()
            dialog?.show()
        }
    }
}
