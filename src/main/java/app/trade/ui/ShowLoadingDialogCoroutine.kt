package app.trade.ui

import a2.*
import a2.r_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController as m3_2

class ShowLoadingDialogCoroutine(
    private val controller: r_2,
    private val dialog: m3_2?,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Nothing happens unless loading is set. A null dialog skips only show().
        if (loading.value) {
            controller.b()
            dialog?.show()
        }
    }
}
