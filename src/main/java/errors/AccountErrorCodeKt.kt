package errors

/** The code the server gives each account error under. */
val AccountErrorSource.code: AccountErrorSource.AccountErrorCode
    get() = when (this) {
        AccountErrorSource.UnverifiedUserIdentityError -> AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY
        AccountErrorSource.AccountLockedError -> AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED
    }
