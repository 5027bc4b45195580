/*
 * Turns a list of PIN blocks into one encrypted, encoded string. Each block goes through
 * pinCipher, and the results are joined into one array. That array is encrypted by
 * certificateSource inside a crypto scope built from certificateRepository, and the bytes are
 * encoded. Intermediate buffers are zeroed once used, or when a step returns a Left.
 */
package app.hash

import app.either2.Either
import security.KeyStoreSource
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.cryptoScope
import encoding.encodeBytes
import errors.Failure
import problems.Problem
import java.util.ArrayList

class EncryptPinLambda(
    private val pinBlocks: List<ByteArray>,
    private val useCase: EncryptPinUseCase,
    private val pinRequestScope: CryptoScope<out KeyStoreSource>
) {
    suspend fun encryptPin(): Either<Failure<Problem>, String> {
        val pinBlockList = ArrayList<ByteArray>()
        for (block in pinBlocks) {
            when (val result = useCase.pinCipher.processCipher(pinRequestScope, block, null)) {
                is Either.Left -> {
                    // The first Left stops the loop; blocks already processed are zeroed and the
                    // failure is returned unchanged.
                    pinBlockList.forEach { it.fill(0) }
                    pinBlockList.clear()
                    return result
                }
                is Either.Right -> pinBlockList.add(result.value)
            }
        }
        val encrypted = try {
            // Concatenate the blocks, zeroizing each source block as it is copied
            val pinBlock = ByteArray(pinBlockList.sumOf { it.size })
            var offset = 0
            pinBlockList.forEach { p ->
                p.forEachIndexed { i, b -> pinBlock[offset + i] = b; p[i] = 0 }
                offset += p.size
            }
            try {
                cryptoScope(useCase.certificateRepository) {
                    useCase.certificateSource.encryptData(this, pinBlock, null)
                }
            } finally {
                pinBlock.fill(0)
            }
        } finally {
            // Clears again in case copying stopped part way; blocks already copied are zero
            // already.
            pinBlockList.forEach { it.fill(0) }
            pinBlockList.clear()
        }
        // Only a success is encoded; a Left from encryption passes through as is.
        return when (encrypted) {
            is Either.Right -> Either.Right(encodeBytes(encrypted.value))
            is Either.Left -> encrypted
        }
    }
}
