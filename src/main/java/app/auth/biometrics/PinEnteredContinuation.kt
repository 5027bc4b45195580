/*
 * After PIN authorization, logs, converts each PIN byte array with ViewFinder.toBase64 on the
 * dispatcher chosen for authMethod, and stores the strings, in input order, in pinList.
 */
package app.auth.biometrics

import bf.f_2
import app.coroutines.context.dispatcherFor
import com.galnobex.security.authentication.ui.BaseAuthViewModel
import encoding.ViewFinder
import kotlinx.coroutines.withContext

internal suspend fun BaseAuthViewModel.pinEnteredContinuation(
    pinBytesList: List<ByteArray>
) {
    f_2.a().b("baseAuthVM authorized with PIN")

    // pinList is assigned once withContext returns; an empty input list stores an empty list.
    pinList.value =
        withContext(dispatcherFor(authMethod)) {
            pinBytesList.map {
                ViewFinder.toBase64(it)
            }
        }
}
