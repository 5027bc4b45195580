package app.security.cryptoscope

import app.either2.Either
import dj0.t_2
import errors.AccountErrorSource
import app.reactive.b
import result.ApiResult
import security.CipherHandler
import security.KeyStoreSource

/**
 * Retrieves a [ContextT] object from [cipherHandler], stores it in a [CryptoContextScope] passed to
 * [block] and destroys that scope afterwards. Returns the result of the [block], or the handler's
 * [Either.Left] error.
 */
internal suspend fun <ContextT : KeyStoreSource, T> cryptoScope(
    cipherHandler: CipherHandler<ContextT>,
    block: suspend CryptoScope<out ContextT>.() -> Either<ApiResult<AccountErrorSource>, T>
): Either<ApiResult<AccountErrorSource>, T> {
    // A Left from the handler is returned unchanged, and no scope is created.
    return when (val result = cipherHandler.handle()) {
        is Either.Right -> {
            val cryptoContextScope = CryptoContextScope(result.value)
            // The finally block destroys the context even when block throws or is cancelled.
            try {
                block(cryptoContextScope)
            } finally {
                cryptoContextScope.destroy()
            }
        }
        is Either.Left -> result
    }
}

/**
 * Retrieves a [ContextT] object from [cipherHandler], stores it in a [CryptoContextScope] passed to
 * [block] and registers that scope as a child of this [CryptoScope], so it is destroyed together
 * with it. Returns the result of the [block], or the handler's [Either.Left] error.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <ContextT : KeyStoreSource, T> CryptoScope<*>.withCryptoContext(
    cipherHandler: CipherHandler<ContextT>,
    block: suspend CryptoScope<out ContextT>.() -> Either<ApiResult<AccountErrorSource>, T>
): Either<ApiResult<AccountErrorSource>, T> {
    return when (val result = cipherHandler.handle()) {
        is Either.Right -> {
            val cryptoContextScope = CryptoContextScope(result.value)
            // Locks on the same monitor as the synchronized destroy, so a child is never added
            // while destroy walks the children.
            synchronized(this) {
                this.children += cryptoContextScope
            }
            // The new scope is not destroyed after block; it is released only when this parent
            // scope is destroyed.
            cryptoContextScope.block()
        }
        is Either.Left -> result
    }
}

/**
 * A [cryptoScope] variant whose [block] returns a single that is awaited.
 */
internal suspend fun <ContextT : KeyStoreSource, T> cryptoScopeRx(
    cipherHandler: CipherHandler<ContextT>,
    block: (CryptoScope<out ContextT>) -> t_2<Either<ApiResult<AccountErrorSource>, T>>
): Either<ApiResult<AccountErrorSource>, T> {
    // The scope is destroyed only after block(this).b() returns.
    return cryptoScope(cipherHandler) { block(this).b() }
}

/**
 * A [withCryptoContext] variant whose [block] returns a single that is awaited.
 */
@Suppress("UNUSED")
suspend fun <ContextT : KeyStoreSource, T> CryptoScope<*>.withCryptoContextRx(
    cipherHandler: CipherHandler<ContextT>,
    block: (CryptoScope<out ContextT>) -> t_2<Either<ApiResult<AccountErrorSource>, T>>
): Either<ApiResult<AccountErrorSource>, T> {
    // As a child, the scope outlives this call until the parent is destroyed.
    return withCryptoContext(cipherHandler) {
        block(this).b()
    }
}
