/*
 * Cold flow that emits a single Boolean, true only when a PIN is stored locally and strong
 * biometrics can authenticate. The body runs again for each collector, so every collection
 * re-queries both checks.
 */
package app.auth.biometrics

import androidx.biometric.BiometricManager
import app.either2.Either
import com.galnobex.security.authentication.ui.BaseAuthViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal val BaseAuthViewModel.biometricsSupportedFlow
    get(): Flow<Boolean> {
        return flow<Boolean> {
            // A Left result from the PIN check counts as no PIN.
            val pinSet = when (val pinResult = hasPINLocallyUseCase.hasPinLocally()) {
                is Either.Right -> pinResult.value
                is Either.Left -> false
            }

            // A null biometricManager makes the comparison null == BIOMETRIC_SUCCESS, which is
            // false, so the flow emits false.
            val biometricsSupported = (biometricManager?.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            ) == BiometricManager.BIOMETRIC_SUCCESS) && pinSet

            emit(biometricsSupported)
        }
    }
