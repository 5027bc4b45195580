package app.security.cryptoscope

import app.either2.Either
import app.reactive.b
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import security.CipherHandler
import security.KeyStoreSource
import kotlin.coroutines.Continuation

/**
 * The block of an Rx crypto scope: opens a scope from [cipherHandler], awaits the single that
 * [block] gives in it and destroys the scope after; the handler's Left is returned as it is.
 */
class CryptoScopeRxSuspendLambda<ContextT : KeyStoreSource, T>(
    private val cipherHandler: CipherHandler<ContextT>,
    private val block: (CryptoScope<out ContextT>) -> SingleSource<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Either<ApiResult<AccountErrorSource>, T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope): Either<ApiResult<AccountErrorSource>, T> =
        cryptoScope(cipherHandler) { (block(this) as SingleSource<Any>).b() as Either<ApiResult<AccountErrorSource>, T> }
}
