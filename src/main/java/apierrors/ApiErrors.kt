package apierrors

/** A failure on the way to the server: its throwable is the cause. */
typealias NetworkError = errors.NetworkError

/** An error the server reports the same way for every call, read where the call's own was expected. */
typealias UnexpectedError = errors.DomainError

/** The wallet calls' own error payload. */
typealias WalletError = errors.AccountErrorSource
