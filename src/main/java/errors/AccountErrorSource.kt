package errors

/** Account errors any wallet call may answer with, by their error code. */
@ErrorCodesSource(enumErrorCodes = AccountErrorSource.AccountErrorCode::class)
sealed interface AccountErrorSource {
    object UnverifiedUserIdentityError : AccountErrorSource

    object AccountLockedError : AccountErrorSource

    enum class AccountErrorCode {
        UNVERIFIED_USER_IDENTITY,
        ACCOUNT_LOCKED;

        companion object {
            @JvmField
            val valueNames: Set<String> = entries.map { it.name }.toSet()
        }
    }
}
