package app.auth.biometrics

import bf.f_2
import c3.r_2
import com.galnobex.security.authentication.ui.BaseAuthViewModel
import encoding.ViewFinder
import kotlinx.coroutines.withContext

internal suspend fun BaseAuthViewModel.pinEnteredContinuation(
    pinBytesList: List<ByteArray>
) {
    f_2.a().b("baseAuthVM authorized with PIN")

    // Each byte array maps to one string in the same order, and an empty input gives an empty
    // list.
    pinList.value =
        withContext(r_2.h(authMethod)) {
            pinBytesList.map {
                ViewFinder.toBase64(it)
            }
        }
}
