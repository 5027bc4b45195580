package security

import app.either2.Either
import app.security.cryptoscope.CryptoScope
import dj0.t_2
import errors.AccountErrorSource
import result.ApiResult

/**
 * Two encryption entry points: a t_2 form and a suspending form; in both, aad may be null.
 */
interface EncryptionGateway {
    fun encryptDataRx(
        secureScope: CryptoScope<out KeyStoreSource>,
        data: ByteArray,
        aad: ByteArray?
    ): t_2<Either<ApiResult<AccountErrorSource>, ByteArray>>

    suspend fun encryptData(
        secureScope: CryptoScope<out KeyStoreSource>,
        data: ByteArray,
        aad: ByteArray?
    ): Either<ApiResult<AccountErrorSource>, ByteArray>
}
