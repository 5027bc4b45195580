package app.security.cryptoscope

import app.either2.Either
import errors.AccountErrorSource
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import security.CipherHandler
import security.KeyStoreSource
import kotlin.coroutines.Continuation

/**
 * The block of an Rx child crypto scope: opens a scope from [cipherHandler] under [parent] (destroyed
 * with it) and awaits the single that [block] gives in it.
 */
class WithCryptoContextRxSuspendLambda<ContextT : KeyStoreSource, T>(
    private val parent: CryptoScope<*>,
    private val cipherHandler: CipherHandler<ContextT>,
    private val block: (CryptoScope<out ContextT>) -> dj0.t_2<Either<ApiResult<AccountErrorSource>, T>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Either<ApiResult<AccountErrorSource>, T> {
    override suspend fun invoke(coroutineScope: CoroutineScope): Either<ApiResult<AccountErrorSource>, T> =
        parent.withCryptoContextRx(cipherHandler, block)
}
