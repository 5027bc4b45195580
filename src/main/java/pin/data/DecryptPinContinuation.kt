package pin.data

import app.either2.Either
import app.security.cryptoscope.CryptoScope as KeySupplier
import security.KeyStoreSource as CipherKey
import encoding.Encoding
import result.GenericError2 as UnexpectedError
import java.lang.ref.WeakReference

/**
 * Returns the encoded blocks joined into one string, or null once builderRef no longer holds the
 * builder.
 */
internal suspend operator fun PinSharedPrefsManager.invoke(pinBlockSupplier: KeySupplier<out CipherKey>, pinBlocks: List<ByteArray>): Either<UnexpectedError, String?> {
    val builderRef = WeakReference(StringBuilder())
    return try {
        // Decrypted blocks are encoded and joined with ";;"; blocks that fail to decrypt are skipped
        pinBlocks.forEachIndexed { index, pinBlock ->
            (decryptor.processCipher(pinBlockSupplier, pinBlock, null) as? Either.Right)?.value?.let {
                try {
                    builderRef.get()?.let { sb ->
                        sb.append(Encoding.encode(it))
                        // The separator goes only between indices, e.g. three blocks give a;;b;;c.
                        if (index != pinBlocks.lastIndex) {
                            sb.append(";;")
                        }
                    }
                } finally {
                    // Plaintext bytes are wiped even if encoding throws.
                    it.fill(0)
                }
            }
        }
        Either.Right(builderRef.get()?.toString())
    } catch (e: Throwable) {
        Either.Left(UnexpectedError(e))
    } finally {
        builderRef.clear()
    }
}
