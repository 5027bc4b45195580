package pin.data

import app.either2.Either
import app.security.cryptoscope.CryptoScope as KeySupplier
import security.KeyStoreSource as CipherKey
import encoding.Encoding
import result.GenericError2 as UnexpectedError

/**
 * Returns the encoded blocks joined into one string.
 */
internal suspend operator fun PinSharedPrefsManager.invoke(pinBlockSupplier: KeySupplier<out CipherKey>, pinBlocks: List<ByteArray>): Either<UnexpectedError, String?> {
    val builder = StringBuilder()
    var separatorNeeded = false
    return try {
        // Decrypted blocks are encoded and joined with ";;"; blocks that fail to decrypt are skipped
        pinBlocks.forEach { pinBlock ->
            (decryptor.processCipher(pinBlockSupplier, pinBlock, null) as? Either.Right)?.value?.let {
                try {
                    // The separator goes only between appended blocks, e.g. three blocks give a;;b;;c.
                    if (separatorNeeded) {
                        builder.append(";;")
                    }
                    builder.append(Encoding.encode(it))
                    separatorNeeded = true
                } finally {
                    // Plaintext bytes are wiped even if encoding throws.
                    it.fill(0)
                }
            }
        }
        Either.Right(builder.toString())
    } catch (e: Throwable) {
        Either.Left(UnexpectedError(e))
    }
}
