/*
 * Decides whether a PIN check passes, with each bind handing a Left to the effect scope. With no
 * locally held PIN, the repository verifies the expected blocks. Otherwise, blocks from
 * pinProvider's repository go through pinCipher and are compared with storedPinBlocks on the
 * factory's dispatcher.
 */
package app.hash

import app.coroutines.context.dispatcherFor
import app.effect.fold.EffectScope
import security.KeyStoreSource
import app.security.cryptoscope.CryptoScope
import errors.Failure
import kotlinx.coroutines.withContext
import java.util.Arrays

class CheckPinLambda(
    private val pinResults: CryptoScope<out KeyStoreSource>,
    private val pinUseCaseDependencies: CheckPinDependencies,
    private val pinSource: ByteTransform,
    private val expectedPinBlocks: List<ByteArray>,
    private val storedPinBlocks: List<ByteArray>
) {
    suspend fun checkPin(effectScope: EffectScope<Failure<*>>): Boolean {
        return with(effectScope) {
            val hasLocalPin = pinUseCaseDependencies.hasPINLocallyUseCase.hasPinLocally().bind()

            // Example: if verifyPin gives true, the blocks are stored and true is returned; if it
            // gives false, false is returned without storing.
            if (!hasLocalPin) {
                val verifyResult = pinUseCaseDependencies.pinRepository.verifyPin(pinResults, expectedPinBlocks).bind()
                if (verifyResult) {
                    // The result of storing the verified PIN is not checked
                    (pinUseCaseDependencies.pinSettings.a as PinRepository).storePin(pinResults, expectedPinBlocks)
                    return true
                }
                return false
            }

            // Load the locally kept PIN blocks and decrypt them
            val encrypted = pinUseCaseDependencies.pinProvider.repository
                .encryptPinBlocks(pinResults, pinSource).bind()

            // A null list stays null and makes the comparison below false.
            val actual = encrypted?.map { pinUseCaseDependencies.pinCipher.processCipher(pinResults, it, null).bind() }

            // Compare the decrypted blocks with the stored ones, then zeroize the decrypted blocks
            withContext(dispatcherFor(pinUseCaseDependencies.dispatcher)) {
                try {
                    // Needs equal counts and equal bytes at each index; two decrypted blocks
                    // against three stored ones give false.
                    actual != null && actual.size == storedPinBlocks.size &&
                            actual.withIndex().all { (i, aBlock) ->
                                Arrays.equals(aBlock, storedPinBlocks[i])
                            }
                } finally {
                    // Sits in finally, so decrypted bytes are wiped whether the comparison returns
                    // or throws.
                    actual?.forEach { it.fill(0) }
                }
            }
        }
    }
}
