package security

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult

/**
 * Produces the key-store context by suspending, so callers must run in a coroutine; a failure
 * comes back as Left.
 */
interface CipherHandler<ContextT : KeyStoreSource> {
    suspend fun handle(): Either<ApiResult<AccountErrorSource>, ContextT>
}
