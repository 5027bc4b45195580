package encryption

import app.either2.Either
import app.security.cryptoscope.CryptoScope
import result.ApiResult
import security.CipherOperation
import security.KeyStoreSource

/** Encrypts one block in the scope's key context (no extra cipher info); failures come back as Left. */
suspend fun CipherOperation.encryptBlock(
    scope: CryptoScope<out KeyStoreSource>,
    block: ByteArray
): Either<ApiResult<*>, ByteArray> = processCipher(scope, block, null)
