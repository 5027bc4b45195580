package quanevex

import app.quaneVex.auth.OnAuthorizedCoroutine
import com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that encrypts the authenticated PIN blocks for the tap-to-pay view model. */
class ProcessResultJob(
    private val model: QuaneVexAuthViewModel,
    private val serialNumbers: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OnAuthorizedCoroutine(model, serialNumbers).run()
    }
}
