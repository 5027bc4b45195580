/*
 * Suspending transform of a source byte array inside a crypto scope, with optional info bytes,
 * returning bytes or an error.
 */
package security

import app.either2.Either
import app.security.cryptoscope.CryptoScope
import result.ApiResult

interface CipherOperation {
    suspend fun processCipher(
        scope: CryptoScope<out KeyStoreSource>,
        source: ByteArray,
        info: ByteArray?
    ): Either<ApiResult<*>, ByteArray>
}
