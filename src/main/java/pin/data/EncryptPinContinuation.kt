/*
 * Splits a ";;"-joined PIN string, decodes each part, optionally transforms it, and encrypts it
 * with the manager's encryptor, keeping the ciphertexts in input order. The first Left from
 * encryption is returned at once, and blocks already encrypted are dropped.
 */
package pin.data

import app.either2.Either
import app.security.cryptoscope.CryptoScope as KeySupplier
import security.KeyStoreSource as CipherKey
import encoding.Encoding
import errors.Failure as AppError
import app.hash.ByteTransform as PinBlockTransformer

internal suspend operator fun PinSharedPrefsManager.invoke(pinBlockSupplier: KeySupplier<out CipherKey>, transformer: PinBlockTransformer?, pin: String): Either<AppError<*>, List<ByteArray>> {
    val acc = ArrayList<ByteArray>()
    // An empty pin still yields one empty part, so one block is still processed.
    for (part in pin.split(";;")) {
        val decoded = Encoding.decode(part)
        val elem = if (transformer == null) decoded else transformer.transform(decoded)
        try {
            when (val result = encryptor.encryptData(pinBlockSupplier, elem, null)) {
                is Either.Left -> return result
                is Either.Right -> acc += result.value
            }
        } finally {
            // The decoded block is wiped once it has been handled
            decoded.fill(0)
        }
    }
    return Either.Right(acc)
}
